/*
 * Starts three API requests (a play URL, book details and a play-history upload), each subscribed
 * through newMySubscriber and added to the shared composite, so the base class's unsubscribe
 * cancels any still running.
 */
package com.garveto.baitingsdk.presenter;

import com.garveto.baitingsdk.entity.DownloadEntity;
import com.garveto.baitingsdk.entity.HistoryBookEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.BookDetailTo;

import rx.Subscription;

/**
 * 1.打开播放页面（播放历史接口）
 * 2.书详情页面（书籍详情接口）
 * 3.播放界面（播放地址）
 */
public class ServicePresenter extends BaseCommonPresenter {

    /**
     * 3.获取播放地址
     *
     * @param sectionId
     * @param type
     * @param callBack
     */
    public void getPlayUrl(long sectionId, String type, final DataCallback<DownloadEntity> callBack) {
        // subscribe starts the request at once; results arrive on callBack, and keeping the
        // subscription in the composite lets it be cancelled later.
        Subscription subscription = mApiWrapper.getPlayUrl(sectionId, type).subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 2获取书籍详情
     *
     * @param id
     * @param callBack
     */
    public void getBookDetails(long id, final DataCallback<BookDetailTo> callBack) {
        // Same flow as getPlayUrl, for the book with the given id.
        Subscription subscription = mApiWrapper.getBookDetails(id).subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 1.提交播放历史
     *
     * @param type
     * @param sectionId
     * @param offset
     * @param callBack
     */
    public void postPlayHistory(String type, long sectionId, final int offset, final DataCallback<HistoryBookEntity> callBack) {
        // offset is passed through unchanged alongside the type and section id.
        Subscription subscription = mApiWrapper.postPlayHistory(type, sectionId, offset).subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscription);
    }
}

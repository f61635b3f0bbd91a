/*
 * Connects the book-favorites view to the SDK presenter. loadBookFavorite fetches the favorites
 * for a timestamp and hands them to the view. unColloctBook asks the SDK to cancel one favorite
 * and reports that id back once the SDK calls onNext. The view kept here is the same one passed to
 * the base class.
 */
package com.garveto.baitingtv.ui.my.presenter;

import com.garveto.baitingsdk.entity.CancleFavoriteEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.BookFavoriteTo;
import com.garveto.baitingtv.base.BaseCommonPresenter;
import com.garveto.baitingtv.ui.my.contract.MyBookCollectContract;
import com.garveto.baitingtv.utils.LogUtil;

/**
 * @Description 我的图书收藏Presenter
 */
public class MyBookCollectPresenter extends BaseCommonPresenter<MyBookCollectContract.View> implements MyBookCollectContract.Presenter {

    private MyBookCollectContract.View view;
    public MyBookCollectPresenter(MyBookCollectContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadBookFavorite(String timestamp) {
        // Loading is hidden only after the list has been delivered. Only onNext is overridden, so
        // failures use DataCallback's default handling.
        mSdkPresenter.getBookCollectList(timestamp, new DataCallback<BookFavoriteTo>() {
            @Override
            public void onNext(BookFavoriteTo bookFavoriteEntities) {
                view.loadBookFavorite(bookFavoriteEntities);
                view.hideLoading();
            }
        });
    }

    @Override
    public void unColloctBook(final long id) {
        mSdkPresenter.cancleCollect(id, new DataCallback<CancleFavoriteEntity>() {
            @Override
            public void onNext(CancleFavoriteEntity cancleFavoriteEntity) {
                LogUtil.e("unColloctBook","onNext");
                // id is final so this callback can capture it; passing it back lets the view
                // remove that exact entry.
                view.unColloctBookSuccess(id);//删除收藏成功
            }

            @Override
            public void onError(String exception) {
                // Hands the failure to DataCallback's own handling; the view gets no call of its
                // own here.
                super.onError(exception);
            }
        });
    }



}

/*
 * Drives the reading-history view through the SDK presenter: it loads the history for a timestamp,
 * deletes all history, or deletes one entry by id. Each onNext hides loading and then tells the
 * view. Only onNext is overridden, so failures fall to DataCallback's defaults.
 */
package com.garveto.baitingtv.ui.my.presenter;

import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingtv.base.BaseCommonPresenter;
import com.garveto.baitingtv.ui.my.contract.MyBookHistoryContract;

public class MyBookHistoryPresenter extends BaseCommonPresenter<MyBookHistoryContract.View> implements MyBookHistoryContract.Presenter {

    private MyBookHistoryContract.View view;
    public MyBookHistoryPresenter(MyBookHistoryContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadBookHistory(String timestamp) {
        mSdkPresenter.getBookHistoryList(timestamp, new DataCallback<BookHistoryTo>() {
            @Override
            public void onNext(BookHistoryTo bookHistoryEntities) {
                // Loading is hidden before the list is delivered, which is the opposite order from
                // the favorites presenter.
                view.hideLoading();
                view.loadBookHistorySuccess(bookHistoryEntities);
            }
        });
    }

    @Override
    public void deleteAllBookHistory() {

        mSdkPresenter.deleteAllBookHistory(new DataCallback<String>() {
            @Override
            public void onNext(String result) {
                // The server answers a JSON string on success; errors arrive in onError.
                view.hideLoading();
                view.deleteAllBookHistorySuccess();
            }
        });
    }

    @Override
    public void deleteBookHistory(int id) {

        mSdkPresenter.deleteBookHistory(id, new DataCallback<String>() {
            @Override
            public void onNext(String result) {
                view.hideLoading();
                // The result string is not used, and the success call carries no id, so the view
                // learns only that a delete has finished.
                view.deleteBookHistorySuccess();
            }
        });
    }
}

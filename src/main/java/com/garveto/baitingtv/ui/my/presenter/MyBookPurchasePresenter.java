/*
 * Loads the purchased-books list for a timestamp through the SDK presenter and passes each result
 * to the view.
 */
package com.garveto.baitingtv.ui.my.presenter;

import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.BookPurchaseTo;
import com.garveto.baitingtv.base.BaseCommonPresenter;
import com.garveto.baitingtv.ui.my.contract.MyBookPurchaseContract;

public class MyBookPurchasePresenter extends BaseCommonPresenter<MyBookPurchaseContract.View> implements MyBookPurchaseContract.Presenter {

    private MyBookPurchaseContract.View view;
    public MyBookPurchasePresenter(MyBookPurchaseContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadBookPurchase(String timestamp) {
        mSdkPresenter.getBookPurchaseList(timestamp, new DataCallback<BookPurchaseTo>() {
            @Override
            public void onNext(BookPurchaseTo bookPurchaseEntities) {
                // Unlike the favorites and history presenters, this one never calls hideLoading;
                // the view receives only the list.
                view.loadBookPurchaseSuccess(bookPurchaseEntities);
            }
        });
    }
}

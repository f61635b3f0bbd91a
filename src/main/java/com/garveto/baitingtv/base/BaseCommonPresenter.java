/*
 * Pairs a view with an SdkPresenter built in the constructor; unsubscribe passes the call on to
 * that SdkPresenter when it is not null.
 */
package com.garveto.baitingtv.base;

import com.garveto.baitingsdk.presenter.SdkPresenter;

public class BaseCommonPresenter<T extends BaseView> {
    public T view;
    final String tag = BaseCommonPresenter.class.getSimpleName();
    public SdkPresenter mSdkPresenter;

    public BaseCommonPresenter(T view) {
        mSdkPresenter = new SdkPresenter();
        this.view = view;
    }


    public void unsubscribe() {
        if (mSdkPresenter != null)
            mSdkPresenter.unsubscribe();
    }
}

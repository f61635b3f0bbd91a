package com.garveto.baitingtv.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.help.ViewHelp;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. A subclass only calls setContentView(layout) in onCreate; the base
 * then binds its @Bind views and calls initView() and bindEvent(), in that order. mContext and
 * mSdkPresenter are ready before that. The presenter given to createPresenter and mSdkPresenter
 * are unsubscribed in onDestroy. The views stay bound, so a reply that arrives after that
 * (TimeHelper's network time) does not find them null.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements View.OnClickListener {

    protected Activity mContext;
    protected SdkPresenter mSdkPresenter;
    private P mPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSdkPresenter = new SdkPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        bindEvent();
    }

    /**
     * A text the screen may supply; every screen returns null and the base reads nothing from it.
     */
    public abstract String setVbText();

    /**
     * Sets up the views; runs from setContentView, after the @Bind fields are bound.
     */
    public abstract void initView();

    /**
     * Installs the listeners; runs right after initView.
     */
    public abstract void bindEvent();

    /**
     * Keeps the screen's presenter so that it is unsubscribed in onDestroy.
     */
    protected void createPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * Adds fragment into the container with this id, replacing what is there, without a back
     * stack entry.
     */
    protected void addFragmentToActivityNOStack(Fragment fragment, int containerViewId) {
        ViewHelp.replace(getSupportFragmentManager(), fragment, containerViewId, false);
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading_wait));
    }

    /**
     * Shows a modal progress dialog with this message, reusing the one already created.
     */
    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        if (mSdkPresenter != null) {
            mSdkPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}

package com.garveto.baitingtv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveto.baitingsdk.presenter.SdkPresenter;

import butterknife.ButterKnife;

/**
 * Base of the app's panels (support fragments). The base inflates onSetLayoutId(), binds the
 * @Bind views, then calls bindEvent() and initView(view, savedInstanceState), in that order, each
 * time the view is created. mContext is the host activity from onAttach, mSdkPresenter exists from
 * onCreate; both presenters are unsubscribed in onDestroy, not when only the view goes away. The
 * views stay bound, so a reply that arrives after that (TimeHelper's network time) does not find
 * them null.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {

    protected Activity mContext;
    protected SdkPresenter mSdkPresenter;
    private P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSdkPresenter = new SdkPresenter();
    }

    /**
     * bindEvent runs before initView: initView may set values on views whose listeners report
     * them (PlayBarFragment's seek bar refreshes its time labels from setProgress).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onSetLayoutId(), container, false);
        ButterKnife.bind(this, view);
        bindEvent();
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * The panel's layout.
     */
    public abstract int onSetLayoutId();

    /**
     * Sets up the inflated view; the @Bind fields are bound and bindEvent has run.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Installs the listeners on the bound views.
     */
    public abstract void bindEvent();

    /**
     * Keeps the panel's presenter so that it is unsubscribed in onDestroy. A presenter it
     * replaces (the view was created again) is unsubscribed at once.
     */
    protected void createPresenter(P presenter) {
        if (mPresenter != null && mPresenter != presenter) {
            mPresenter.unsubscribe();
        }
        mPresenter = presenter;
    }

    /**
     * The loading dialog is the host's: every panel sits in a BaseActivity.
     */
    public void showLoadingDialog() {
        ((BaseActivity) mContext).showLoadingDialog();
    }

    public void showLoadingDialog(String message) {
        ((BaseActivity) mContext).showLoadingDialog(message);
    }

    public void hideLoadingDialog() {
        ((BaseActivity) mContext).hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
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

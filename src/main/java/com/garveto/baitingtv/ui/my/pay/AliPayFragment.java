/*
 * A fragment that only inflates the fragment_alipay_ercode_way layout; it does no view setup,
 * binds no events and ignores clicks.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.os.Bundle;
import android.view.View;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;

/**
 * 阿里二维码
 */
public class AliPayFragment extends BaseFragment {


    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static AliPayFragment newInstance() {
        AliPayFragment fragment = new AliPayFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_alipay_ercode_way;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

}

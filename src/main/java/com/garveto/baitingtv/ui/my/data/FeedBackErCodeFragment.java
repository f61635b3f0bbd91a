/*
 * Shows a fixed feedback screen: initView sets an instruction text and an image from resources
 * once the views are bound.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;

public class FeedBackErCodeFragment extends BaseFragment {

    @Bind(R.id.ercode)
    ImageView ercode;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    public static FeedBackErCodeFragment newInstance() {
        FeedBackErCodeFragment fragment = new FeedBackErCodeFragment();
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_phone_app_ercode;
    }

    /**
     * Both views are filled from resources only and nothing is loaded; the empty bindEvent and
     * onClick leave the screen without input handling.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvDetail.setText(R.string.scan_feedbcak);
        ercode.setImageDrawable(getResources().getDrawable(R.drawable.baiting_wechat));
    }

    @Override
    public void bindEvent() {
        
    }

    @Override
    public void onClick(View v) {
        
    }
}

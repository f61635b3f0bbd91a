/*
 * Shows a fixed, display-only screen: the scan_phone_app prompt above the app_baitingtv image.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;

public class PhoneAppErCodeFragment extends BaseFragment {
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.ercode)
    ImageView ercode;

    public static PhoneAppErCodeFragment newInstance() {
        PhoneAppErCodeFragment fragment = new PhoneAppErCodeFragment();
        return fragment;
    }

    /**
     * Both views are filled from resources each time the view is created. Nothing here depends on
     * login or server data.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvDetail.setText(R.string.scan_phone_app);
        ercode.setImageDrawable(getResources().getDrawable(R.drawable.app_baitingtv));
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_phone_app_ercode;
    }

    /**
     * Sets no listeners, since the screen only displays content.
     */
    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {

    }
}

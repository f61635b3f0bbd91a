package com.garveto.baitingtv.ui.my.vip;

import android.os.Bundle;
import android.view.View;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

/**
 * Static screen listing the VIP benefits; all of its text is in the layout.
 */
public class VipBenefitDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_benefit_detail);
    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}

package com.garveto.baitingtv.ui.my.vip;

import android.app.Activity;
import android.os.Bundle;

import com.garveto.baitingtv.R;

/**
 * Static screen listing the VIP benefits; all of its text is in the layout.
 */
public class VipBenefitDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_benefit_detail);
    }
}

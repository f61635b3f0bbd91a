/*
 * An activity that only sets the activity_pay_product layout in onCreate. The hooks it overrides
 * from BaseActivity do nothing, and setVbText returns null.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.os.Bundle;
import android.view.View;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

/**
 * 充值入口Acivity
 */
public class PayProductActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_product);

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

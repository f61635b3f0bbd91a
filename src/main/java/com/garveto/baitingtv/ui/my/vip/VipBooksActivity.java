/*
 * Shows the VIP book list in a single fragment: setContentView supplies the rl_vip_books_content
 * container, and initView fills it with a VipBooksFragment, added without a back stack entry.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.os.Bundle;
import android.view.View;

import com.garveto.baitingtv.Constant;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

/**
 * Hosts VipBooksFragment for the "category" extra: "vip" for the VIP labels, "category" for all
 * labels.
 */
public class VipBooksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_books);
    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {
        // A missing extra gives null here, and that null is passed on to newInstance unchanged.
        String category = getIntent().getStringExtra(Constant.CATEGORY);
        addFragmentToActivityNOStack(VipBooksFragment.newInstance(category), R.id.rl_vip_books_content);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}

package com.garveto.baitingtv.ui.book;

import android.os.Bundle;
import android.view.View;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

/**
 * Hosts BookDetailFragment, declared in activity_book_detail. The fragment reads the "bookID"
 * extra from this activity's intent itself.
 */
public class BookDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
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

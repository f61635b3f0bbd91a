package com.garveto.baitingtv.ui.book;

import android.app.Activity;
import android.os.Bundle;

import com.garveto.baitingtv.R;

/**
 * Hosts BookDetailFragment, declared in activity_book_detail. The fragment reads the "bookID"
 * extra from this activity's intent itself.
 */
public class BookDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
    }
}

package com.garveto.baitingtv.ui.book;

/**
 * A bundle is a book with is_bundle set; it opens in the same details screen.
 */
public class BookBundleDetailActivity extends BookDetailActivity {
}

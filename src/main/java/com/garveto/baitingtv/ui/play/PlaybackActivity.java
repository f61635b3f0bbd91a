/*
 * Playback screen that inflates its layout and copies the book id, section id, start offset and
 * action string from the launching intent into fields; the other base-class hooks do nothing.
 */
package com.garveto.baitingtv.ui.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;

public class PlaybackActivity extends BaseActivity {
    private String tag = PlaybackActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate, so a caller starting this screen must put its values
     * under these same strings.
     */
    public static final String BOOK_ID="book_id", SECTION_ID = "section_id", OFFSET="offset", ACTION="action";
    private long mBookID, mSectionId;
    private int mOffset;
    private String mAction;


    public enum LeanbackPlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        // Each extra has its own fallback when missing: book id 6, section id -1, offset 0, and a
        // null action.
        mBookID = getIntent().getLongExtra(BOOK_ID, 6l);
        mSectionId = getIntent().getLongExtra(SECTION_ID, -1l);
        mOffset = getIntent().getIntExtra(OFFSET, 0);
        mAction = getIntent().getStringExtra(ACTION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

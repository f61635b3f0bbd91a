package com.garveto.baitingtv.widget.keyboard;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One key of an SkbContainer: its label, its key code (0 for a plain text key), where it is
 * drawn, and how it looks when selected.
 */
public class SoftKey {

    private final String mKeyLabel;
    private final int mKeyCode;
    private final Rect mRect = new Rect();
    private boolean mIsHighlight;
    private Drawable mKeySelectDrawable;

    SoftKey(String keyLabel, int keyCode) {
        mKeyLabel = keyLabel;
        mKeyCode = keyCode;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public String getKeyLabel() {
        return mKeyLabel;
    }

    /**
     * Whether the label is drawn in the highlight colour.
     */
    public void setIshighlight(boolean isHighlight) {
        mIsHighlight = isHighlight;
    }

    boolean isHighlight() {
        return mIsHighlight;
    }

    /**
     * Background drawn behind this key while it is the keyboard's selected key; null uses the
     * keyboard's own selection colour.
     */
    public void setKeySelectDrawable(Drawable keySelectDrawable) {
        mKeySelectDrawable = keySelectDrawable;
    }

    Drawable getKeySelectDrawable() {
        return mKeySelectDrawable;
    }

    Rect getRect() {
        return mRect;
    }
}

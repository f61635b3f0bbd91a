package com.garveto.baitingtv.utils;

import android.view.View;

/**
 * Focus zoom for TV items: starLargeAnimation scales a view up to the ratios when it gains focus,
 * starSmallAnimation scales it back to its normal size when it loses focus.
 */
public class AnimationHelper {

    private static final float DEFAULT_RATIO = 1.1f;
    private static final long DURATION = 150;

    private float mRatioX = DEFAULT_RATIO;
    private float mRatioY = DEFAULT_RATIO;

    public AnimationHelper() {
    }

    /**
     * Target horizontal scale of starLargeAnimation; 1.1 if never set.
     */
    public void setRatioX(float ratioX) {
        mRatioX = ratioX;
    }

    /**
     * Target vertical scale of starLargeAnimation; 1.1 if never set.
     */
    public void setRatioY(float ratioY) {
        mRatioY = ratioY;
    }

    public void starLargeAnimation(View view) {
        view.animate().cancel();
        view.animate().scaleX(mRatioX).scaleY(mRatioY).setDuration(DURATION).start();
    }

    /**
     * Always returns to scale 1, so a fresh helper can shrink a view that another one enlarged.
     */
    public void starSmallAnimation(View view) {
        view.animate().cancel();
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}

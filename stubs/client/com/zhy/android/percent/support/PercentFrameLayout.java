/*
 * Stand-in for percent-support-extends (com.zhy.android.percent.support), which is not served:
 * its PercentFrameLayout is the served android.support.percent.PercentFrameLayout under this name.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FrameLayout whose children can be sized and placed in percent of it.
 */
public class PercentFrameLayout extends android.support.percent.PercentFrameLayout {

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.garveto.baitingtv.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Small display helpers.
 */
public class Utils {

    /**
     * Converts dp to whole pixels for the current display, rounded; at density 2.0, 274dp gives
     * 548px.
     */
    public static int convertDpToPixel(Context context, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return Math.round(px);
    }
}

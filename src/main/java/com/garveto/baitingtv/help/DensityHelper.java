package com.garveto.baitingtv.help;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityHelper {

    /**
     * Converts dp to whole pixels, rounded to the nearest; at density 2.0, 10dp gives 20px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

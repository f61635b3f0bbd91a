package com.garveto.baitingtv.utils;

import android.util.Log;

/**
 * The app's logger. Any value can be logged; it is written with String.valueOf.
 */
public class LogUtil {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

/*
 * Sends error-level messages to Android's Log, with or without a stack trace.
 */
package com.garveto.baitingsdk.util;

import android.util.Log;

/**
 * The SDK's logger.
 */
public class BaitingSDkLogger {
    private static final String TAG = "BaitingSDK";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Exception e) {
        // getMessage may be null, and valueOf then logs the text "null" instead.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

/*
 * Stand-in for the Xiaomi statistics SDK (com.xiaomi.mistatistic): takes the calls the app makes
 * and only logs them.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Page statistics. Nothing is sent anywhere.
 */
public class MiStatInterface {

    private static final String TAG = "MiStatInterface";

    public static void initialize(Context context, String appId, String appKey, String channel) {
        Log.i(TAG, "initialize appId=" + appId + " channel=" + channel);
    }

    public static void recordPageStart(Activity activity, String pageName) {
        Log.i(TAG, "recordPageStart " + pageName);
    }

    public static void recordPageEnd() {
        Log.i(TAG, "recordPageEnd");
    }
}

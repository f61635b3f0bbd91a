package com.garveto.baitingsdk.download;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the download layer. init runs from BaiTingSDK.init, before the
 * download database is first opened.
 */
public class GobaitingDownload {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}

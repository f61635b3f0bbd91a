package com.garveto.baitingtv.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Reads the distribution channel ("xiaomi", "hisense", "dangbei", ...) from the application's
 * manifest meta-data named CHANNEL.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * Returns the CHANNEL meta-data of the application, or defaultValue when the manifest names
     * none. It is read on every call, so a value set before the app starts is always seen.
     */
    public static String getChannel(Context context, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(CHANNEL_KEY);
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed; the default below covers it anyway.
        }
        return defaultValue;
    }
}

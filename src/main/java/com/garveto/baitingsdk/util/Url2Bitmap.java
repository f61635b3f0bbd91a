package com.garveto.baitingsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and decodes an image. Blocking: call it off the main thread.
 */
public class Url2Bitmap {

    /**
     * Returns null when the image cannot be fetched or decoded.
     */
    public static Bitmap netPicToBmp(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            BaitingSDkLogger.e("Url2Bitmap", "netPicToBmp " + url + ": " + e.getMessage());
            return null;
        }
    }
}

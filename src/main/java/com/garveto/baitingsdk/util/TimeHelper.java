package com.garveto.baitingsdk.util;

import android.os.Handler;
import android.os.Looper;

import com.garveto.baitingsdk.model.Api;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network time and the server's date format. The network time is the server's Date header, so VIP
 * expiry is compared with the server's clock rather than the device's.
 */
public class TimeHelper {
    private static final String TAG = "TimeHelper";
    /**
     * The form of the server's dates, e.g. subscription.expired_at "2027-01-31 23:59:59".
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * Asks the server for its time and hands it to the callback on the main thread. When the server
     * cannot be reached the callback is not called, so nothing is decided on the device clock.
     */
    public static void getNetTime(final GetNetTimeCallBack callBack) {
        Request request = new Request.Builder().url(Api.getBaseUrl()).head().build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaitingSDkLogger.e(TAG, "getNetTime failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final java.util.Date date = response.headers().getDate("Date");
                response.close();
                if (date == null) {
                    BaitingSDkLogger.e(TAG, "getNetTime: no Date header");
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setTime(date.getTime());
                    }
                });
            }
        });
    }

    /**
     * Parses a server date (DATE_FORMAT, device time zone) to epoch milliseconds; 0 when it does not
     * parse, which is earlier than any network time.
     */
    public static long timeToMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

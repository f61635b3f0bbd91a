/*
 * Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay): the payment entry point, with the
 * members the app calls. Billing is not rebuilt: every payment answers unpaid through
 * PayCallback.onError, unless a test sets the private static field "paid" to true by reflection;
 * then it answers onSuccess with the order. Nothing in the app sets it.
 */
package com.xiaomi.mitv.osspay.sdk.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.mitv.osspay.sdk.data.PayOrder;

/**
 * Creates and pays orders. Results are posted to the main thread, as a real payment answers
 * later and never inside the call.
 */
public class ThirdPayProxy {

    private static final String TAG = "ThirdPayProxy";

    /** Error code of the unpaid answer. */
    private static final int CODE_NOT_PAID = -1;

    /** Set only by tests (reflection): true makes every payment succeed. */
    private static boolean paid;

    private boolean mUsePreview;

    private ThirdPayProxy() {
    }

    public static ThirdPayProxy instance(Context context) {
        return new ThirdPayProxy();
    }

    /**
     * Whether this device can pay; always true here.
     */
    public boolean isSupportFeature() {
        return true;
    }

    /**
     * true pays against the preview (test) environment, false against production.
     */
    public void setUsePreview(boolean usePreview) {
        mUsePreview = usePreview;
    }

    /**
     * Pays priceInFen (1/100 yuan) for the app's order customerOrderId and reports the result
     * to callback on the main thread.
     */
    public void createOrderAndPay(long appId, final String customerOrderId, String productName, long priceInFen,
                                  String orderDesc, String extraData, final PayCallback callback) {
        Log.i(TAG, "createOrderAndPay appId=" + appId + " order=" + customerOrderId + " product=" + productName
                + " priceInFen=" + priceInFen + " preview=" + mUsePreview);
        final boolean success = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new PayOrder(customerOrderId, System.currentTimeMillis()));
                } else {
                    callback.onError(CODE_NOT_PAID, "not paid");
                }
            }
        });
    }
}

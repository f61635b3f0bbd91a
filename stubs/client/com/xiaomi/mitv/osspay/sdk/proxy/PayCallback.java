/*
 * Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay): its payment result callback, with
 * the members the app overrides.
 */
package com.xiaomi.mitv.osspay.sdk.proxy;

import com.xiaomi.mitv.osspay.sdk.data.PayOrder;

/**
 * Result of ThirdPayProxy.createOrderAndPay, delivered on the main thread.
 */
public interface PayCallback {

    void onSuccess(PayOrder payOrder);

    /**
     * Payment failed or was not made; code and message say why.
     */
    void onError(int code, String message);
}

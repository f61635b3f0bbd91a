/*
 * Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay): the paid order handed to
 * PayCallback.onSuccess, with the members the app reads.
 */
package com.xiaomi.mitv.osspay.sdk.data;

/**
 * A paid order: the app's own order id and when it was paid.
 */
public class PayOrder {

    private final String customerOrderId;
    private final long payTime;

    public PayOrder(String customerOrderId, long payTime) {
        this.customerOrderId = customerOrderId;
        this.payTime = payTime;
    }

    /**
     * The order id the app passed to createOrderAndPay.
     */
    public String getCustomerOrderId() {
        return customerOrderId;
    }

    /**
     * Pay time in milliseconds since the epoch.
     */
    public long getPayTime() {
        return payTime;
    }
}

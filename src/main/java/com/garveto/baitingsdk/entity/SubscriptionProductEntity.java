package com.garveto.baitingsdk.entity;

/**
 * One element of {@code SubscriptionProductTo.subscriptions} (reply of
 * GET api/account/subscriptions).
 */
public class SubscriptionProductEntity {
    public String product_id;
    public String title;
    public String description;
    public double price;
}

package com.garveto.baitingsdk.entity;

import java.io.Serializable;

/**
 * One element of the reply of GET api/account/recharge/products; VipPurchaseActivity also builds
 * one from a SubscriptionProductEntity. It is passed between screens as a Serializable extra.
 */
public class ProductsEntity implements Serializable {
    public int id;
    public String title;
    public String description;
    public double price;
}

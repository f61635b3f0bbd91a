package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.SubscriptionProductEntity;

import java.util.List;

/**
 * Reply of GET api/account/subscriptions: the subscription products on sale.
 */
public class SubscriptionProductTo {
    public List<SubscriptionProductEntity> subscriptions;
}

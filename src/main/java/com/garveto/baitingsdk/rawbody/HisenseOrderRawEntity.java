package com.garveto.baitingsdk.rawbody;

/**
 * JSON body of POST api/account/recharge/mi_pay/order and
 * POST api/account/recharge/hisense_pay/order.
 */
public class HisenseOrderRawEntity {
    public String product_id;
}

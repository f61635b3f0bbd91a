package com.garveto.baitingsdk.entity;

/**
 * Reply of POST api/account/recharge/mi_pay/order and POST api/account/recharge/hisense_pay/order.
 */
public class HisenseOrderEntity {
    public String out_trade_no;
    public String notify_url;
}

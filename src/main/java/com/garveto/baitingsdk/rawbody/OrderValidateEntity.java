package com.garveto.baitingsdk.rawbody;

/**
 * JSON body of POST api/account/recharge/mi_pay/validate, hisense_pay/validate and weixin/validate.
 */
public class OrderValidateEntity {
    public String out_trade_no;
}

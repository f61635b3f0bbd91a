package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/transaction/recharge.
 */
public class AccountTransactionRechargeEntity {
    public String title;
    public String description;
    public String amount;
    public String transaction_time;
}

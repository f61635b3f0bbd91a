package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.AccountTransactionRechargeEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/transaction/recharge: a JSON array of recharge transactions.
 */
public class AccountTransactionRechargeTo extends ArrayList<AccountTransactionRechargeEntity> {
}

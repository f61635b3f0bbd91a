package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.AccountTransactionPurchaseEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/transaction/purchase: a JSON array of purchase transactions.
 */
public class AccountTransactionPurchaseTo extends ArrayList<AccountTransactionPurchaseEntity> {
}

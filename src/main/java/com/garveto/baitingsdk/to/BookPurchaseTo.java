package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookPurchaseEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/book/purchase: a JSON array of purchased books.
 */
public class BookPurchaseTo extends ArrayList<BookPurchaseEntity> {
}

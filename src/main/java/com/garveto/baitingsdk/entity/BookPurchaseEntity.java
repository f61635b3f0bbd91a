package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/book/purchase.
 */
public class BookPurchaseEntity {
    public Product product;
    public String transaction_time;

    public static class Product {
        public BookSimpleEntity book;
    }
}

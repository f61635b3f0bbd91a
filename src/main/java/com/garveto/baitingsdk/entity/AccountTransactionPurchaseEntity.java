/*
 * Holds one purchase transaction as plain public fields. The bought item sits under Product, which
 * has one field per kind of item.
 */
package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/transaction/purchase. The product holds the one kind
 * of thing bought.
 */
public class AccountTransactionPurchaseEntity {
    public String transaction_time;
    public String amount;
    public Product product;

    public static class Product {
        public Vip vip;
        public Book book;
        public Section section;
        public Books books;
        public Subscription subscription;
        public Booklist booklist;
    }

    public static class Vip {
        public String title;
    }

    public static class Book {
        public String title;
    }

    public static class Section {
        public String title;
    }

    public static class Books {
        /**
         * Unlike its siblings, this kind carries no title of its own; the title is one level
         * deeper, in book.
         */
        public Book book;
    }

    public static class Subscription {
        public String title;
    }

    public static class Booklist {
        public String title;
    }
}

package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/book/purchase.
 */
public class BookPurchaseEntity {
    public Product product;
    public String transaction_time;

    public static class Product {
        public Book book;
    }

    public static class Book {
        public long id;
        public String title;
        public String cover;
        public boolean is_bundle;
        public Author author;
    }

    public static class Author {
        public String name;
    }
}

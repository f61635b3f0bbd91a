package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookSectionEntity;

import java.util.List;

/**
 * Reply of GET api/book: one book with its pricing, the account's purchase state and its sections.
 * It is also the element of {@link VipSubscriptionBooksTo}.
 */
public class BookDetailTo {
    public Book book;
    public List<BookSectionEntity> sections;
    public Account account;
    public Pricing pricing;

    public static class Book {
        public long id;
        public String title;
        public String cover;
        public String thumbnail;
        public boolean is_bundle;
        public String status;
        public Author author;
        /** The reader; only its name is read, so it has the author's shape. */
        public Author recorder;
        public String description;
    }

    public static class Author {
        public String name;
    }

    public static class Account {
        public boolean has_purchased;
    }

    public static class Pricing {
        public boolean is_free;
        public double price;
    }
}

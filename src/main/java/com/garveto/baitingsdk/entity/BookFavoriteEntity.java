package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/book/favorite.
 */
public class BookFavoriteEntity {
    public Book book;
    public String created_at;

    public static class Book {
        public long id;
        public String title;
        public String cover;
        public Author author;
    }

    public static class Author {
        public String name;
    }
}

package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/book/history.
 */
public class BookHistoryEntity {
    public Book book;
    public Section section;
    /** Play position in seconds. */
    public Integer position;
    public String last_played;

    public static class Book {
        public long id;
        public String title;
    }

    public static class Section {
        public long id;
        public String title;
    }
}

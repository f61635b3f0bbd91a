package com.garveto.baitingsdk.entity;

/**
 * One element of {@code BookDetailTo.sections} (reply of GET api/book): a section with its pricing
 * and the account's purchase state.
 */
public class BookSectionEntity {
    public Section section;
    public Pricing pricing;
    public Account account;

    public static class Section {
        public Integer id;
        public String title;
        /** Duration in seconds. */
        public int length;
    }

    public static class Pricing {
        public boolean is_free;
        public double price;
    }

    public static class Account {
        public boolean has_purchased;
    }
}

package com.garveto.baitingsdk.entity;

/**
 * One element of {@code TvChannelDetailTo.books} (reply of GET api/tv/channels/{id}).
 */
public class BookSimpleEntity {
    public long id;
    public String title;
    public String cover;
    public boolean is_bundle;
    public Author author;

    public static class Author {
        public String name;
    }
}

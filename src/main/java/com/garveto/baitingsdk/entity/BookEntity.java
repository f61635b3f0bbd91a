package com.garveto.baitingsdk.entity;

/**
 * One element of {@code SearchResultTo.booklists} (reply of GET api/search).
 */
public class BookEntity {
    public long id;
    public String title;
    public String cover;
}

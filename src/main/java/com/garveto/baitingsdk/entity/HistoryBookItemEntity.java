package com.garveto.baitingsdk.entity;

/**
 * One element of {@code SearchResultTo.books} (reply of GET api/search).
 */
public class HistoryBookItemEntity {
    public long id;
    public String title;
    public String cover;
}

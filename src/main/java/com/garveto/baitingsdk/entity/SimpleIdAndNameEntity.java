package com.garveto.baitingsdk.entity;

/**
 * One element of {@code SearchResultTo.authors} and {@code SearchResultTo.recorders} (reply of
 * GET api/search).
 */
public class SimpleIdAndNameEntity {
    public long id;
    public String name;
    public String head;
}

package com.garveto.baitingsdk.entity;

/**
 * Reply of POST api/history.
 */
public class HistoryBookEntity {
    public long id;
}

package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/tv/channels.
 */
public class TvChannelEntity {
    public long id;
    public String title;
    public String cover;
}

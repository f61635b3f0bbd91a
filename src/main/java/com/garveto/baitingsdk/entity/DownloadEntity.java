package com.garveto.baitingsdk.entity;

/**
 * Reply of GET api/play and GET api/download: the audio URL.
 */
public class DownloadEntity {
    public String url;
}

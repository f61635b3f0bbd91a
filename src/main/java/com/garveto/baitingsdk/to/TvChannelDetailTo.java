package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookSimpleEntity;

import java.util.List;

/**
 * Reply of GET api/tv/channels/{id}: the channel's books.
 */
public class TvChannelDetailTo {
    public List<BookSimpleEntity> books;
}

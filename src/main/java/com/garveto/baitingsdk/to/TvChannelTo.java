package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.TvChannelEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/tv/channels: a JSON array of channels.
 */
public class TvChannelTo extends ArrayList<TvChannelEntity> {
}

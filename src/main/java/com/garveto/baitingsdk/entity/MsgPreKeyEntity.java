package com.garveto.baitingsdk.entity;

/**
 * Reply of GET api/account/request_code/pre: the key for the request_code path.
 */
public class MsgPreKeyEntity {
    public String key;
}

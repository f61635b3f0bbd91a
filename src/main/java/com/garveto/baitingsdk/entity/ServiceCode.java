package com.garveto.baitingsdk.entity;

/**
 * Reply of POST api/account/request_code/{key}: the service that sent the code.
 */
public class ServiceCode {
    public String service;
}

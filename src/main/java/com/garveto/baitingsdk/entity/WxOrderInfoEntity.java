package com.garveto.baitingsdk.entity;

public class WxOrderInfoEntity {
    /** The order's WeChat pay URL, shown as a QR code for the phone to scan. */
    public String code_url;
}

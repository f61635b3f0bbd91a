package com.garveto.baitingsdk.entity;

/**
 * JSON error body of a failed request, or an error built locally when the body has no msg.
 */
public class HttpExceptionEntity {
    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

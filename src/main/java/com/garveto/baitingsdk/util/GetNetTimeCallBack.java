package com.garveto.baitingsdk.util;

/**
 * Receives the network time, in epoch milliseconds, on the main thread.
 */
public interface GetNetTimeCallBack {
    void setTime(long time);
}

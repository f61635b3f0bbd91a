/*
 * Receives the outcome of a request: each value through onNext, then completion, or an error as
 * either an entity or a message string.
 */
package com.garveto.baitingsdk.model;

import com.garveto.baitingsdk.entity.HttpExceptionEntity;

/**
 * Network callback
 */
interface MyCallBack<T> {

    void onCompleted();

    void onError(HttpExceptionEntity mHttpExceptionBean);

    void onError(String exception);

    void onNext(T v);

}

/*
 * Adapter over MyCallBack whose completion and both error callbacks do nothing, so a subclass need
 * only implement onNext.
 */
package com.garveto.baitingsdk.model;

import com.garveto.baitingsdk.entity.HttpExceptionEntity;

/**
 * Network callback
 *
 * @param <T>
 */
public abstract class DataCallback<T> implements MyCallBack<T> {

    public void onCompleted() {
    }

    public void onError(HttpExceptionEntity mHttpExceptionBean) {
    }

    public void onError(String exception) {

    }

}

package com.garveto.baitingsdk.model;

import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.util.NetworkHelper;
import com.garveto.baitingsdk.util.ToastUtils;

import rx.Subscriber;

/**
 * A subscriber that checks the network when it starts and tells the user when there is none;
 * the request still runs, and its failure reaches onError.
 */
public abstract class NetCheckerSubscriber<E> extends Subscriber<E> {

    @Override
    public void onStart() {
        if (NetworkHelper.getInstance(BaiTingSDK.getContext()).getStatus() == NetworkHelper.NOT_NETWORK) {
            ToastUtils.showShort("请连接网络后重试");
        }
    }
}

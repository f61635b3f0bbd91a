package com.garveto.baitingtv.listener;

/**
 * Request to remove the favourite book at a list position.
 */
public interface CancleBookCollectListener {

    void onCancelFavoriteClick(int pos);
}

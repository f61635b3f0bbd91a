package com.garveto.baitingtv.listener;

/**
 * Click on a list or grid item, reported by its position.
 */
public interface OnItemViewClickedListener {

    void OnItemViewClicked(int position);
}

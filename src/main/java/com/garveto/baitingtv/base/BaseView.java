/*
 * Declares view callbacks to show and hide a loading indicator.
 */
package com.garveto.baitingtv.base;

public interface BaseView {

    void showLoadingDialog();

    void hideLoading();

}

/*
 * Declares the contract for presenters to release their subscriptions through unsubscribe.
 */
package com.garveto.baitingtv.base;

public interface BasePresenter {

    void unsubscribe();

}

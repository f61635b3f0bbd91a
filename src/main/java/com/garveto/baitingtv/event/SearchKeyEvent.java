/*
 * Event object carrying a search key in one public field.
 */
package com.garveto.baitingtv.event;

public class SearchKeyEvent {
    public String key;

    public SearchKeyEvent(String key) {
        this.key=key;
    }

}

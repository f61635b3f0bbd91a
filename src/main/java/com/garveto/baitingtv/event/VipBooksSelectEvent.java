/*
 * Event object carrying a single cover string, set through the constructor or setter.
 */
package com.garveto.baitingtv.event;

public class VipBooksSelectEvent {
    String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public VipBooksSelectEvent(String cover) {
        this.cover = cover;
    }

}

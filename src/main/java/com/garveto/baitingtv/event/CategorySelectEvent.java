/*
 * Event object carrying a single cover string, set through the constructor or setter.
 */
package com.garveto.baitingtv.event;

public class CategorySelectEvent {
    String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public CategorySelectEvent(String cover) {
        this.cover = cover;
    }

}

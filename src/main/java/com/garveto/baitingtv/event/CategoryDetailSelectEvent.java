/*
 * Event object carrying a single cover string, set through the constructor or the setter.
 */
package com.garveto.baitingtv.event;

public class CategoryDetailSelectEvent {
    String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public CategoryDetailSelectEvent(String cover) {
        this.cover = cover;
    }

}

package com.garveto.baitingtv.ui.play;

/**
 * Item of the player's controls row. The studio field holds the current section's title, which
 * the description presenter shows as the subtitle.
 */
public class DesSectionEntity {
    private String studio;

    public String getStudio() {
        return studio;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }
}

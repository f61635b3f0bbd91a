/*
 * Holds an ordered list of book sections and a cursor into it, so playback can step one section
 * forward or back; clear empties the list and puts the cursor back at 0.
 */
package com.garveto.baitingtv.ui.play;

import com.garveto.baitingsdk.entity.BookSectionEntity;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    private int currentPosition = 0;
    private List<BookSectionEntity> playlist = new ArrayList<>();

    public void clear() {
        playlist.clear();
        currentPosition = 0;
    }

    public void add (BookSectionEntity sectionEntity) {
        playlist.add(sectionEntity);
    }

    /**
     * The position is stored without a range check, and next and previous index from it as given.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public int size() {
        return playlist.size();
    }

    /**
     * Returns null and leaves the cursor unchanged at the end of the list: with 3 items and the
     * cursor at 2, the check 2 + 1 < 3 fails.
     */
    public BookSectionEntity next() {
        BookSectionEntity s = null;
        if (currentPosition + 1 <  size()) {
            currentPosition++;
            s = playlist.get(currentPosition);
        }
        return s;
    }

    public BookSectionEntity previous() {
        BookSectionEntity s = null;
        if (currentPosition - 1 >= 0) {
            currentPosition--;
            s = playlist.get(currentPosition);
        }
        return s;
    }
}

/*
 * Robolectric tests that open search through an ACTION_SEARCH intent, type keywords and read the
 * result tiles. open starts a driver with its own backend, search types a word and presses ENTER,
 * and tiles walks the current window and collects the titles that are shown, in tree order. The
 * tests wait with until for the lists they expect, then move between tabs or pages with the D-pad.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search, opened by the SEARCH action as the TV system opens it: suggestions while typing, results in four tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static AppDriver open() {
        AppDriver app = AppDriver.withBackend();
        // setPackage restricts the intent to this app, so its own search screen handles it.
        app.start(new Intent(Intent.ACTION_SEARCH).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return app;
    }

    /** Types the word into the focused field and presses ENTER. */
    private static void search(AppDriver app, String word) {
        app.text(word);
        app.key("ENTER");
    }

    /** The titles of the result tiles shown. */
    private static List<String> tiles(AppDriver app) {
        List<String> out = new ArrayList<>();
        AppDriver.walk(app.current().getWindow().getDecorView(), v -> {
            // isShown leaves out tiles that exist but are hidden, such as those on tabs not in
            // front.
            if (v.getId() == R.id.tv_book_name && v.isShown()) out.add(((TextView) v).getText().toString());
        });
        return out;
    }

    @Test
    public void aTypedPrefixShowsTheCatalogsSuggestions() {
        try (AppDriver app = open()) {
            AutoCompleteTextView field = app.view(R.id.et_search_input_key);
            app.text("林");
            // Suggestions come asynchronously, so the test waits for the popup before reading the
            // adapter.
            app.until(field::isPopupShowing);
            List<String> shown = new ArrayList<>();
            // The adapter's items are read in order, because the expected list below is ordered.
            for (int i = 0; i < field.getAdapter().getCount(); i++) shown.add(String.valueOf(field.getAdapter().getItem(i)));
            assertEquals(Arrays.asList("风过林梢", "林远山作品合集", "林远山"), shown);
        }
    }

    @Test
    public void enterShowsTheMatchingBooksBookListsAndAuthorInTheirTabs() {
        try (AppDriver app = open()) {
            search(app, "林远山");
            assertTrue(app.view(R.id.ll_search_tab).isShown());
            List<String> books = Arrays.asList("山海旧事", "长夜灯火", "白塔之下", "晨光集");
            app.until(() -> tiles(app).equals(books));
            // Each DPAD_RIGHT moves to the next tab: books, then book lists, then the author.
            app.key("DPAD_RIGHT");
            app.until(() -> tiles(app).equals(Arrays.asList("林远山作品合集")));
            app.key("DPAD_RIGHT");
            app.until(() -> tiles(app).equals(Arrays.asList("林远山")));
        }
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyText() {
        try (AppDriver app = open()) {
            search(app, "不存在");
            // When nothing matches there is nothing to wait for, so a fixed idle lets the reply
            // arrive.
            app.idle(1000);
            assertTrue(app.view(R.id.tv_search_result_empty).isShown());
            assertTrue(tiles(app).isEmpty());
        }
    }

    @Test
    public void aSecondKeywordReplacesTheFirstOnesResults() {
        try (AppDriver app = open()) {
            search(app, "林远山");
            app.until(() -> tiles(app).size() == 4);
            // DPAD_UP returns focus to the field, and three DELs erase the three characters of
            // 林远山.
            app.key("DPAD_UP");
            for (int i = 0; i < 3; i++) app.key("DEL");
            search(app, "雪");
            app.until(() -> tiles(app).equals(Arrays.asList("雪国列车长")));
        }
    }

    @Test
    public void reachingTheBottomOfTheResultsAddsTheNextOnes() {
        try (AppDriver app = open()) {
            search(app, "童话");
            RecyclerView grid = app.view(R.id.listview);
            // The first page holds 20 items.
            app.until(() -> grid.getAdapter().getItemCount() == 20); // a page: 夏夜童话 and 睡前童话·一 to 十九
            // A 2000 ms delay keeps the next page's request pending while the bottom is reached
            // again.
            app.backend().replyDelayMs = 2000; // a slow network
            for (int i = 0; i < 4; i++) app.key("DPAD_DOWN"); // to the last row: the grid scrolls to its bottom
            app.key("DPAD_UP");
            app.key("DPAD_DOWN"); // the bottom again before the reply
            app.until(() -> grid.getAdapter().getItemCount() > 20);
            // Idling 3000 ms, longer than the delay, lets a duplicate reply land; 21 means the
            // single extra item was added once (20 + 1).
            app.idle(3000);
            assertEquals(21, grid.getAdapter().getItemCount());
            app.key("DPAD_DOWN");
            List<String> shown = tiles(app);
            // The last shown tile is the 21st item, reached after one more DPAD_DOWN.
            assertEquals("睡前童话·二十", shown.get(shown.size() - 1));
        }
    }
}

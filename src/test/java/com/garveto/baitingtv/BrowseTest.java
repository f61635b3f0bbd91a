/*
 * Drives the home screen's channel grid and a channel's book list with remote key presses through
 * AppDriver against a backend, and checks the toasts the grid shows on network changes. Each test
 * opens its own AppDriver in try-with-resources, so the driver is closed even when an assertion
 * fails. The steps inside a test depend on their order, because each key press moves the focus
 * from wherever the previous one left it.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.channel.ChannelDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The channel grid on the home screen, a channel's books, and the network tips of the grid. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void theGridShowsTheChannelsAndTheFocusedOneTintsTheBackgroundAndOpensOnEnter() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.launch();
            RecyclerView grid = app.view(R.id.listview);
            // Waits for four tiles to be laid out, because the focus and tint checks below read
            // child 0, which exists only after the grid's data arrives.
            app.until(() -> grid.getChildCount() == 4);
            View window = app.current().getWindow().getDecorView();
            // Keeps the background drawable from before any channel has the focus, so the later
            // wait can see that focusing a channel replaced it; the comparison is by object
            // identity, not by colour.
            Drawable before = window.getBackground();
            app.key("DPAD_DOWN"); // from the login entry down to the first channel, 小说
            View tile = grid.getChildAt(0).findViewById(R.id.pfl_container);
            TextView title = tile.findViewById(R.id.tv_book_name);
            assertTrue(tile.isFocused());
            assertEquals("小说", title.getText().toString());
            assertEquals(RuntimeEnvironment.getApplication().getColor(R.color._ff7f58),
                    ((ColorDrawable) title.getBackground()).getColor());
            // The focused tile's first child scaled above 1 is the enlargement that marks the
            // focused tile.
            assertTrue(((ViewGroup) tile).getChildAt(0).getScaleX() > 1f);
            // Polled with until rather than asserted, so the check still passes when the new
            // background is set after the key event has been handled.
            app.until(() -> window.getBackground() != before);

            app.key("ENTER");
            assertTrue(app.current() instanceof ChannelDetailActivity);
            // The default of -1 makes a missing extra fail the check; the first channel must open
            // with id 1.
            assertEquals(1, app.current().getIntent().getIntExtra("channelId", -1));
        }
    }

    @Test
    public void aChannelShowsEightBooksAndTheNextPageOnReachingTheBottomAndEnterOpensTheBook() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.start(new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("channelId", 1));
            RecyclerView books = app.view(R.id.listview);
            // The first page holds eight books; the title checked as absent below belongs to the
            // next page.
            app.until(() -> books.getAdapter().getItemCount() == 8);
            assertTrue(app.texts().containsAll(Arrays.asList("山海旧事", "作者林远山", "风过林梢")));
            assertFalse(app.texts().contains("旧港夜航"));

            // With replies held for 2000 ms, the second arrival at the bottom happens while the
            // first page request is still pending, which is the case the single-add check covers.
            app.backend().replyDelayMs = 2000; // a slow network
            for (String key : new String[] {"DPAD_DOWN", "DPAD_UP", "DPAD_DOWN"}) app.key(key); // the bottom, twice
            app.until(() -> books.getAdapter().getItemCount() == 12);
            // Twelve is the first page of eight plus one page of four; idling 3000 ms, longer than
            // the 2000 ms delay, lets any second reply land, so a count still at 12 shows that the
            // repeated trigger added nothing.
            app.idle(3000);
            assertEquals(12, books.getAdapter().getItemCount()); // the page is added once
            app.key("DPAD_DOWN");
            assertTrue(app.texts().containsAll(Arrays.asList("旧港夜航", "江湖小记")));

            app.key("ENTER");
            assertTrue(app.current() instanceof BookDetailActivity);
            // The extra DPAD_DOWN moved the focus into the newly added page, so ENTER must open
            // book 1009 from that page.
            assertEquals(1009L, app.current().getIntent().getLongExtra("bookID", -1));
        }
    }

    @Test
    public void theGridTellsWhenTheNetworkGoesAndComesBackAndStopsListeningWhenItGoes() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.launch();
            app.idle(0);
            assertEquals(0, ShadowToast.shownToastCount()); // the state on registering is no change
            app.setNetwork(false);
            app.idle(0);
            assertEquals("网络断开", BookDetailTest.tip());
            app.setNetwork(true);
            app.idle(0);
            assertEquals("网络重新连接", BookDetailTest.tip());

            // The grid's activity is finished and the toast count is sampled. A further network
            // loss must not raise the count, which shows the listener went away with the activity.
            app.current().finish();
            app.idle(0);
            int shown = ShadowToast.shownToastCount();
            app.setNetwork(false);
            app.idle(0);
            assertEquals(shown, ShadowToast.shownToastCount());
        }
    }
}

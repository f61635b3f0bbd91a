/*
 * Checks the account lists under My: transaction and top-up records, purchased books, listening
 * history and favourites. Each test first creates data through SdkPresenter or ServicePresenter
 * calls, then navigates with D-pad keys and reads the texts shown. WalletTest.openMy opens the
 * screen for a signed-in phone number, panel finds a fragment of the current activity by its
 * class, and titles collects the book names of the tiles now laid out in a RecyclerView. The key
 * sequences are relative to the focus, so each one only holds from the starting focus its test
 * assumes.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveto.Waits;
import com.garveto.baitingsdk.entity.BookFavoriteEntity;
import com.garveto.baitingsdk.entity.BookHistoryEntity;
import com.garveto.baitingsdk.entity.HistoryBookEntity;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.presenter.ServicePresenter;
import com.garveto.baitingsdk.to.BookFavoriteTo;
import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.my.data.MyCollectFragment;
import com.garveto.baitingtv.ui.my.data.MyHistoryFragment;
import com.garveto.baitingtv.ui.my.data.MyPurchasedFragment;
import com.garveto.baitingtv.ui.my.data.MyTransactionRecordActivity;
import com.garveto.baitingtv.ui.my.presenter.MyBookHistoryPresenter;
import com.garveto.baitingtv.ui.play.PlaybackActivity;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account's lists under "My": transaction records, purchased books, listening history, favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Casts the current activity to FragmentActivity, so this throws if another kind of activity
     * is in front. It returns the first support fragment of the given class.
     */
    private static <F extends Fragment> F panel(AppDriver app, Class<F> type) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Failing with the class name stops the test at the missing panel instead of at a later
        // null dereference.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children that are laid out are walked, not every adapter item, so the result lists
        // the visible tiles in layout order; each view with id tv_book_name adds its text.
        for (int i = 0; i < list.getChildCount(); i++) {
            AppDriver.walk(list.getChildAt(i), v -> {
                if (v.getId() == R.id.tv_book_name) out.add(((TextView) v).getText().toString());
            });
        }
        return out;
    }

    @Test
    public void aBoughtBookShowsInThePurchaseLogAndInPurchasedBooks() {
        try (AppDriver app = WalletTest.openMy("13800000001")) {
            // The purchase of book 1003 goes through the SDK, and Waits.result waits for its
            // callback, so the purchase exists before any screen opens.
            Waits.result(cb -> new SdkPresenter().buyBook("book", 1003, null, cb));
            app.key("DPAD_DOWN");  // 我的钱包
            app.key("DPAD_RIGHT"); // 充值
            app.key("DPAD_DOWN");  // 交易记录
            app.key("ENTER");
            assertTrue(app.current() instanceof MyTransactionRecordActivity);
            // The log loads asynchronously, so the debit line is polled for first; once it shows,
            // the bought book's title is checked directly.
            app.until(() -> app.texts().contains("-20朗币"));
            assertTrue(app.texts().contains("青石巷口"));
            app.key("DPAD_RIGHT"); // 充值记录: none yet
            app.until(() -> app.texts().contains("暂无记录"));

            app.key("BACK");
            app.key("DPAD_LEFT");  // the menu, at 我的收藏
            app.key("DPAD_DOWN");  // 已购书籍
            // The list is taken from the fragment's own view, not through app.view, so the lookup
            // is limited to the purchased-books panel.
            RecyclerView grid = panel(app, MyPurchasedFragment.class)
                    .getView().findViewById(R.id.listview);
            app.until(() -> titles(grid).contains("青石巷口"));
            // Purchased books are laid out four to a row.
            assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            app.key("DPAD_RIGHT");
            // One step right moves the focus from the menu into the grid's first tile, and ENTER
            // opens that book; its id must be 1003.
            app.key("ENTER");
            assertTrue(app.current() instanceof BookDetailActivity);
            assertEquals(1003L, app.current().getIntent().getLongExtra("bookID", 0));
        }
    }

    @Test
    public void thePurchaseLogAddsThePageReachedAtTheBottomTwiceBeforeItArrivesOnce() {
        try (AppDriver app = WalletTest.openMy("13800000001")) {
            // Eleven section purchases make eleven log entries. That is one more than the first
            // page's ten, so exactly one entry is left for the second page.
            for (long section : new long[] {10013, 10014, 10015, 10103, 10104, 10105, 10106, 10163, 10164, 10165, 10166}) {
                Waits.result(cb -> new SdkPresenter().buyBook("section", section, null, cb));
            }
            for (String key : new String[] {"DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "ENTER"}) app.key(key); // 交易记录
            FocusRecyclerView log = app.view(R.id.listview);
            app.until(() -> log.getAdapter().getItemCount() == 10);
            // With replies delayed 6000 ms, the three loops go down to the bottom, up off it, and
            // down again, each capped at ten presses. The second arrival at the bottom therefore
            // happens while the first page request is still pending.
            app.backend().replyDelayMs = 6000; // a slow network
            for (int i = 0; i < 10 && !log.isRecyclerViewToBottom(); i++) app.key("DPAD_DOWN");
            for (int i = 0; i < 10 && log.isRecyclerViewToBottom(); i++) app.key("DPAD_UP");
            for (int i = 0; i < 10 && !log.isRecyclerViewToBottom(); i++) app.key("DPAD_DOWN"); // the bottom again
            app.until(() -> log.getAdapter().getItemCount() == 11);
            // After the first reply raises the count to 11, idling 4000 ms gives a duplicate reply
            // time to arrive; a count still at 11 shows it added nothing.
            app.idle(4000);
            assertEquals(11, log.getAdapter().getItemCount());
        }
    }

    @Test
    public void aPlayedSectionShowsInTheHistoryAndEnterResumesItThere() {
        try (AppDriver app = WalletTest.openMy("13900000007")) {
            // Posts a position of 95 for section 10012. The history row shows it as 01:35 (95 s is
            // 1 min 35 s), and the player receives it as an offset of 95_000 ms.
            Waits.<HistoryBookEntity>result(cb -> new ServicePresenter().postPlayHistory("section", 10012, 95, cb));
            app.key("DPAD_DOWN");
            app.key("DPAD_DOWN"); // 收听历史
            app.until(() -> app.texts().contains("听到：第2章 01:35"));
            assertTrue(app.texts().contains("山海旧事"));
            app.key("DPAD_RIGHT");
            app.key("ENTER");
            assertTrue(app.current() instanceof PlaybackActivity);
            Intent intent = app.current().getIntent();
            assertEquals(1001L, intent.getLongExtra("book_id", 0));
            assertEquals(10012L, intent.getLongExtra("section_id", 0));
            assertEquals(95_000, intent.getIntExtra("offset", 0));
        }
    }

    /** A row may come without its section: Enter plays the book from its first section. */
    @Test
    public void aHistoryRowWithoutItsSectionPlaysTheBookFromItsFirstSection() {
        try (AppDriver app = WalletTest.openMy("13900000007")) {
            app.key("DPAD_DOWN");
            app.key("DPAD_DOWN"); // 收听历史, none yet
            // The row is built by hand with only a book id and title and no section. It is passed
            // straight to the fragment's success callback, without going through the backend.
            BookHistoryEntity row = new BookHistoryEntity();
            row.book = new BookHistoryEntity.Book();
            row.book.id = 1001;
            row.book.title = "山海旧事";
            BookHistoryTo page = new BookHistoryTo();
            page.add(row);
            panel(app, MyHistoryFragment.class).loadBookHistorySuccess(page);
            app.key("DPAD_RIGHT");
            app.key("ENTER");
            assertTrue(app.current() instanceof PlaybackActivity);
            assertEquals(1001L, app.current().getIntent().getLongExtra("book_id", 0));
            // The default of 0 keeps a missing extra from matching; a row without a section must
            // open with section id -1.
            assertEquals(-1L, app.current().getIntent().getLongExtra("section_id", 0));
        }
    }

    /** Nothing in the UI deletes history yet; the presenter's calls reach the backend and report its success. */
    @Test
    public void deletingHistoryReportsSuccessOnlyWhenTheBackendDeleted() {
        try (AppDriver app = AppDriver.withBackend()) {
            // Signs in without opening any screen, because the presenter is called directly.
            AppDriver.signIn(app.backend(), "13900000007");
            Waits.<HistoryBookEntity>result(cb -> new ServicePresenter().postPlayHistory("section", 10012, 95, cb));
            // Counts the two success callbacks separately: index 0 counts single deletes and index
            // 1 counts delete-all.
            int[] done = new int[2];
            // An anonymous MyHistoryFragment subclass serves as the presenter's view. It is never
            // attached to an activity, and only its two overridden callbacks record anything.
            MyBookHistoryPresenter presenter = new MyBookHistoryPresenter(new MyHistoryFragment() {
                @Override public void deleteBookHistorySuccess() { done[0]++; }
                @Override public void deleteAllBookHistorySuccess() { done[1]++; }
            });
            presenter.deleteBookHistory(10012);
            Waits.until(() -> done[0] == 1);
            // Reading the history back through the SDK confirms that the delete reached the
            // backend, not only that the callback fired.
            assertTrue(Waits.<BookHistoryTo>result(cb -> new SdkPresenter().getBookHistoryList("-1", cb)).isEmpty());
            presenter.deleteBookHistory(10012); // gone already
            // The second delete of the same id must surface the backend's message as a toast. The
            // final check that done[0] is still 1 shows this delete was not counted as a success.
            Waits.until(() -> "没有这条收听记录".equals(AppDriver.lastToast()));
            presenter.deleteAllBookHistory();
            Waits.until(() -> done[1] == 1);
            assertEquals(1, done[0]);
        }
    }

    @Test
    public void removingAFavouriteRemovesThatBookAndNoOther() {
        try (AppDriver app = WalletTest.openMy("13800000001")) {
            app.key("DPAD_DOWN");
            app.key("DPAD_DOWN");
            app.key("DPAD_DOWN"); // 我的收藏
            MyCollectFragment panel = panel(app, MyCollectFragment.class);
            RecyclerView grid = panel.getView().findViewById(R.id.listview);
            // The account starts with ten favourites; the wait also lets the grid finish loading
            // before the focus moves into it.
            app.until(() -> grid.getAdapter().getItemCount() == 10);
            app.key("DPAD_RIGHT");
            // The focused book grows: (tile - 10dp) / inner box, a ratio above 1 that integer division lost.
            assertTrue(((ViewGroup) grid.getFocusedChild()).getChildAt(0).getScaleX() > 1f);
            List<String> before = titles(grid);

            // Removes the favourite at adapter position 1, the second tile, by calling the
            // fragment's handler directly.
            panel.onCancelFavoriteClick(1);
            app.until(() -> grid.getAdapter().getItemCount() == 9);
            // The idle after the count drops lets the list settle before the laid-out titles are
            // compared.
            app.idle(600);
            // The expected list is the earlier on-screen titles with index 1 removed, and that
            // removed title is kept for the backend check.
            List<String> expected = new ArrayList<>(before);
            String removed = expected.remove(1);
            assertEquals(expected, titles(grid).subList(0, expected.size())); // a further tile may scroll in
            List<String> kept = new ArrayList<>();
            // The backend's favourites are read back: they must lack the removed title and still
            // hold every other title that was shown.
            for (BookFavoriteEntity f : Waits.<BookFavoriteTo>result(cb -> new SdkPresenter().getBookCollectList("-1", cb))) {
                kept.add(f.book.title);
            }
            assertFalse(kept.contains(removed));
            assertTrue(kept.containsAll(expected));
        }
    }
}

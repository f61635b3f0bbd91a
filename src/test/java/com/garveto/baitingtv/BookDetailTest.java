package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.play.PlaybackActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A book's details (BookDetailActivity with the "bookID" the app puts), buying the book or a section, playing. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    /** 山海旧事: sections 1-2 free, 3-5 cost 5 each, the whole book 30. */
    private static final long BOOK = 1001;
    private static final String BUY = "购买本书 30朗币";

    /** Opens the details as the app does and waits for the cover, and for the focus on the play action. */
    private static void details(AppDriver app, long bookId) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookID", bookId));
        app.until(() -> app.view(androidx.leanback.R.id.details_overview_image) != null
                && ((ImageView) app.view(androidx.leanback.R.id.details_overview_image)).getDrawable() instanceof GlideDrawable
                && app.topWindow().findFocus() instanceof Button
                && ((Button) app.topWindow().findFocus()).getText().toString().endsWith("播放"));
    }

    /** Moves from the play action to the buy action and presses it. */
    private static void buy(AppDriver app) {
        app.key("DPAD_RIGHT");
        app.key("ENTER");
    }

    /** The text of the last tip: ViewHelp puts it in a TextView of its own. */
    static String tip() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theDetailsShowTheBookTheSectionsAndTheBuyActionOnlyForAnUnboughtPaidBook() {
        try (AppDriver app = AppDriver.withBackend()) {
            details(app, BOOK);
            assertTrue(app.texts().containsAll(Arrays.asList("山海旧事", "播放", BUY, "第1章", "免费", "第3章", "5.0朗币")));
            app.key("ENTER"); // the play action has the focus: the first section from the start
            assertTrue(app.current() instanceof PlaybackActivity);
            Intent play = app.current().getIntent();
            assertEquals(BOOK, play.getLongExtra("book_id", -1));
            assertEquals(10011L, play.getLongExtra("section_id", -1));
            assertEquals(0, play.getIntExtra("offset", -1));
            assertNull(play.getStringExtra("action"));

            details(app, 1004); // free
            assertTrue(app.texts().contains("播放"));
            assertFalse(app.texts().toString().contains("购买本书"));

            details(app, 1041); // serialised, no section out yet: nothing to play
            app.key("ENTER");
            assertEquals(1041L, app.current().getIntent().getLongExtra("bookID", -1));
        }
    }

    @Test
    public void buyingTheBookWithEnoughBalanceDropsTheBuyActionAndWithoutShowsTheServersMsg() {
        try (AppDriver app = AppDriver.withBackend()) {
            AppDriver.signIn(app.backend(), "13800000009"); // new account, balance 0
            details(app, BOOK);
            buy(app);
            assertTrue(app.texts().contains("确定花30朗币购买《山海旧事》吗？"));
            app.key("ENTER"); // 确定
            app.until(() -> "余额不足".equals(AppDriver.lastToast()));
            assertTrue(app.texts().contains(BUY));
            app.current().finish();
            app.idle(0);

            AppDriver.signIn(app.backend(), "13800000001"); // balance 200
            details(app, BOOK);
            buy(app);
            app.key("ENTER");
            app.until(() -> !app.texts().contains(BUY) && app.texts().contains("播放"));
            assertEquals("购买成功", tip());
            assertTrue(app.texts().containsAll(Arrays.asList("第3章", "已购买")));
        }
    }

    @Test
    public void aPaidSectionIsBoughtAfterAskingStaysSelectedAndThenPlays() {
        try (AppDriver app = AppDriver.withBackend()) {
            AppDriver.signIn(app.backend(), "13800000002"); // balance 15
            details(app, BOOK);
            for (String key : new String[] {"DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"}) app.key(key); // 第3章
            assertTrue(app.texts().contains("确定要花5.0朗币购买本章节吗？"));
            app.key("ENTER");
            app.until(() -> app.texts().contains("已购买"));
            List<String> texts = app.texts();
            assertEquals(Arrays.asList("第1章", "免费", "第2章", "免费", "第3章", "已购买", "第4章", "5.0朗币"),
                    texts.subList(texts.indexOf("第1章"), texts.indexOf("第1章") + 8));

            app.key("ENTER"); // the section just bought
            assertTrue(app.current() instanceof PlaybackActivity);
            assertEquals(10013L, app.current().getIntent().getLongExtra("section_id", -1));
        }
    }

    @Test
    public void theBuyActionRefusesALoggedOutPersonSendingNothingAndASerialisedBook() {
        try (AppDriver app = AppDriver.withBackend()) {
            details(app, BOOK);
            buy(app);
            assertEquals("请先登录再收听", tip());
            assertNull(AppDriver.showingDialog());
            int shown = ShadowToast.shownToastCount();
            app.idle(1000);
            assertEquals(shown, ShadowToast.shownToastCount()); // no reply from the server to tell of

            AppDriver.signIn(app.backend(), "13800000001");
            details(app, 1002); // 连载中
            buy(app);
            assertEquals("连载中的书不能整本购买，请按章节购买", tip());
            assertNull(AppDriver.showingDialog());
        }
    }
}

package com.garveto.baitingtv;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.my.vip.VipBenefitDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP centre, the books by label and the new VIP books, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /** The first 8 of the catalog's selected VIP books (also label 会员精选's) and of its new VIP books. */
    static final List<String> SELECTED = asList("山海旧事", "星河渡口", "旧港夜航", "纸上春秋", "林远山作品合集", "雪国列车长",
            "北城往事", "白塔之下");
    static final List<String> NEW_ARRIVALS = asList("雪国列车长", "夏夜童话", "江南故事合辑", "晨光集", "远方的客人", "月落乌啼",
            "江湖小记", "海边的钟声");

    /** Home, the login entry (my area for a person who logged in earlier), down to 会员中心. */
    static AppDriver vipCentre(String phone) {
        AppDriver app = AppDriver.withBackend();
        AppDriver.signIn(app.backend(), phone);
        app.launch();
        keys(app, "ENTER", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN");
        return app;
    }

    static void keys(AppDriver app, String... names) {
        for (String name : names) app.key(name);
    }

    /** The titles of the book tiles under root that are on the screen. */
    static List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        AppDriver.walk(root, v -> {
            if (v.getId() == R.id.tv_book_name && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                out.add(((TextView) v).getText().toString());
            }
        });
        return out;
    }

    /** The window background turns into the focused book's cover. */
    private static void backgroundIsACover(AppDriver app) {
        app.until(() -> app.current().getWindow().getDecorView().getBackground() instanceof GlideDrawable);
    }

    @Test
    public void theVipCentreRowsShowTheSelectedAndNewVipBooksAndOpenThem() {
        try (AppDriver app = vipCentre("13800000001")) {
            app.until(() -> titles(app.view(R.id.recyclerView_books)).equals(SELECTED.subList(0, 6))
                    && titles(app.view(R.id.recyclerView_new_books)).equals(NEW_ARRIVALS.subList(0, 6)));
            keys(app, "DPAD_RIGHT", "DPAD_RIGHT"); // the new books' title ("更多 ›" on the right), then the book below it
            assertTrue("the focused book grows", ((ViewGroup) app.topWindow().findFocus()).getChildAt(0).getScaleX() > 1);
            app.key("ENTER");
            assertTrue(app.current() instanceof BookDetailActivity);
            assertEquals(1014, app.current().getIntent().getLongExtra("bookID", 0));
            keys(app, "BACK", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_LEFT", "ENTER"); // 会员权益
            assertTrue(app.current() instanceof VipBenefitDetailActivity);
        }
    }

    @Test
    public void theVipLabelsShowTheirTabsAndTheFirstLabelsBooks() {
        try (AppDriver app = vipCentre("13800000001")) {
            keys(app, "DPAD_RIGHT", "DPAD_UP", "DPAD_UP", "ENTER"); // 会员书库 更多
            app.until(() -> titles(app.topWindow()).equals(SELECTED.subList(0, 4))); // the first row's titles
            assertEquals(asList("会员精选", "会员有声剧"), tabs(app));
            app.key("DPAD_DOWN");
            backgroundIsACover(app);
        }
    }

    @Test
    public void allCategoriesTakesThePlainLabelsAndAPageShowsItsBooksAgainWhenBack() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.launch();
            keys(app, "DPAD_RIGHT", "ENTER"); // 全部分类
            List<String> first = asList("长夜灯火", "旧港夜航", "纸上春秋", "远方的客人", "雪国列车长", "北城往事", "白塔之下", "山海旧事");
            app.until(() -> titles(app.topWindow()).equals(first.subList(0, 4)));
            assertEquals(asList("悬疑", "言情", "历史", "成长"), tabs(app));
            // the third label, then the first again: the pager drops the first page's view and makes it again
            keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER");
            draw(app);
            keys(app, "DPAD_LEFT", "DPAD_LEFT", "ENTER");
            draw(app);
            app.until(() -> titles(app.topWindow()).equals(first.subList(0, 4)));
        }
    }

    @Test
    public void aLabelPageReachedAtTheBottomTwiceBeforeItArrivesIsAddedOnce() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.launch();
            keys(app, "DPAD_RIGHT", "ENTER"); // 全部分类: 悬疑 has 9 books
            RecyclerView grid = app.view(R.id.channel_recyclerView);
            app.until(() -> grid.getAdapter().getItemCount() == 8);
            app.backend().replyDelayMs = 2000; // a slow network
            keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_UP", "DPAD_DOWN"); // the bottom, twice
            app.until(() -> grid.getAdapter().getItemCount() == 9);
            app.idle(3000);
            assertEquals(9, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void theNewVipBooksShowTheFirstPageAndTheNextAtTheBottom() {
        try (AppDriver app = vipCentre("13800000001")) {
            keys(app, "DPAD_RIGHT", "ENTER"); // 会员新书 更多
            app.until(() -> titles(app.topWindow()).equals(NEW_ARRIVALS.subList(0, 4))); // the first row's titles
            backgroundIsACover(app);
            RecyclerView list = app.view(R.id.listview);
            assertEquals(8, list.getAdapter().getItemCount());
            app.backend().replyDelayMs = 2000; // a slow network
            keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_UP", "DPAD_DOWN"); // the bottom, twice: the next page once
            app.until(() -> list.getAdapter().getItemCount() == 9);
            app.idle(3000);
            assertEquals(9, list.getAdapter().getItemCount());
        }
    }

    private static List<String> tabs(AppDriver app) {
        TabLayout tabs = app.view(R.id.tab_findFragment_title);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** The screen draws its frames (a pager's scroll moves on as it is drawn). */
    private static void draw(AppDriver app) {
        View decor = app.current().getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            app.idle(700);
        }
    }
}

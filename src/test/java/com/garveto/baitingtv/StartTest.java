/*
 * A single Robolectric test that launches the app as Android would and checks that the home
 * screen's grid, labels and play bar appear.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as Android starts it: MyApplication, then the manifest's launcher activity, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theHomeScreenShowsTheLoginEntryAllCategoriesTheChannelsAndThePlayBar() {
        try (AppDriver app = AppDriver.withBackend()) {
            // launch returns the first activity, and it must be the home screen.
            assertTrue(app.launch() instanceof MainActivity);
            RecyclerView grid = app.view(R.id.listview);
            // The grid fills asynchronously, so the texts are checked only after four children
            // exist.
            app.until(() -> grid.getChildCount() == 4);
            assertTrue(app.texts().containsAll(java.util.Arrays.asList("登录", "全部分类", "小说", "历史", "儿童", "精选")));
            assertTrue(app.view(R.id.playbar_iv_play).isShown());
        }
    }
}

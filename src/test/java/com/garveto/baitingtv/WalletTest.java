package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingtv.ui.my.data.MyV2Activity;
import com.garveto.baitingtv.ui.my.pay.PayProductActivity;
import com.garveto.baitingtv.ui.my.pay.PayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My wallet (MyV2Activity's btn_wallet): the balance, redeeming a code, and the recharge products. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A person who logged in earlier opens "My" from the home screen's login entry (focus on its menu). */
    static AppDriver openMy(String phone) {
        AppDriver app = AppDriver.withBackend();
        LoginTo login = AppDriver.signIn(app.backend(), phone);
        // A running VIP's badges wait for the backend's time, and those callbacks touch unbound views when
        // the screens are gone first (MainActivity, MyFragment): let them come.
        boolean vip = login.subscription != null
                && TimeHelper.timeToMillis(login.subscription.expired_at) > System.currentTimeMillis();
        app.launch();
        if (vip) app.until(() -> app.view(R.id.iv_vip).isShown());
        app.key("ENTER");
        assertTrue(app.current() instanceof MyV2Activity);
        if (vip) app.until(() -> app.view(R.id.tv_vip_expiried).isShown());
        return app;
    }

    private static AppDriver openWallet(String phone) {
        AppDriver app = openMy(phone);
        app.key("DPAD_DOWN");
        return app;
    }

    @Test
    public void theWalletShowsTheBalanceAndTheVipRank() {
        try (AppDriver app = openWallet("13800000001")) {
            app.until(() -> app.texts().contains("200 朗币"));
            assertTrue(app.texts().contains("当前等级：黄金会员"));
        }
    }

    /** No screen logs out and leaves the wallet up; the stored login goes while it shows, and comes back. */
    @Test
    public void theBalanceShowsAgainWhenTheLoginIsBackAfterTheWalletShowedLoggedOut() {
        try (AppDriver app = openWallet("13800000002")) {
            app.until(() -> app.texts().contains("15 朗币"));
            UserInfoDao.saveAuthorization(app.current(), "");
            app.key("DPAD_UP");
            app.key("DPAD_DOWN"); // the wallet again
            assertTrue(app.texts().contains("请先登录"));
            AppDriver.signIn(app.backend(), "13800000002");
            app.key("DPAD_UP");
            app.key("DPAD_DOWN");
            app.until(() -> app.texts().containsAll(java.util.Arrays.asList("我的资产", "15 朗币", "充值")));
        }
    }

    @Test
    public void aPromoCodeRaisesTheBalanceOnceAndAnEmptyCodeSendsNothing() {
        try (AppDriver app = openWallet("13900000009")) {
            app.until(() -> app.texts().contains("0 朗币"));
            app.key("DPAD_RIGHT"); // 充值
            app.key("DPAD_DOWN");  // 交易记录
            app.key("DPAD_DOWN");  // 兑换码
            app.key("ENTER");
            app.key("DPAD_DOWN");  // 确定, with nothing typed
            app.key("ENTER");
            assertEquals("输入不能为空", AppDriver.lastToast());
            assertNotNull(AppDriver.showingDialog());

            app.key("DPAD_UP");
            app.text("WELCOME100");
            app.key("DPAD_DOWN");
            app.key("ENTER");
            app.until(() -> app.texts().contains("100 朗币"));
            assertEquals("兑换成功", AppDriver.lastToast());
            assertNull(AppDriver.showingDialog());

            app.key("ENTER");      // the same code again
            app.text("WELCOME100");
            app.key("DPAD_DOWN");
            app.key("ENTER");
            app.until(() -> "兑换码已使用".equals(AppDriver.lastToast()));
            assertNotNull(AppDriver.showingDialog());
            assertTrue(app.texts().contains("100 朗币"));
        }
    }

    @Test
    public void theRechargeProductsShowAndChoosingOneOpensThePayWayScreen() {
        try (AppDriver app = openWallet("13800000001")) {
            app.key("DPAD_RIGHT");
            app.key("ENTER");
            assertTrue(app.current() instanceof PayProductActivity);
            RecyclerView grid = app.view(R.id.listview);
            app.until(() -> grid.getChildCount() == 4);
            assertTrue(app.texts().containsAll(java.util.Arrays.asList("60朗币\n￥6.0", "1350朗币\n￥128.0")));
            // The focused card grows: (card - 10dp) / inner box, a ratio above 1 that integer division lost.
            assertTrue(((ViewGroup) grid.getFocusedChild()).getChildAt(0).getScaleX() > 1f);

            app.key("DPAD_RIGHT");
            app.key("ENTER");
            assertTrue(app.current() instanceof PayWayActivity);
            assertEquals(2, ((ProductsEntity) app.current().getIntent().getSerializableExtra("product")).id);
        }
    }
}

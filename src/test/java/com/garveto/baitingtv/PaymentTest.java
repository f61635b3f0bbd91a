/*
 * Exercises the VIP subscription and top-up payment screens. vipPurchase reaches the purchase
 * screen through VipTest's VIP centre and waits for the three product tiles, and each test then
 * pays by a different route. One test decodes the WeChat QR bitmap with ZXing, one swaps the
 * Xiaomi app id and the ThirdPayProxy paid flag, and one checks the store link asked for when a
 * payment app is missing. Static state that a test changes is restored in finally, so later tests
 * see the values it had before.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingtv.ui.my.data.MyV2Activity;
import com.garveto.baitingtv.ui.my.vip.VipPurchaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Buying VIP and paying: the subscription products, the WeChat QR code, Xiaomi pay and the Hisense payment app. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** The VIP centre's 开通会员, once its products show. */
    private static AppDriver vipPurchase(String phone) {
        AppDriver app = VipTest.vipCentre(phone);
        // From the centre's first focus, one step right and three steps up reach 开通会员, and ENTER
        // opens it.
        VipTest.keys(app, "DPAD_RIGHT", "DPAD_UP", "DPAD_UP", "DPAD_UP", "ENTER");
        // Each tile's text holds the price after a newline, so each tile is matched on its full
        // text.
        app.until(() -> app.texts().containsAll(Arrays.asList("月度会员\n￥15.0", "季度会员\n￥40.0", "年度会员\n￥148.0")));
        return app;
    }

    @Test
    public void theSubscriptionProductsShowWithTheNameAndVipExpiry() {
        try (AppDriver app = vipPurchase("13800000001")) {
            app.until(() -> app.texts().containsAll(Arrays.asList("听书达人", "会员到期：2099-12-31")));
        }
    }

    @Test
    public void theWechatPanelShowsAQrCodeOfTheBackendsOrder() throws Exception {
        try (AppDriver app = vipPurchase("13800000001")) {
            app.key("ENTER"); // 月度会员: the pay-way screen opens on the WeChat panel, WeChat and Alipay to choose
            assertTrue(app.texts().containsAll(Arrays.asList("微信支付", "支付宝", "订单详情: 月度会员 ￥15.0")));
            app.key("ENTER");
            app.until(() -> app.texts().containsAll(Arrays.asList("月度会员", "￥15.0")));
            // The QR image's ARGB pixels are copied into an array of width × height ints. ZXing
            // binarizes them and decodes the text the app encoded.
            Bitmap qr = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_wx_ercode)).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
            assertTrue(url, url.startsWith("weixin-pay:weixin-")); // the code_url of the backend's WeChat order
            // BACK leaves the order view and DPAD_LEFT moves to the Alipay choice, whose prompt is
            // checked next.
            VipTest.keys(app, "BACK", "DPAD_LEFT");
            assertTrue(app.texts().contains("请使用支付宝扫码支付"));
            app.key("DPAD_UP"); // back to WeChat
            assertTrue(app.texts().contains("订单详情: 月度会员 ￥15.0"));
        }
    }

    @Test
    public void onXiaomiUnpaidLeavesTheScreenOpenAndAPaidPayIsValidatedAndClosesIt() {
        // The channel is set before any screen opens, so the purchase takes the Xiaomi payment
        // path.
        AppDriver.setChannel("xiaomi");
        String appId = Constant.MI_APP_ID;
        Constant.MI_APP_ID = "2882303761517000000"; // the owner's id is not here; Long.parseLong needs digits
        try (AppDriver app = vipPurchase("13800000002")) {
            assertTrue(app.texts().contains("尚未开通会员"));
            app.key("ENTER");
            // The proxy's paid flag is still false, so after a second of idling the purchase
            // screen must still be in front.
            app.idle(1000);
            assertTrue(app.current() instanceof VipPurchaseActivity);
            // Both the SDK proxy and the backend are told that the payment went through, so the
            // second ENTER completes the purchase and validates it.
            ReflectionHelpers.setStaticField(ThirdPayProxy.class, "paid", true);
            app.backend().paymentsPaid = true;
            app.key("ENTER");
            app.until(() -> app.current() instanceof MyV2Activity);
            String expiry = UserInfoDao.getUserData(app.current()).subscription.expired_at;
            // The stored expiry must lie in the future, which shows that the validated
            // subscription reached the local user data.
            assertTrue(expiry, TimeHelper.timeToMillis(expiry) > System.currentTimeMillis());
        } finally {
            // Reset in finally, so a failed assertion cannot leave the static flag or the app id
            // changed for later tests.
            ReflectionHelpers.setStaticField(ThirdPayProxy.class, "paid", false);
            Constant.MI_APP_ID = appId;
        }
    }

    @Test
    public void onHisenseWithoutThePaymentAppItsStorePageIsAskedFor() {
        AppDriver.setChannel("hisense");
        try (AppDriver app = AppDriver.withBackend()) {
            AppDriver.signIn(app.backend(), "13800000001");
            app.launch();
            VipTest.keys(app, "ENTER", "DPAD_DOWN", "DPAD_RIGHT", "ENTER"); // my wallet, 充值
            app.until(() -> app.texts().contains("60朗币\n￥6.0"));
            app.key("ENTER");
            // Waits for the first intent sent outside the app, which must be the store's details
            // page for the payment package.
            app.until(() -> !app.externalIntents.isEmpty());
            assertEquals("himarket://details?id=com.hisense.hitv.payment", app.externalIntents.get(0).getDataString());
        }
    }
}

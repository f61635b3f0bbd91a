package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingtv.ui.my.PhoneLoginActivity;
import com.garveto.baitingtv.widget.keyboard.SkbContainer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in from the home screen's entry, typing with the remote on the screen's T9 keyboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The keys of res/xml/skb_t9_keys, three a row; in the strings typed, C is the clear key and D delete. */
    private static final List<String> KEYS = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除");

    private static PhoneLoginActivity openLogin(AppDriver app) {
        app.launch();
        app.key("ENTER"); // the login entry has the focus on the home screen
        return (PhoneLoginActivity) app.current();
    }

    /** Moves to each key with the D-pad from the key selected now, and presses ENTER on it. */
    private static void type(AppDriver app, String keys) {
        SkbContainer skb = app.view(R.id.skbContainer);
        for (char k : keys.toCharArray()) {
            int at = KEYS.indexOf(skb.getSelectKey().getKeyLabel());
            int to = KEYS.indexOf(k == 'C' ? "清空" : k == 'D' ? "删除" : String.valueOf(k));
            for (; at / 3 != to / 3; at += at / 3 < to / 3 ? 3 : -3) app.key(at / 3 < to / 3 ? "DPAD_DOWN" : "DPAD_UP");
            for (; at != to; at += at < to ? 1 : -1) app.key(at < to ? "DPAD_RIGHT" : "DPAD_LEFT");
            app.key("ENTER");
        }
    }

    /** Leaves the keyboard to the left, then goes down to the view and presses it. */
    private static void press(AppDriver app, int id) {
        while (app.view(R.id.skbContainer).isFocused()) app.key("DPAD_LEFT");
        while (!app.view(id).isFocused()) app.key("DPAD_DOWN");
        app.key("ENTER");
    }

    private static String text(AppDriver app, int id) {
        return app.<TextView>view(id).getText().toString();
    }

    /** Sends the code to the phone typed: a valid number moves the focus to "send code". */
    private static void sendCode(AppDriver app, String phone) {
        type(app, phone);
        app.key("ENTER");
        app.until(() -> app.view(R.id.skbContainer).isFocused()); // the code went out: the keyboard types the code
    }

    @Test
    public void theTextedCodeTypedOnTheKeyboardLogsInAndTheHomeScreenShowsTheNickname() {
        try (AppDriver app = AppDriver.withBackend()) {
            PhoneLoginActivity login = openLogin(app);
            type(app, "88C1395D");
            assertEquals("139", text(app, R.id.et_phone));
            sendCode(app, "00000007");
            assertTrue(text(app, R.id.tv_register_send_verify_code_text).endsWith(login.getString(R.string.getcode_again)));
            type(app, app.backend().smsCode("13900000007"));
            press(app, R.id.btn_login);
            app.until(() -> app.current() instanceof MainActivity);
            String nickname = UserInfoDao.getUserData(login).account.nickname;
            assertNotNull(UserInfoDao.getAuthorization(login));
            assertEquals(10, shadowOf(login).getResultCode());
            assertEquals(nickname, shadowOf(login).getResultIntent().getStringExtra("username"));
            assertEquals(nickname, text(app, R.id.btn_login));
            app.idle(300);
        }
    }

    @Test
    public void aBadlyFormedPhoneAndAnEmptyCodeShowTheirTipsAndSendNothing() {
        try (AppDriver app = AppDriver.withBackend()) {
            PhoneLoginActivity login = openLogin(app);
            type(app, "12345");
            press(app, R.id.tv_register_send_verify_code_text);
            assertEquals(login.getString(R.string.input_right_phone), AppDriver.lastToast());
            assertEquals(login.getString(R.string.send_authcode), text(app, R.id.tv_register_send_verify_code_text));
            app.key("DPAD_RIGHT");
            type(app, "C13900000008");
            press(app, R.id.btn_login);
            assertEquals(login.getString(R.string.code_can_not_empty), AppDriver.lastToast());
            assertNull(AppDriver.showingDialog());
            assertNull(UserInfoDao.getAuthorization(login));
        }
    }

    @Test
    public void aCodeTextedOnAnEarlierVisitLogsInThePhoneInTheField() {
        try (AppDriver app = AppDriver.withBackend()) {
            openLogin(app);
            sendCode(app, "13900000006");
            app.key("BACK");
            PhoneLoginActivity login = openLogin(app);
            type(app, "13900000006");
            while (!app.view(R.id.cb_code).isFocused()) app.key("DPAD_UP");
            app.key("ENTER"); // the keyboard now types the code
            app.key("DPAD_RIGHT");
            type(app, app.backend().smsCode("13900000006"));
            press(app, R.id.btn_login);
            app.until(() -> app.current() instanceof MainActivity);
            assertEquals("13900000006", UserInfoDao.getUserData(login).account.phone);
            app.idle(300);
        }
    }

    @Test
    public void aWrongCodeShowsTheServersMsgAndAFailedLoginLeavesNoDialogUp() {
        try (AppDriver app = AppDriver.withBackend()) {
            PhoneLoginActivity login = openLogin(app);
            sendCode(app, "13900000009");
            type(app, "0");
            press(app, R.id.btn_login);
            app.until(() -> "验证码错误".equals(AppDriver.lastToast()));
            assertNull(AppDriver.showingDialog());
            app.backend().stop(); // the server cannot be reached
            int shown = ShadowDialog.getShownDialogs().size();
            app.key("ENTER");
            app.until(() -> AppDriver.showingDialog() == null);
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(app.current() == login && UserInfoDao.getAuthorization(login) == null);
        }
    }
}

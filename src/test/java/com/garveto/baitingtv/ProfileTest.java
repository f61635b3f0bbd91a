/*
 * Robolectric tests that sign in a phone number against a backend started for each test, launch
 * the app and drive the profile screen with key presses. openProfile signs in before launch and
 * opens the profile with ENTER, changeNickname drives the nickname dialog, and nickname reads the
 * shown name back. Each test closes its AppDriver in try-with-resources, so the backend never
 * outlives its test.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.garveto.Waits;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.LoginTo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile panel opened from the home screen's entry by a person who logged in earlier. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * signIn runs before launch, so the account is in place when the home screen first shows; the
     * returned activity is later used to look up strings and the result code.
     */
    private static Activity openProfile(AppDriver app) {
        AppDriver.signIn(app.backend(), "13800000001");
        app.launch();
        app.key("ENTER"); // the entry shows the nickname and has the focus
        return app.current();
    }

    private static String nickname(AppDriver app) {
        return app.<TextView>view(R.id.tv_nick_name).getText().toString();
    }

    /** Opens the nickname row's edit dialog, types the name and confirms. */
    private static void changeNickname(AppDriver app, String name) {
        // ENTER on the focused nickname row opens the edit dialog.
        app.key("ENTER");
        // An empty name types nothing, so confirming sends an empty field; this is how the
        // empty-name toast is reached.
        if (!name.isEmpty()) app.text(name);
        // Moves focus from the text field down to the confirm button.
        app.key("DPAD_DOWN");
        app.key("ENTER");
    }

    @Test
    public void theProfileShowsTheAccountAndANewNicknameReachesTheServer() {
        try (AppDriver app = AppDriver.withBackend()) {
            Activity my = openProfile(app);
            // The expiry line appears only after the VIP check, so the texts are read after it
            // shows.
            app.until(() -> app.view(R.id.tv_vip_expiried).isShown()); // the VIP subscription outlives the server's time
            // The phone is masked as its first three digits, "***", then its last five:
            // 13800000001 gives 138***00001.
            assertTrue(app.texts().containsAll(Arrays.asList("听书达人", "138***00001", "会员到期：2099-12-31")));
            app.key("DPAD_RIGHT"); // the nickname row
            changeNickname(app, "");
            assertEquals(my.getString(R.string.dialog_change_nickname_is_empty), AppDriver.lastToast());
            changeNickname(app, "老王");
            app.until(() -> nickname(app).equals("老王"));
            assertNull(AppDriver.showingDialog());
            // Waits.result blocks until syncAccount's callback, so this reads the name back from
            // the server.
            assertEquals("老王", Waits.<LoginTo>result(cb -> new SdkPresenter().syncAccount(cb)).account.nickname);

            // With the backend stopped, the next change fails.
            app.backend().stop(); // a change that cannot reach the server takes its dialog down too
            // The dialogs shown so far are counted, so the check below counts only this attempt.
            int shown = ShadowDialog.getShownDialogs().size();
            changeNickname(app, "小李");
            app.until(() -> AppDriver.showingDialog() == null);
            // Exactly two new dialogs mean the failure shows no third one.
            assertEquals(shown + 2, ShadowDialog.getShownDialogs().size()); // the edit dialog, then "changing"
            // The failed change leaves the old name on screen.
            assertEquals("老王", nickname(app));
        }
    }

    @Test
    public void aUsernameThatIsAPhoneShowsMaskedWhateverThePhoneFieldHolds() {
        try (AppDriver app = AppDriver.withBackend()) {
            LoginTo login = AppDriver.signIn(app.backend(), "13900000005");
            // The saved record is edited before launch, so the app reads this edited record.
            login.account.username = "13900000005"; // an account named by its phone, with no phone field
            login.account.phone = null;
            UserInfoDao.saveUserData(RuntimeEnvironment.getApplication(), login);
            app.launch();
            app.key("ENTER");
            // Masking works from the username even though the phone field is null: 13900000005
            // gives 139***00005.
            assertEquals("139***00005", app.<TextView>view(R.id.tv_user_info_location).getText().toString());
        }
    }

    @Test
    public void loggingOutRemovesTheAccountAndTheHomeScreenShowsTheLoginEntry() {
        try (AppDriver app = AppDriver.withBackend()) {
            Activity my = openProfile(app);
            app.key("DPAD_RIGHT");
            app.key("DPAD_DOWN"); // the log-out row
            app.key("ENTER");
            // The first ENTER opens a confirmation showing the log-out text; the second ENTER
            // confirms it.
            assertTrue(app.texts().contains(my.getString(R.string.exit_this_user)));
            app.key("ENTER");
            assertTrue(app.current() instanceof MainActivity);
            // The profile activity finishes with result code 11, and the home screen is in front
            // again.
            assertEquals(11, shadowOf(my).getResultCode());
            // Both the stored authorization and the stored user data are cleared.
            assertNull(UserInfoDao.getAuthorization(my));
            assertNull(UserInfoDao.getUserData(my));
            assertEquals(my.getString(R.string.login), app.<TextView>view(R.id.btn_login).getText().toString());
        }
    }
}

package com.garveto.baitingtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garveto.Waits;
import com.garveto.backend.Backend;
import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.MsgPreKeyEntity;
import com.garveto.baitingsdk.entity.ServiceCode;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.model.Api;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.play.PlayService;
import com.garveto.baitingsdk.util.NetworkHelper;
import com.garveto.baitingsdk.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the host's part for the app under Robolectric, as Android would: starts activities the app starts
 * (delivering results when they finish), creates and destroys PlayService when the app binds or stops it,
 * lets any audio URL play, sends keys through the top window, types as the system keyboard would.
 * Used by the launcher and by the tests.
 */
public class AppDriver implements AutoCloseable {
    /** Audio length the host's media player reports for any URL. */
    public static final int MEDIA_DURATION_MS = 120_000;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final IntentForResult request;

        Entry(ActivityController<? extends Activity> controller, IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Intents no activity of this device answers (other apps, stores). */
    public final List<Intent> externalIntents = new ArrayList<>();
    private ServiceController<PlayService> service;
    private final Backend ownBackend;
    /** The driver of the app that runs now. */
    private static AppDriver running;

    /** Starts a backend of its own on a free port and points the app at it. */
    public static AppDriver withBackend() {
        Backend backend = Backend.start(0);
        System.setProperty(Api.BASE_URL_PROPERTY, backend.baseUrl());
        return new AppDriver(backend);
    }

    public AppDriver(Backend ownBackend) {
        this.ownBackend = ownBackend;
        running = this;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
        setNetwork(true);
        offerPlayService();
    }

    /** The TV's wired network, connected or not; the connectivity broadcast goes out as the system sends it. */
    public void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connected) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0,
                    true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", "ETHERNET");
        }
        shadowOf(cm).setActiveNetworkInfo(info);
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // sticky, as the system's
    }

    public Backend backend() {
        return ownBackend;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The channel meta-data of the installed app, as installing that flavour's build would; set it before the app
     * starts (in a test, before it reads the channel).
     */
    public static void setChannel(String channel) {
        ApplicationInfo info = shadowOf(RuntimeEnvironment.systemContext.getPackageManager())
                .getInternalMutablePackageInfo(R.class.getPackage().getName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("CHANNEL", channel);
    }

    /**
     * Logs the phone in through the SDK as PhoneLoginActivity does (the code the backend texted) and keeps the token
     * and the account where the app reads them: the state a person who logged in earlier has.
     */
    public static LoginTo signIn(Backend backend, String phone) {
        SdkPresenter sdk = new SdkPresenter();
        MsgPreKeyEntity key = Waits.result(cb -> sdk.getMsgPreKey(cb));
        ServiceCode service = Waits.result(cb -> sdk.requestCode("86", phone, "auth_phone", key.key, cb));
        LoginTo login = Waits.result(cb -> sdk.phoneFastLogin(service.service, "Android", phone, "86",
                backend.smsCode(phone), BaiTingSDK.getUuid(), cb));
        UserInfoDao.saveAuthorization(app(), login.token);
        UserInfoDao.saveUserData(app(), login);
        return login;
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity that answers the intent (explicit, or resolved by action). */
    public Activity start(Intent intent) {
        startActivity(intent, null);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent, IntentForResult request) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                externalIntents.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            externalIntents.add(intent);
            return;
        }
        Entry below = stack.peek();
        if (below != null) below.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(new Entry(controller, request));
        controller.setup();
        controller.windowFocusChanged(true);
        if (below != null) {
            below.controller.windowFocusChanged(false);
            below.controller.stop();
        }
        idle(0);
    }

    /** Follows what the app asked of the host since the last call: started and finished activities, the player service. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                startActivity(next.intent, next.requestCode >= 0 ? next : null);
                changed = true;
            }
            if (!stack.isEmpty() && current().isFinishing()) {
                finishTop();
                changed = true;
            }
            if (shadowOf(app()).getNextStoppedService() != null && service != null) {
                service.destroy();
                offerPlayService();
                changed = true;
            }
        }
    }

    private void finishTop() {
        Entry top = stack.pop();
        Activity finished = top.controller.get();
        top.controller.pause();
        Entry below = stack.peek();
        if (below != null) {
            if (top.request != null) {
                shadowOf(below.controller.get()).receiveResult(top.request.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            below.controller.restart().resume().windowFocusChanged(true);
        }
        top.controller.stop().destroy();
    }

    /** A created PlayService, bound when the app binds it (BIND_AUTO_CREATE), as the system would. */
    private void offerPlayService() {
        service = Robolectric.buildService(PlayService.class).create();
        IBinder binder = service.get().onBind(new Intent(app(), PlayService.class));
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayService.class), binder);
        shadowOf(app()).setUnbindServiceCallsOnServiceDisconnected(false); // Android calls it only when the service dies
    }

    /** Runs the main looper for this long (posted work and timers), following the app. */
    public void idle(long ms) {
        long last = System.currentTimeMillis();
        long end = last + ms;
        do {
            long now = System.currentTimeMillis();
            // the looper's clock keeps pace with real time, which the player's progress timer runs on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
            if (ms > 0) sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds (network replies arrive on the main looper), 10 s at most. */
    public void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out; focus " + focus() + ", screen shows " + texts());
            idle(20);
        }
    }

    /** Presses and releases a key (e.g. "DPAD_RIGHT", "ENTER", "BACK") in the top window. */
    public void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        View root = topWindow();
        Object viewRoot = ReflectionHelpers.callInstanceMethod(root, "getViewRootImpl");
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            ReflectionHelpers.callInstanceMethod(viewRoot, "dispatchInputEvent",
                    ClassParameter.from(InputEvent.class, new KeyEvent(action, code)));
        }
        idle(300);
    }

    /** Types into the focused field as the system keyboard would (through its input connection). */
    public void text(String word) {
        View focus = topWindow().findFocus();
        focus.onCreateInputConnection(new EditorInfo()).commitText(word, 1);
        idle(300);
    }

    /** The decor view of the top window: the last dialog still showing, else the top activity. */
    public View topWindow() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            if (!decor.hasWindowFocus()) {
                ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl"),
                        "windowFocusChanged", ClassParameter.from(boolean.class, true));
                shadowOf(Looper.getMainLooper()).idle();
            }
            return decor;
        }
        return current().getWindow().getDecorView();
    }

    /** The last dialog of the top activity still showing (another activity's dialogs stay behind its window). */
    public static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == running.current()) return dialog;
        }
        return null;
    }

    /** The windows of the popups (a field's suggestion list) showing over the top activity. */
    private List<View> showingPopups() {
        List<View> out = new ArrayList<>();
        for (View decor : WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((WindowManager.LayoutParams) decor.getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && activityOf(decor.getContext()) == current()) out.add(decor);
        }
        return out;
    }

    private static Context activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    /** The focused view of the top window, described: its class, text or description, and id. */
    public String focus() {
        View focus = topWindow().findFocus();
        return focus == null ? "none" : focus.getClass().getSimpleName()
                + (focus instanceof TextView ? " '" + ((TextView) focus).getText() + "'" : "")
                + (focus.getContentDescription() != null ? " (" + focus.getContentDescription() + ")" : "")
                + (focus.getId() != View.NO_ID ? " #" + focus.getResources().getResourceEntryName(focus.getId()) : "");
    }

    /** The texts shown in the top activity and any dialog or popup on it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current() != null) walk(current().getWindow().getDecorView(), v -> addText(out, v));
        Dialog dialog = showingDialog();
        if (dialog != null) walk(dialog.getWindow().getDecorView(), v -> addText(out, v));
        for (View popup : showingPopups()) walk(popup, v -> addText(out, v));
        return out;
    }

    private static void addText(List<String> out, View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
    }

    /** Finds the shown view of that id in the top window. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        return (V) topWindow().findViewById(id);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void walk(View v, Consumer<View> visitor) {
        visitor.accept(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), visitor);
        }
    }

    /** Draws the top activity, with any dialog over its middle and any popup where it shows, into a PNG. */
    public void shot(File png) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        for (View popup : showingPopups()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
            canvas.save();
            canvas.translate(params.x, params.y);
            popup.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Finishes every activity, top first, as leaving the app would, and ends its process: the process-wide
     * singletons are gone for the next run in this JVM. Stops the backend it started.
     */
    @Override
    public void close() {
        while (!stack.isEmpty()) {
            current().finish();
            finishTop();
        }
        if (service != null) service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(PlayManager.class, "sManager", null);
        ReflectionHelpers.setStaticField(NetworkHelper.class, "helper", null);
        ReflectionHelpers.setStaticField(SPUtils.class, "mSp", null);
        if (ownBackend != null) ownBackend.stop();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

package com.garveto.baitingtv;

import android.content.Intent;

import com.garveto.backend.Backend;
import com.garveto.baitingsdk.model.Api;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app for a person to try (not a test: surefire's default includes skip this name). The host is
 * Robolectric on a TV screen. See the README:
 *   mvn -q test -Dtest=StartApp [-Dsteps="key:DPAD_RIGHT;key:ENTER;shot"] [-Daction=android.intent.action.SEARCH]
 *       [-Dchannel=xiaomi|hisense] [-Dmi.app.id=DIGITS] [-Dbaiting.api=http://127.0.0.1:8080/]
 * Steps come from -Dsteps (";"-separated) or, with -Dsteps=stdin, one per line from standard input:
 * key:NAME (DPAD_UP/DOWN/LEFT/RIGHT, ENTER, BACK, DEL ...), text:WORD, wait:MS, shot, quit.
 * Each shot writes target/screens/NN.png and prints the focused view and the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = StartApp.InstalledApplication.class)
public class StartApp {

    /**
     * MyApplication as the installed flavour's build has it: the channel meta-data and Xiaomi's app id (which the
     * owner's build fills) are in place before MyApplication and the first activity read them.
     */
    public static class InstalledApplication extends MyApplication {
        @Override
        public void onCreate() {
            if (System.getProperty("channel") != null) AppDriver.setChannel(System.getProperty("channel"));
            if (System.getProperty("mi.app.id") != null) Constant.MI_APP_ID = System.getProperty("mi.app.id");
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        String api = System.getProperty(Api.BASE_URL_PROPERTY, Api.DEFAULT_BASE_URL);
        Backend backend = null;
        if (!answers(api)) {
            backend = Backend.start(new URL(api).getPort());
            System.out.println("[StartApp] backend stand-in started at " + backend.baseUrl());
        }
        try (AppDriver app = new AppDriver(backend)) {
            String action = System.getProperty("action");
            if (action == null) {
                app.launch();
            } else {
                app.start(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
            }
            app.idle(1500);
            String script = System.getProperty("steps", "shot");
            Iterator<String> steps = "stdin".equals(script)
                    ? new BufferedReader(new InputStreamReader(System.in)).lines().iterator()
                    : Arrays.asList(script.split(";")).iterator();
            int shots = 0;
            int intents = 0;
            while (steps.hasNext()) {
                String step = steps.next().trim();
                if (step.equals("quit")) break;
                if (step.startsWith("key:")) app.key(step.substring(4));
                else if (step.startsWith("text:")) app.text(step.substring(5));
                else if (step.startsWith("wait:")) app.idle(Long.parseLong(step.substring(5)));
                else if (step.equals("shot")) shot(app, shots++);
                else if (!step.isEmpty()) System.out.println("[StartApp] unknown step: " + step);
                for (; intents < app.externalIntents.size(); intents++) {
                    System.out.println("[StartApp] intent to another app: " + app.externalIntents.get(intents).toUri(0));
                }
            }
        }
    }

    private static void shot(AppDriver app, int n) throws Exception {
        File png = new File(String.format("target/screens/%02d.png", n));
        app.shot(png);
        System.out.println("[StartApp] " + png + "  " + app.current().getClass().getSimpleName() + "  focus=" + app.focus()
                + "  texts=" + app.texts() + "  toast=" + AppDriver.lastToast());
    }

    private static boolean answers(String api) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(api).openConnection();
            connection.setConnectTimeout(500);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Tests the full player screen, the home screen's play bar and the playback service. They are
 * driven with remote keys, media-button broadcasts and direct PlayManager calls, while
 * Robolectric's ShadowMediaPlayer supplies the media. open starts PlaybackActivity with the extras
 * a book page uses and waits for its chapter list, and playPause presses the focused button and
 * waits for PlayManager's state. service and player read the service's state and its MediaPlayer
 * by reflection. Key-driven steps assume that the player's first focus is the play/pause button.
 */
package com.garveto.baitingtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.garveto.baitingtv.AppDriver.MEDIA_DURATION_MS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.garveto.Waits;
import com.garveto.baitingsdk.entity.BookHistoryEntity;
import com.garveto.baitingsdk.entity.BookSectionEntity;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingsdk.download.db.DownloadDBManager;
import com.garveto.baitingsdk.download.db.entity.SectionTabEntity;
import com.garveto.baitingsdk.download.encrypt.AESFileUtils;
import com.garveto.baitingsdk.util.CacheFileHelp;
import com.garveto.baitingsdk.util.FileUtil;
import com.garveto.baitingtv.ui.play.PlayList;
import com.garveto.baitingtv.ui.play.PlaybackActivity;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The full player, the play bar and the player service, against the backend and Robolectric's media PlayManager.getInstance(). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** PlaybackActivity as the book details open it (ActivityRequest.goPlaybackActivityActivity). */
    private static Activity open(AppDriver app, long book, long section) {
        // The offset of 0 and the null action are passed explicitly, the way a book page opens the
        // player.
        app.start(new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class).putExtra("book_id", book)
                .putExtra("section_id", section).putExtra("offset", 0).putExtra("action", (String) null));
        // Returns only once the chapter-list label shows, so callers press keys against the loaded
        // screen.
        app.until(() -> app.texts().contains("章节列表"));
        return app.current();
    }

    /** Presses the focused play/pause button (the player's first focus) and waits for the state. */
    private static void playPause(AppDriver app, boolean playing) {
        app.key("ENTER");
        // Waits for PlayManager rather than the button's look, because starting and pausing can
        // complete after the key event.
        app.until(() -> PlayManager.getInstance().isPlaying() == playing);
    }

    private static String currentTime(AppDriver app) {
        // Index 2 of the shown texts is the elapsed time; the tests below read index 1 as the
        // section title and index 3 as the duration, so reordering the layout's texts breaks these
        // reads.
        return app.texts().get(2);
    }

    @Test
    public void aFreeSectionPlaysShowsItsProgressAndItsPositionReachesTheHistory() {
        try (AppDriver app = AppDriver.withBackend()) {
            AppDriver.signIn(app.backend(), "13900000061");
            open(app, 1001, 10011);
            playPause(app, true);
            assertEquals(10011, PlayManager.getInstance().getSectionId());
            // About three seconds of play move the elapsed time off 0:00.
            app.idle(3000);
            assertNotEquals("0:00", currentTime(app));
            playPause(app, false);
            // After the pause, the newest history row must name section 10011 and hold at least 2
            // s, a bound below the 3000 ms idled that leaves room for start-up time.
            BookHistoryEntity last = Waits.<BookHistoryTo>result(cb -> new SdkPresenter().getBookHistoryList("-1", cb)).get(0);
            assertEquals(10011, last.section.id);
            assertTrue(last.position >= 2);
        }
    }

    @Test
    public void pauseAndPlayThenNextPlaysTheNextSectionAndTheButtonStillPauses() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            playPause(app, true);
            playPause(app, false);
            playPause(app, true);
            // Right moves the focus from play/pause to skip-next.
            app.key("DPAD_RIGHT");
            app.key("ENTER"); // skip next
            app.until(() -> PlayManager.getInstance().getSectionId() == 10012 && PlayManager.getInstance().isPlaying());
            assertTrue(app.texts().contains("第2章"));
            app.idle(2500);
            assertNotEquals("0:00", currentTime(app)); // 第2章 is 180 s long, the player says 120 s
            assertEquals("2:00", app.texts().get(3));
            // Left returns the focus to play/pause, and pausing there confirms that the button
            // still toggles after the skip.
            app.key("DPAD_LEFT");
            playPause(app, false);
        }
    }

    @Test
    public void loggedOutAPaidSectionIsRefusedWithATip() {
        try (AppDriver app = AppDriver.withBackend()) {
            // Section 10013 is paid. With no signed-in user, ENTER must leave playback stopped and
            // show the login tip.
            open(app, 1001, 10013);
            app.key("ENTER");
            app.idle(1500);
            assertFalse(PlayManager.getInstance().isPlaying());
            assertEquals("请先登录再收听", AppDriver.lastToast());
        }
    }

    @Test
    public void loggedInNextToAPaidSectionAsksToBuyItAndThenPlaysIt() {
        try (AppDriver app = AppDriver.withBackend()) {
            AppDriver.signIn(app.backend(), "13800000001");
            open(app, 1001, 10012);
            playPause(app, true);
            app.key("DPAD_RIGHT");
            app.key("ENTER"); // skip next: 第3章 costs 5
            app.until(() -> AppDriver.showingDialog() != null);
            assertTrue(app.texts().toString(), app.texts().contains("确定要花5.0朗币购买本章节吗？"));
            // ENTER confirms the buy dialog; only after the purchase does PlayManager move to
            // 10013 and play.
            app.key("ENTER");
            app.until(() -> PlayManager.getInstance().getSectionId() == 10013 && PlayManager.getInstance().isPlaying());
        }
    }

    @Test
    public void thePlayBarInvitesToTryThenShowsTheBookPlayedLastAndGoesBackToItsPlayer() {
        try (AppDriver app = AppDriver.withBackend()) {
            app.launch();
            // The play bar's next button gets the focus directly. Nothing has played yet, so
            // pressing it must show the try-listening toast and open no dialog.
            app.view(R.id.playbar_iv_next).requestFocus();
            app.key("ENTER");
            assertEquals(app.current().getString(R.string.try_lisen), AppDriver.lastToast());
            assertEquals(null, AppDriver.showingDialog());
            app.current().finish(); // the person leaves the app, then comes back to play
            app.idle(0);
            open(app, 1001, 10012);
            playPause(app, true);
            app.key("BACK"); // hides the controls
            app.key("BACK");
            app.launch();
            // Back on the home screen, the play bar must show the book and section that played
            // last.
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("山海旧事", "第2章")));
            app.view(R.id.play_bar_tv_go_play).requestFocus();
            app.key("ENTER");
            app.until(() -> app.current() instanceof PlaybackActivity && app.texts().contains("章节列表"));
            // The reopened player must show section 2 at index 1 and still be playing, not start
            // over stopped.
            assertEquals("第2章", app.texts().get(1));
            assertTrue(PlayManager.getInstance().isPlaying());
        }
    }

    @Test
    public void theSleepTimerPausesAndCanBeSetAgain() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            // Two rounds check that the timer can be set again after it has paused playback once.
            for (int round = 0; round < 2; round++) {
                if (!PlayManager.getInstance().isPlaying()) playPause(app, true);
                // setAlarm(1) asks for one minute. The wait confirms that mCurrentStopTime took
                // that value before the task's counter is changed.
                PlayManager.getInstance().setAlarm(1);
                app.until(() -> ReflectionHelpers.<Integer>getField(PlayManager.getInstance(), "mCurrentStopTime") == 1);
                Object task = ReflectionHelpers.getField(PlayManager.getInstance(), "mTimeTask");
                // Writing 60 into the task's shared counter array makes the countdown expire
                // without a real minute passing.
                ReflectionHelpers.<int[]>getField(task, "val$nowTime")[0] = 60; // the minute has passed
                app.until(() -> !PlayManager.getInstance().isPlaying());
            }
        }
    }

    @Test
    public void theServiceShowsItsNotificationTakesMediaKeysAndPausesForNoiseAndCalls() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            playPause(app, true);
            NotificationManager nm = (NotificationManager) app.current().getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification's content intent is unwrapped to its saved Intent, which must open
            // PlaybackActivity for book 1001.
            Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
            assertEquals(PlaybackActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(1001, tap.getLongExtra("book_id", 0));
            // mediaKey idles after sending, so pause and play can be asserted at once; next loads
            // a new section, so its result is polled.
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_PAUSE);
            assertFalse(PlayManager.getInstance().isPlaying());
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY);
            assertTrue(PlayManager.getInstance().isPlaying());
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_NEXT);
            app.until(() -> PlayManager.getInstance().getSectionId() == 10012 && PlayManager.getInstance().isPlaying());
            // The becoming-noisy broadcast, sent when audio output is unplugged, must pause
            // playback.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            app.until(() -> !PlayManager.getInstance().isPlaying());
            playPause(app, true);
            TelephonyManager tm = (TelephonyManager) app.current().getSystemService(Context.TELEPHONY_SERVICE);
            // An off-hook call state must pause playback as well.
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            app.until(() -> !PlayManager.getInstance().isPlaying());
        }
    }

    private static Object service() {
        // Returns null until PlayManager's mService is set, so player and the waits can test it
        // without throwing.
        return ReflectionHelpers.getField(PlayManager.getInstance(), "mService");
    }

    private static MediaPlayer player() {
        return service() == null ? null : ReflectionHelpers.<MediaPlayer>getField(service(), "mPlayer");
    }

    @Test
    public void whileTheAudioLoadsAPauseHoldsAndAnErrorIsNotTakenForItsEnd() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            // Every source now reports MEDIA_DURATION_MS and a 1500 ms preparation delay, so a
            // pause can arrive before preparation ends.
            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 1500));
            app.key("ENTER");
            app.until(() -> player() != null && ReflectionHelpers.<Integer>getField(service(), "mState") == 2); // preparing
            // The pause is sent during preparation and must still hold 2000 ms later, after
            // preparation has finished; a play key then starts playback.
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_PAUSE);
            app.idle(2000);
            assertFalse(PlayManager.getInstance().isPlaying());
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY);
            assertTrue(PlayManager.getInstance().isPlaying());

            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(0, -1)); // never prepares
            PlayManager.getInstance().playSection(1001, 10012);
            app.until(() -> ReflectionHelpers.<Integer>getField(service(), "mState") == 2);
            // The listener gets an unknown error while the source is preparing.
            shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); // the source fails
            app.idle(1000);
            // The state must become -1, and the section id still at 10012 shows that the error did
            // not move playback on to the next section.
            assertEquals(-1, (int) ReflectionHelpers.<Integer>getField(service(), "mState"));
            assertEquals(10012, PlayManager.getInstance().getSectionId());
        }
    }

    @Test
    public void afterASectionEndsAndTheNextPlaysAnOfflinePreviousKeepsItPlaying() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            playPause(app, true);
            // Seeking to one second before MEDIA_DURATION_MS lets completion fire soon, and
            // completion must advance to 10012 and keep playing.
            PlayManager.getInstance().seekTo(MEDIA_DURATION_MS - 1000);
            app.until(() -> PlayManager.getInstance().getSectionId() == 10012 && PlayManager.getInstance().isPlaying());
            // Offline, the previous key must show the network tip and leave the current section
            // playing.
            app.setNetwork(false);
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            assertEquals("请连接网络后重试", AppDriver.lastToast());
            assertTrue(PlayManager.getInstance().isPlaying());
        }
    }

    @Test
    public void anotherBookPlayedAfterTheAppWasLeftPlaysWithItsOwnDetails() {
        try (AppDriver app = AppDriver.withBackend()) {
            open(app, 1001, 10011);
            playPause(app, true);
            app.current().finish();
            app.launch().finish(); // the person leaves the app: the home screen releases the player
            app.idle(0);
            // A second book is played after the home screen released the player; the play bar must
            // then show its title and section, not the first book's.
            open(app, 1002, 10021);
            playPause(app, true);
            app.current().finish();
            app.launch();
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("长夜灯火", "第1章")));
        }
    }

    /**
     * Sends a key-down and then a key-up broadcast aimed at the app's own package, then idles 500
     * ms so both are handled before the caller asserts.
     */
    private static void mediaKey(AppDriver app, int code) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        }
        app.idle(500);
    }

    @Test
    public void aDownloadedSectionPlaysFromItsDecryptedFile() throws Exception {
        try (AppDriver app = AppDriver.withBackend()) {
            Context context = RuntimeEnvironment.getApplication();
            // what a download of 山海旧事's first section left: its encrypted file, its row, the book's details
            File audio = new File(context.getCacheDir(), "10011.mp3");
            Files.write(audio.toPath(), "ID3 audio of section 10011".getBytes(StandardCharsets.UTF_8));
            // testAESJia encrypts the plain file and returns the key at index 0 and the encrypted
            // file's path at index 1; these fill the download row for section 10011 of book 1001.
            List<String> keyAndPath = AESFileUtils.testAESJia(audio.getPath(), context);
            SectionTabEntity section = new SectionTabEntity();
            section.setSectionID(10011);
            section.setBookID(1001);
            section.setSecKey(keyAndPath.get(0));
            section.setLocPath(keyAndPath.get(1));
            DownloadDBManager.INSTANCE.replaceSectionTabEntity(section);
            BookDetailTo details = Waits.result(cb -> new SdkPresenter().getBookDetails(1001, cb));
            // The book details are fetched from the backend and stored as JSON under the key
            // 1001_bookdetailto.
            CacheFileHelp.saveCacheInFileAtPhone(context, "1001_bookdetailto", new Gson().toJson(details));

            open(app, 1001, 10011);
            playPause(app, true);
            // Playback must use the decrypted copy at temp/temp.mp3 in the disk cache directory,
            // and that copy must hold the original text, which shows the encryption round trip.
            String decrypted = FileUtil.getDiskCacheDir(context) + "/temp/temp.mp3";
            assertEquals(decrypted, ReflectionHelpers.getField(shadowOf(player()).getDataSource(), "dataSource"));
            assertEquals("ID3 audio of section 10011", new String(Files.readAllBytes(new File(decrypted).toPath()), StandardCharsets.UTF_8));

            // Reusing the row object changes only its section id and key, so the row for 10012
            // points at the same encrypted file.
            section.setSectionID(10012); // a second download whose key does not fit: it does not decrypt
            section.setSecKey("00");
            DownloadDBManager.INSTANCE.replaceSectionTabEntity(section);
            // The MediaPlayer is captured before the next key is sent, because after it the same
            // player object must still be in use.
            MediaPlayer before = player();
            mediaKey(app, KeyEvent.KEYCODE_MEDIA_NEXT);
            app.idle(1000);
            assertTrue("the first section's file is not played again as the second", before == player());
        }
    }

    @Test
    public void aPlayListClearedPastItsStartAndFilledAgainStepsFromItsFirstEntry() {
        PlayList list = new PlayList();
        for (int i = 0; i < 3; i++) list.add(new BookSectionEntity());
        // Position 2 is the last of three entries, so the later steps show whether clear resets
        // it.
        list.setCurrentPosition(2);
        list.clear();
        BookSectionEntity first = new BookSectionEntity(), second = new BookSectionEntity();
        list.add(first);
        list.add(second);
        // The two new entries sit at indexes 0 and 1 and the position starts at 0, so previous
        // gives null, next moves to the second entry, and previous returns to the first.
        assertEquals(null, list.previous());
        assertEquals(second, list.next());
        assertEquals(first, list.previous());
    }
}

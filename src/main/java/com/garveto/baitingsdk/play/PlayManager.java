/*
 * Coordinates audiobook playback through a bound PlayService, with one shared instance handed out
 * by getInstance. A play request stores the book, section, offset and type, then binds and starts
 * the service if needed. Once bound, it plays a decrypted downloaded file or fetches book details
 * and a stream URL, and paid sections are gated on login, subscription expiry or purchase. State
 * changes reported back by the service drive the media session, notifications, audio focus and the
 * noisy and call listeners, and are forwarded to registered Callback listeners. A sleep timer and
 * a once-a-second progress timer notify the same listeners. init must run before any call that
 * needs a Context.
 */
package com.garveto.baitingsdk.play;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.download.db.DownloadDBManager;
import com.garveto.baitingsdk.download.db.entity.BookTabEntity;
import com.garveto.baitingsdk.download.db.entity.SectionTabEntity;
import com.garveto.baitingsdk.download.encrypt.AESFileUtils;
import com.garveto.baitingsdk.entity.BookSectionEntity;
import com.garveto.baitingsdk.entity.DownloadEntity;
import com.garveto.baitingsdk.entity.HistoryBookEntity;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.presenter.ServicePresenter;
import com.garveto.baitingsdk.receiver.RemoteControlReceiver;
import com.garveto.baitingsdk.receiver.SimpleBroadcastReceiver;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.util.BaitingSDkLogger;
import com.garveto.baitingsdk.util.CacheFileHelp;
import com.garveto.baitingsdk.util.GetNetTimeCallBack;
import com.garveto.baitingsdk.util.NetworkHelper;
import com.garveto.baitingsdk.util.SPUtils;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingsdk.util.Url2Bitmap;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the bound service's state changes through onStateChanged and onShutdown. Most state
 * lives in instance fields that are shared between the main thread, the decryption and
 * cover-loading threads and the two Timer threads.
 */
public class PlayManager implements PlayService.PlayStateChangeListener {
    private String tag = PlayManager.class.getSimpleName();
    /**
     * Instance returned by getInstance, created on the first call.
     */
    private static PlayManager sManager = null;
    /**
     * Created by init; book details, play URLs and play history all go through it, so init must
     * run before any of them.
     */
    private static ServicePresenter sServicePresenter;
    private static String lang;
    /**
     * Application context from init; getContext throws IllegalStateException while it is null.
     */
    private static Context mContext;
    /**
     * 有声书id
     */
    private long mBookId;

    /**
     * 章节id
     */
    private long mSectionId;

    /**
     * 书籍信息详情
     */
    private BookDetailTo mBookDetailTo;
    /**
     * Index of the playing section in mBookDetailTo.sections. pre and next move it before checking
     * bounds, and play_down, cancleBuySection and getPosition clamp it back into 0..size-1.
     */
    private int currentPosition;
    /**
     * Section at currentPosition, read by decideSectionPlay to choose between fetching the URL and
     * asking listeners to buy.
     */
    private BookSectionEntity mBookSectionEntity;

    /**
     * Cover image for the current book, loaded by getBitmap and recycled in onShutdown.
     */
    private Bitmap mBitmap;

    /**
     * BIND_AUTO_CREATE creates the service if needed. mService stays null until
     * onServiceConnected, which then replays the stored book, section, offset and type through
     * playSection.
     */
    private void bindPlayService() {
        Context context = getContext();

        context.bindService(new Intent(getContext(), PlayService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding is skipped while mService is null, that is before connection or after release.
     */
    private void unbindPlayService() {
        if (null != mService) {
            Context context = getContext();
            context.unbindService(mConnection);
        }
    }

    /**
     * Started as well as bound, so the service keeps running without bound clients until
     * stopPlayService.
     */
    private void startPlayService() {
        Context context = getContext();
        context.startService(new Intent(getContext(), PlayService.class));
    }

    private void stopPlayService() {
        Context context = getContext();
        context.stopService(new Intent(getContext(), PlayService.class));
    }

    /**
     * Plays from the start of the section, as type "section".
     */
    public void playSection(long bookId, long sectionId) {
        playSection(bookId, sectionId, 0, "section");
    }

    public void playSection(long bookId, long sectionId, int offset) {
        playSection(bookId, sectionId, offset, "section");
    }

    /**
     * The type chooses the branch in the four-argument form; only "section" fetches online
     * details.
     */
    public void playSection(long bookId, long sectionId, String type) {
        BaitingSDkLogger.e(tag, "type ==  " + type);
        playSection(bookId, sectionId, 0, type);
    }


    /**
     * Entry point for all playback. All four arguments are stored first, so a call made before the
     * service is bound is replayed by onServiceConnected. Once bound, a downloaded section takes
     * precedence over the network. Without a download and without network only a toast is shown.
     * Otherwise a "section" request reuses cached details when they belong to the same book, or
     * fetches them.
     */
    public void playSection(long bookId, long sectionId, int offset, String type) {
        BaitingSDkLogger.e(tag, "playSection");
        BaitingSDkLogger.e(tag, "playSection mService=" + mService);
        // Whether the cached mBookDetailTo is of another book. It decides whether it can be reused
        // for this request and whether getBitmap reloads the cover.
        mBookIdChanded = mBookDetailTo == null || mBookDetailTo.book.id != bookId;
        mBookId = bookId;
        mSectionId = sectionId;
        mOffset = offset;
        mType = type;
        BaitingSDkLogger.e(tag, "mBookId == " + mBookId);
        BaitingSDkLogger.e(tag, "mSectionId == " + mSectionId);
        BaitingSDkLogger.e(tag, "mOffset == " + mOffset);
        BaitingSDkLogger.e(tag, "mType == " + mType);
        if (null != mService) {
            // Looks up the download database by section id. Any lookup exception yields null,
            // which falls through to the online branches.
            final SectionTabEntity sectionTabEntity = isDownLoad(mSectionId);
            BaitingSDkLogger.e(tag, "sectionTabEntity == " + sectionTabEntity);
            if (sectionTabEntity != null) {
                // Decryption and cache reads run off the calling thread; the results land in
                // tempPath and mBookDetailTo, which other threads also read.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        // A null path means the file could not be decrypted; then nothing plays
                        // and no message is shown.
                        tempPath = AESFileUtils.testAESJieMi(sectionTabEntity.
                                getLocPath(), sectionTabEntity.getSecKey(), getContext());
                        BaitingSDkLogger.e("tempPath  3  ", "" + tempPath);
                        if (tempPath != null) {
                            BaitingSDkLogger.e("tempPath  4  ", "播放下载");
                            // The literal "null" is the default marker for a missing preference
                            // entry.
                            String bookStr = SPUtils.getInstance(mContext).getString("" + mBookId, "null");
                            BaitingSDkLogger.e(tag, "bookStr == " + bookStr);
                            if (!"null".equals(bookStr)) {
                                mBookDetailTo = new Gson().fromJson(bookStr, BookDetailTo.class);
                            }
                            // The cache file written by the getBookDetails callback is read
                            // second, so when both sources exist the file's copy is the one kept.
                            String cacheInFileAtPhone = CacheFileHelp.getCacheInFileAtPhone(getContext(), mBookId + "_bookdetailto");
                            BaitingSDkLogger.e(tag, "cacheInFileAtPhone == " + cacheInFileAtPhone);
                            if (cacheInFileAtPhone != null) {
                                mBookDetailTo = new Gson().fromJson(cacheInFileAtPhone, BookDetailTo.class);
                            }
                            // Order matters: sub_isPlay reads sections at currentPosition, so the
                            // position is set from mSectionId first.
                            setSectionposition(mSectionId);
                            getBitmap();
                            sub_isPlay(tempPath);
                        }
                    }
                };
                thread.start();
            } else if (noNet()) {
                Toast("请连接网络后重试", 2);
                // mIsCompletion is set in onStateChanged around the automatic next() only.
                // Stepping currentPosition back leaves it on the section that just finished, since
                // the next one cannot be fetched offline.
                if (mIsCompletion) {
                    pause(true);
                    currentPosition--;
                }
            } else if ("section".equals(type)) {
                BaitingSDkLogger.e(tag, "播放章节");
                // Cached details are reused only for the same book; a different book, or no
                // details at all, forces a fetch.
                if (mBookDetailTo != null && !mBookIdChanded) {
                    setSectionposition(sectionId);
                    BaitingSDkLogger.e(tag, "currentposition== " + currentPosition);
                    setMediaplayerToPlay();
                } else {
                    BaitingSDkLogger.e(tag, "数据为null，获取数据");
                    // Makes the onNext callback in getData start playback even while the player
                    // already has a source.
                    mIsReplay = true;
                    getData();
                }
            }
        } else {
            BaitingSDkLogger.e(tag, "dispatch mService == null");
            // Binding delivers onServiceConnected, which calls playSection again with the fields
            // set above.
            bindPlayService();
            startPlayService();
        }
    }

    /**
     * 播放判定：1可播放 2未登录 3会员已过期
     */
    private int isPlay;
    /**
     * Path of the decrypted copy of a downloaded section, written by the worker thread in
     * playSection.
     */
    private String tempPath;

    /**
     * Access check for downloaded sections, ending in play_down. Free sections, and logged-in
     * users without a subscription, get isPlay 1. With a subscription, expiry is compared with the
     * time from TimeHelper.getNetTime. Once expired, freshly fetched details decide by
     * has_purchased when the network status is not -1; otherwise isPlay becomes 3. Not logged in
     * gives 2. The time and details callbacks may run later, so play_down can run after this
     * method returns.
     */
    private void sub_isPlay(final String tempPath) {
        BookSectionEntity bookSectionEntity = mBookDetailTo.sections.get(currentPosition);
        if (bookSectionEntity.pricing.is_free) {
            //免费章节
            BaitingSDkLogger.e(tag, "免费章节===");
            isPlay = 1;
            play_down(tempPath);
        } else {
            //收费章节
            if ((BaiTingSDK.getInstance().checkLogin(mContext))) {
                mUserinfo = UserInfoDao.getUserData(mContext);
                if (mUserinfo.subscription == null) {
                    isPlay = 1;
                    play_down(tempPath);
                } else {
                    final String expired_at = mUserinfo.subscription.expired_at;
                    TimeHelper.getNetTime(new GetNetTimeCallBack() {

                        @Override
                        public void setTime(long curentTime) {
                            BaitingSDkLogger.e(tag, "curentTime ==  " + curentTime);
                            BaitingSDkLogger.e(tag, "expired_at ==  " + expired_at);
                            // Uses <= so the exact expiry instant still plays: if expired_at
                            // converts to 5000 and curentTime is 5000, isPlay is 1; at 5001 the
                            // expired branch runs.
                            if (curentTime <= TimeHelper.timeToMillis(expired_at)) {
                                //会员未过期，可播放
                                BaitingSDkLogger.e(tag, "会员未过期===");
                                isPlay = 1;
                                play_down(tempPath);
                            } else {
                                BaitingSDkLogger.e(tag, "会员已过期===");
                                if (NetworkHelper.getInstance(mContext).getStatus() != -1) {
                                    sServicePresenter.getBookDetails(mBookId, new DataCallback<BookDetailTo>() {
                                        @Override
                                        public void onNext(BookDetailTo bookDetailTo) {
                                            mBookDetailTo = bookDetailTo;
                                            String result = new Gson().toJson(bookDetailTo);
                                            // Refreshes the same cache file key that playSection
                                            // reads for downloaded playback.
                                            CacheFileHelp.saveCacheInFileAtPhone(mContext, bookDetailTo.book.id + "_bookdetailto", result);
                                            // The position set earlier from mSectionId is used as
                                            // the index into the refreshed list.
                                            boolean has_purchased = mBookDetailTo.sections.get(currentPosition).account.has_purchased;
                                            if (has_purchased) {
                                                BaitingSDkLogger.e(tag, "单独购买，播放===");
                                                isPlay = 1;
                                            } else {
                                                //会员已过期 以及未购买
                                                BaitingSDkLogger.e(tag, "未购买，提示会员过期===");
                                                isPlay = 3;
                                            }
                                            play_down(tempPath);
                                        }
                                    });
                                } else {
                                    //没有网络情况下提示过期
                                    BaitingSDkLogger.e(tag, "没有网络===");
                                    isPlay = 3;
                                    play_down(tempPath);
                                }
                            }

                        }
                    });
                }
            } else {
                //未登录下
                BaitingSDkLogger.e(tag, "未登录状态===");
                isPlay = 2;
                play_down(tempPath);
            }
        }

    }


    /**
     * Acts on the isPlay code set by sub_isPlay. 1 plays the file. 2 and 3 use preOrNextstate to
     * undo the step that pre or next made, clamp the index, restore mSectionId from it and show a
     * toast. Example: next moves from index 4 to 5 and sets preOrNextstate to 2; if section 5 is
     * refused, the index goes back to 4 and mSectionId becomes that section's id.
     */
    private void play_down(String tempPath) {
        if (isPlay == 1) {
            mediaPlayerPlay(tempPath);
        } else if (isPlay == 2) {
            if (preOrNextstate == 1) {
                currentPosition++;
            } else if (preOrNextstate == 2) {
                currentPosition--;
            }
            // The clamp keeps the index valid even if the undo leaves it at -1 or past the end: -1
            // becomes 0, and size becomes size-1.
            if (currentPosition < 0) {
                currentPosition = 0;
            } else if (currentPosition >= mBookDetailTo.sections.size()) {
                currentPosition = mBookDetailTo.sections.size() - 1;
            }
            mBookSectionEntity = mBookDetailTo.sections.get(currentPosition);
            mSectionId = mBookSectionEntity.section.id.intValue();
            Toast("此章为付费下载章节，请登录后收听", 1);
        } else if (isPlay == 3) {
            if (preOrNextstate == 1) {
                currentPosition++;
            } else if (preOrNextstate == 2) {
                currentPosition--;
            }
            if (currentPosition < 0) {
                currentPosition = 0;
            } else if (currentPosition >= mBookDetailTo.sections.size()) {
                currentPosition = mBookDetailTo.sections.size() - 1;
            }
            mBookSectionEntity = mBookDetailTo.sections.get(currentPosition);
            mSectionId = mBookSectionEntity.section.id.intValue();
            Toast("您的会员已过期，请购买会员或章节后继续收听", 1);
        }
    }


    /**
     * Written only by pre (1) and next (2), so play_down undoes whichever of those two calls ran
     * most recently.
     */
    private int preOrNextstate = 0;//上一首下一首标志 1上一首 2下一首


    /**
     * Play/pause toggle. With a bound service, it pauses and resumes when the service reports
     * started; otherwise it makes a user pause and pushes the current position and duration to
     * listeners. Without a service, it restores the last session saved by savePlaySP and
     * savePlayProgress and binds, leaving playSection to onServiceConnected.
     */
    public void playSecondSection() {
        if (mService != null) {
            if (mService.isStarted()) {
                pause(false);
                rePlay();
            } else {
                // pause(true) marks the pause as the user's, so regained focus or a finished call
                // does not resume it.
                pause(true);
                for (Callback callback : mCallbacks) {
                    callback.onProgress(mService.getPosition(), mService.getDuration());
                }
            }
        } else {
            BaitingSDkLogger.e(tag, "playSecondSection  === mService == null");
            String bookstr = SPUtils.getInstance(getContext()).getString("FLOAT_PLAY_DETIAL", "");
            // FLOAT_PLAY_POSITION indexes the saved sections list to recover the section id.
            int position = SPUtils.getInstance(getContext()).getInt("FLOAT_PLAY_POSITION", 0);
            if (!"".equals(bookstr)) {
                BookDetailTo bookDetailTo = new Gson().fromJson(bookstr, BookDetailTo.class);
                mBookId = bookDetailTo.book.id;
                mSectionId = bookDetailTo.sections.get(position).section.id.intValue();
                mOffset = SPUtils.getInstance(getContext()).getInt("FLOAT_PLAY_offset", 0);
                mType = SPUtils.getInstance(getContext()).getString("FLOAT_PLAY_TYPE", "section");
                BaitingSDkLogger.e(tag, "mOffset === " + mOffset);
                bindPlayService();
                startPlayService();
            } else {
                // An empty saved detail means no session was ever saved, so only a toast is shown.
                Toast("少侠请先试听一章", 2);
            }
        }
    }

    /**
     * Saves the current section index and the whole book detail as JSON, so playSecondSection can
     * resume without the service. FLOAT_IS_PLAY chooses update for existing keys or save for the
     * first write, and that first write also sets it to true. A position of -1 is stored as 0.
     */
    public void savePlaySP() {
        SPUtils spUtils = SPUtils.getInstance(getContext());
        BaitingSDkLogger.e(tag, "是否曾经存储过 == " + spUtils.getValues("FLOAT_IS_PLAY", false));
        if (currentPosition == -1) {
            currentPosition = 0;
        }
        if (spUtils.getValues("FLOAT_IS_PLAY", false)) {
            spUtils.update("FLOAT_PLAY_POSITION", currentPosition);
            String s = new Gson().toJson(mBookDetailTo);
            spUtils.update("FLOAT_PLAY_DETIAL", s);
        } else {
            spUtils.save("FLOAT_PLAY_POSITION", currentPosition);
            spUtils.save("FLOAT_IS_PLAY", true);
            String s = new Gson().toJson(mBookDetailTo);
            spUtils.save("FLOAT_PLAY_DETIAL", s);
        }
    }

    /**
     * Called before pausing and on release and shutdown. It reads mService directly, so it needs a
     * bound service. The server history is posted only when logged in, online and with details
     * loaded. The local offset and duration are written in every case, with the same
     * update-or-save choice as savePlaySP.
     */
    public void savePlayProgress() {
        if (!(BaiTingSDK.getInstance().checkLogin(getContext())) || (NetworkHelper.getInstance(getContext()).getStatus() == NetworkHelper.NOT_NETWORK)) {
        } else {
            if (mBookDetailTo != null) {
                if (currentPosition < mBookDetailTo.sections.size()) {
                    // The position is sent in whole seconds by integer division: 95500 becomes 95.
                    sServicePresenter.postPlayHistory("section", mSectionId, mService.getPosition() / 1000, new DataCallback<HistoryBookEntity>() {
                        @Override
                        public void onNext(HistoryBookEntity historyBookEntity) {
                            BaitingSDkLogger.e(tag, "entity == " + historyBookEntity.id);
                        }
                    });
                }
            }
        }
        SPUtils spUtils = SPUtils.getInstance(getContext());
        if (spUtils.getValues("FLOAT_IS_PLAY", false)) {
            // FLOAT_PLAY_offset is what playSecondSection reads back into mOffset when resuming
            // without a service.
            spUtils.update("FLOAT_PLAY_offset", mService.getPosition());
            spUtils.update("FLOAT_PLAY_DURATION", mService.getDuration());
            BaitingSDkLogger.e(tag, "mService.getPosition() == " + mService.getPosition());
            BaitingSDkLogger.e(tag, "Service.getDuration() == " + mService.getDuration());
        } else {
            spUtils.save("FLOAT_PLAY_offset", mService.getPosition());
            spUtils.save("FLOAT_PLAY_DURATION", mService.getDuration());
            BaitingSDkLogger.e(tag, "mService.getPosition() == " + mService.getPosition());
            BaitingSDkLogger.e(tag, "Service.getDuration() == " + mService.getDuration());
        }
    }

    /**
     * Fetches book details for the current mBookId when online and the type is "section"; other
     * types do nothing. The result replaces mBookDetailTo, then either starts playback of
     * mSectionId or only saves the session and tells listeners to refresh.
     */
    public void getData() {
        BaitingSDkLogger.e(tag, "联网获取数据");
        if (NetworkHelper.getInstance(getContext()).getStatus() != NetworkHelper.NOT_NETWORK) {
            if ("section".equals(mType)) {
                sServicePresenter.getBookDetails(mBookId, new DataCallback<BookDetailTo>() {
                    @Override
                    public void onError(String exception) {
                        super.onError(exception);
                        BaitingSDkLogger.e(tag, "onError exception == " + exception);
                    }

                    @Override
                    public void onError(HttpExceptionEntity mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        // HTTP errors reach listeners as a toast; string errors are only logged.
                        Toast(mHttpExceptionBean.getMsg(), 2);
                    }

                    @Override
                    public void onNext(BookDetailTo bookDetailTo) {
                        mBookDetailTo = bookDetailTo;
                        // Playback starts when the bound player has no source yet or a replay was
                        // requested. Otherwise only the snapshot and the listeners are refreshed.
                        if (mService != null && (mService.isPlayNull() || mIsReplay)) {//播放
                            BaitingSDkLogger.e(tag, "联网得到数据后播放=======");
                            BaitingSDkLogger.e(tag, "mBookDetailTo=======" + String.valueOf(mBookDetailTo));
                            setSectionposition(mSectionId);
                            setMediaplayerToPlay();
                        } else {//仅刷新数据
                            BaitingSDkLogger.e(tag, "刷新界面");
                            savePlaySP();
                            for (Callback callback : mCallbacks) {
                                callback.onRefresh();
                            }
                        }
                    }
                });
            }
        } else {
            Toast("没有网络提示", 2);
        }
    }

    /**
     * Sends the message to every listener's onToast, and with no listeners it is dropped. The
     * second argument is passed through unchanged.
     */
    private void Toast(String content, int type) {
        if (!(mCallbacks == null || mCallbacks.isEmpty())) {
            for (Callback callback : mCallbacks) {
                callback.onToast(content, type);
            }
        }
    }

    /**
     * Loads the cover, takes the section at currentPosition, and lets decideSectionPlay choose
     * between playback and purchase.
     */
    private void setMediaplayerToPlay() {
        getBitmap();
        mBookSectionEntity = mBookDetailTo.sections.get(currentPosition);
        decideSectionPlay();
    }

    /**
     * Free or purchased sections fetch a play URL; any other section calls onBuy on every
     * listener. An index at or past the end of the list shows a toast and makes a user pause.
     */
    private void decideSectionPlay() {
        if (currentPosition < mBookDetailTo.sections.size()) {
            if (mBookSectionEntity != null) {
                if (mBookSectionEntity.pricing.is_free) {
                    getDownload(mSectionId);
                } else {
                    if (mBookSectionEntity.account.has_purchased) {
                        getDownload(mSectionId);
                    } else {
                        showBuyDialog();
                    }
                }
            }
        } else {
            Toast("已播放完成提示", 2);
            pause(true);
        }
    }

    private void showBuyDialog() {
        for (Callback callback : mCallbacks) {
            callback.onBuy();
        }
    }

    /**
     * isReplay true makes the fetch start playback; false only refreshes unless the player has no
     * source. Listeners get onRefresh now, and again after the fetch when it does not start
     * playback.
     */
    public void refreshData(boolean isReplay) {
        mIsReplay = isReplay;
        getData();
        for (Callback callback : mCallbacks) {
            callback.onRefresh();
        }
    }

    /**
     * lenth is in seconds while the position is scaled by 1000: at 30000 with lenth 5 it seeks to
     * 25000.
     */
    public void pre5s(int lenth) {
        if (null != mService) {
            mService.seekTo(mService.getPosition() - lenth * 1000);
        }
    }

    /**
     * Same scaling as pre5s: at 30000 with lenth 5 it seeks to 35000.
     */
    public void next5s(int lenth) {
        if (null != mService) {
            mService.seekTo(mService.getPosition() + lenth * 1000);
        }
    }

    /**
     * The flag is set before the null check, so it is recorded even with no service. Progress is
     * saved before pausing, so the stored offset is the one at the pause.
     */
    public void pause(boolean isPausedByUser) {
        BaitingSDkLogger.e(tag, "暂停播放");
        this.isPausedByUser = isPausedByUser;
        if (null != mService) {
            savePlayProgress();
            mService.pausePlayer();
        }
    }

    /**
     * With a player, the service resumes it; without one, the stored section starts again from
     * mOffset.
     */
    public void rePlay() {
        // Nothing happens when focus is denied.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestAudioFocus()) {
            if (null != mService) {
                if (null != mService.mPlayer) {
                    mService.resumePlayer();
                } else {
                    playSection(mBookId, mSectionId, mOffset);
                }

            }

        }
    }

    public void seekTo(int offset) {
        if (null != mService) {
            mService.seekTo(offset);

        }
    }

    /**
     * 前一首
     */
    public void pre() {
        // Decrements before checking, so index 0 becomes -1 and is then restored, with a pause and
        // a toast. Only the "section" type with loaded details starts playback; otherwise the
        // index stays decremented.
        preOrNextstate = 1;
        currentPosition--;
        if (currentPosition >= 0) {
            if ("section".equals(mType)) {
                if (mBookDetailTo != null) {
                    mSectionId = mBookDetailTo.sections.get(currentPosition).section.id.intValue();
                    playSection(mBookId, mSectionId, 0, mType);
                }
            }
        } else {
            currentPosition++;
            pause(false);
            Toast("已经是第一章", 2);
        }
    }

    /**
     * 下一首
     */
    public void next() {
        // At the last section the index is restored and playback pauses without marking a user
        // pause. Without details, a replaying fetch plays mSectionId, which next has left
        // unchanged.
        preOrNextstate = 2;
        currentPosition++;
        BaitingSDkLogger.e(tag, "next播放currentPosition == " + currentPosition);
        if ("section".equals(mType)) {
            if (mBookDetailTo != null) {
                if (currentPosition < mBookDetailTo.sections.size()) {
                    mSectionId = mBookDetailTo.sections.get(currentPosition).section.id.intValue();
                    playSection(mBookId, mSectionId, 0, mType);
                } else {
                    currentPosition--;
                    pause(false);
                    Toast("已经是最后一章", 2);
                }
            } else {
                mIsReplay = true;
                getData();
            }
        }
    }

    /**
     * 定时设置
     */
    private Timer mTimer;
    private TimerTask mTimeTask;
    /**
     * Sleep timer length in minutes: 0 means off, and -1 means stop when the current section
     * completes, which onStateChanged handles.
     */
    private int mStopTime;
    /**
     * Name of both the preferences file and its key; the value is reset to 0 when the timer fires
     * or when a -1 timer completes.
     */
    private final String ALARMSTOPTIME = "ALARMSTOPTIME";
    /**
     * Last value of mStopTime the running task saw; a difference makes the task restart its count.
     */
    private int mCurrentStopTime;

    /**
     * 0 and -1 cancel any running countdown, then tell listeners to hide the alarm (0) or show it
     * with -1. A positive value creates the task once and schedules a one-second Timer when none
     * is running; while a task runs, a new value is picked up on its next tick. Example:
     * setAlarm(30) counts ticks up to 1800 seconds, showing 1800, 1799 and so on, then pauses and
     * clears the timer.
     */
    public void setAlarm(final int minute) {
        mStopTime = minute;
        BaitingSDkLogger.e(tag, "mStopTime == " + mStopTime);
        if (mStopTime == 0 || mStopTime == -1) {
            mCurrentStopTime = mStopTime;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimeTask != null) {
                mTimeTask.cancel();
                mTimeTask = null;
            }
            if (mStopTime == 0) {
                for (Callback callback : mCallbacks) {
                    callback.onHideAlarm();
                }
            } else {
                for (Callback callback : mCallbacks) {
                    callback.onShowAlarm(-1);
                }
            }
        } else {
            // A one-element array lets the anonymous task change the tick count it captures.
            final int[] nowTime = {0};
            if (mTimeTask == null) {
                mTimeTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A changed mStopTime restarts the count from zero with the new length.
                        if (mCurrentStopTime != mStopTime) {
                            nowTime[0] = 0;
                            mCurrentStopTime = mStopTime;
                        }
                        // Post-increment: the first tick reads 0, so listeners first see the full
                        // mStopTime*60 seconds.
                        final int temp = nowTime[0]++;
                        if (mStopTime != 0 && temp >= mStopTime * 60) {
                            SharedPreferences.Editor ed = getContext().getSharedPreferences(ALARMSTOPTIME, Context.MODE_PRIVATE).edit();
                            ed.putInt(ALARMSTOPTIME, 0);
                            ed.commit();
                            // The player and its listeners run on the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    pause(true);
                                }
                            });
                            // Cleared after firing so a later setAlarm starts fresh; cancelling
                            // inside run stops further ticks.
                            mStopTime = 0;
                            mCurrentStopTime = 0;
                            for (Callback callback : mCallbacks) {
                                callback.onHideAlarm();
                            }
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                            mTimeTask.cancel();
                            mTimeTask = null;
                        } else {
                            for (Callback callback : mCallbacks) {
                                callback.onShowAlarm(mStopTime * 60 - temp);
                            }
                        }
                    }

                };
            }
            BaitingSDkLogger.e(tag, "mStopTime == " + mStopTime);
            BaitingSDkLogger.e(tag, "mTimer == " + mTimer);
            BaitingSDkLogger.e(tag, "mCurrentStopTime == " + mCurrentStopTime);
            // Schedules only when no Timer exists and the task has not yet seen this value,
            // starting at once with delay 0 and a 1000 ms period.
            if (mStopTime != 0 && mStopTime != -1 && mTimer == null && mCurrentStopTime != mStopTime) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTimer = new Timer();
                mTimer.schedule(mTimeTask, 0, 1000);
            }
        }
    }

    /**
     * Asks the server for a play URL for this section and mType. On success it plays from mOffset;
     * on an HTTP error, listeners get a toast.
     */
    private void getDownload(final long sectionId) {
        sServicePresenter.getPlayUrl(sectionId, mType, new DataCallback<DownloadEntity>() {
            @Override
            public void onNext(DownloadEntity downloadEntity) {
                mediaPlayerPlay(downloadEntity.url);
            }

            @Override
            public void onError(HttpExceptionEntity mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                Toast(mHttpExceptionBean.getMsg(), 2);

                BaitingSDkLogger.e(tag, "getDownload  onError == " + mHttpExceptionBean.getMsg());
            }
        });
    }

    /**
     * Nothing plays when audio focus is denied. The session is saved for playSecondSection before
     * play is called. mOffset is whatever the last playSection stored, which is 0 when called from
     * pre and next.
     */
    private void mediaPlayerPlay(String url) {
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestAudioFocus()) {
            savePlaySP();
            mService.play(url, mOffset);

        }
    }

    /**
     * Scans the sections for the id; when several match the last one wins, and when none matches
     * currentPosition keeps its old value. A sectionId of -1, or missing details, resets it to 0.
     * Example: ids 11, 12, 13 with sectionId 12 give 1.
     */
    private void setSectionposition(long sectionId) {
        if (sectionId != -1 && mBookDetailTo != null) {
            int i = 0;
            for (BookSectionEntity section : mBookDetailTo.sections) {
                if (sectionId == section.section.id.intValue()) {
                    currentPosition = i;
                }
                i++;
            }
        } else {
            currentPosition = 0;
        }
    }

    private boolean noNet() {
        if (NetworkHelper.getInstance(getContext()).getStatus() == NetworkHelper.NOT_NETWORK) {
            return true;
        }
        return false;
    }

    /**
     * The id is narrowed to int for the database lookup.
     */
    private SectionTabEntity isDownLoad(long sectionId) {
        SectionTabEntity sectionTabEntity = null;
        try {
            sectionTabEntity = DownloadDBManager.INSTANCE.getSectionTabEntity((int) sectionId);
        } catch (Exception e) {
        }
        return sectionTabEntity;
    }

    /**
     * Releases the player, unbinds, stops the service, then detaches the listener and drops
     * mService, so the next playSection binds again.
     */
    public void release() {
        if (null != mService) {
            mService.releasePlayer();
            unbindPlayService();
            stopPlayService();
            mService.setPlayStateChangeListener(null);
            mService = null;
        }
    }

    /**
     * Makes a user pause and, once a notification has been built, removes the foreground state
     * together with its notification.
     */
    public void notifiDel() {
        pause(true);
        if (mBuilder != null && mService != null) {
            mService.stopForeground(true);
        }

    }

    /**
     * 是否是未赋值状态
     *
     * @return
     */
    public boolean isServiceNull() {
        return mService == null;
    }

    public boolean isPlaying() {
        return (null != mService && mService.isPlaying());
    }

    public long getBookId() {
        return mBookId;
    }

    public long getSectionId() {
        return mSectionId;
    }

    /**
     * 0 before details are loaded; otherwise the price of the section at currentPosition.
     */
    public double getSectionPrice() {
        if (mBookDetailTo == null) {
            return 0d;
        }
        return mBookDetailTo.sections.get(currentPosition).pricing.price;
    }

    public int getSeekPosition() {
        if (mService == null) {
            return 0;
        }
        return mService.getPosition();
    }

    /**
     * Clamps currentPosition into the section list and keeps the clamped value. A non-negative
     * index needs mBookDetailTo loaded.
     */
    public int getPosition() {
        if (currentPosition < 0) {
            currentPosition = 0;
        } else if (currentPosition >= mBookDetailTo.sections.size()) {
            currentPosition = mBookDetailTo.sections.size() - 1;
        }
        return currentPosition;
    }

    private int mOffset;
    private String mType;
    /**
     * 取消购买时回到前一章并暂停
     */
    public void cancleBuySection() {
        // The index is floored at 0 at the first section, and the section id follows the new
        // index.
        if (mBookDetailTo != null) {
            currentPosition--;
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            mBookSectionEntity = mBookDetailTo.sections.get(currentPosition);
            mSectionId = mBookSectionEntity.section.id.intValue();
            pause(true);
        }

    }


    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PlayManager getInstance() {
        if (sManager == null) {
            sManager = new PlayManager();
        }
        return sManager;
    }

    /**
     * Must run before getContext and before any network request, since those use mContext and
     * sServicePresenter.
     */
    public static void init(Application app, String langType){
        mContext = app;
        lang = langType;
        sServicePresenter = new ServicePresenter();
    }

    public static synchronized void setLang(String language) {
        lang = language;
    }

    public static Context getContext() {
        if (null ==  mContext) {
            throw new IllegalStateException("请先在全局Application中调用 PlayManager.init() 初始化！");
        }
        return mContext;
    }


    private MediaSessionCompat mMediaSessionCompat;
    private BluetoothAdapter mBluetoothAdapter;
    private MyPhoneStateListener mMyPhoneStateListener;
    private NotificationCompat.Builder mBuilder;
    private LoginTo mUserinfo;

    /**
     * Listener contract for the UI. Methods are called directly on the thread that raises the
     * event, including the Timer threads for onProgress and the alarm methods.
     */
    public interface Callback {
        /**
         * 状态改变回调
         *
         * @param state
         */
        void onStateChanged(int state);

        /**
         * 播放进度回调
         *
         * @param curr
         * @param max
         */
        void onProgress(int curr, int max);

        /**
         * 刷新界面
         */
        void onRefresh();

        /**
         * 释放播放源
         */
        void onShutdown();

        /**
         * 显示定时
         *
         * @param time
         */
        void onShowAlarm(int time);

        /**
         * 隐藏定时
         */
        void onHideAlarm();

        /**
         * 提示购买
         */
        void onBuy();

        /**
         * Toast提示
         */
        void onToast(String content, int type);
    }

    /**
     * CopyOnWriteArrayList lets the Timer threads iterate while listeners are added or removed,
     * without ConcurrentModificationException.
     */
    private List<Callback> mCallbacks;


    public PlayManager() {
        mCallbacks = new CopyOnWriteArrayList<Callback>();


    }

    /**
     * Runs only while the session is active and requires mBookDetailTo loaded. The book title,
     * author and section title go into the metadata, and the playback state is refreshed with it.
     */
    private void changeMediaSessionMetadata(int state) {
        if (mMediaSessionCompat != null
                && mMediaSessionCompat.isActive()) {
            BaitingSDkLogger.e(tag, "bitmap == " + mBitmap);
            BaitingSDkLogger.e(tag, "mBookDetailTo == " + mBookDetailTo);
            BaitingSDkLogger.e(tag, "mBookDetailTo.book == " + mBookDetailTo.book);
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            MediaMetadataCompat build = builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mBookDetailTo.book.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mBookDetailTo.book.author.name)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mBookDetailTo.sections.get(currentPosition).section.title)
                    .build();
            mMediaSessionCompat.setMetadata(build);
            changeMediaSessionState(state);
        }
    }

    /**
     * Starts true, so the first getBitmap loads a cover.
     */
    private boolean mBookIdChanded = true;

    /**
     * Reloads the cover when the book changed or none is loaded. A downloaded book decodes its
     * local cover file; otherwise a thread downloads book.cover. An OutOfMemoryError while
     * decoding leaves mBitmap as it was.
     */
    private void getBitmap() {
        BookTabEntity bookTabEntity = null;
        try {
            bookTabEntity = DownloadDBManager.INSTANCE.getBookTabEntity((int) mBookId);
        } catch (Exception e) {
        }
        if (mBookIdChanded || mBitmap == null) {
            if (bookTabEntity != null) {
                try {
                    mBitmap = BitmapFactory.decodeFile(bookTabEntity.getCover());
                } catch (OutOfMemoryError e) {

                }
                BaitingSDkLogger.e(tag, "bookTabEntity.getCover() == " + bookTabEntity.getCover());
                BaitingSDkLogger.e(tag, "bitmap1111 == " + mBitmap);
            } else {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        mBitmap = Url2Bitmap.netPicToBmp(mBookDetailTo.book.cover);
                        BaitingSDkLogger.e(tag, "bitmap2222 == " + mBitmap);

                    }
                };
                thread.start();
            }
        }
    }

    /**
     * The reported state comes from isPlaying, not from the argument, so anything other than
     * playing shows as paused; a speed of 0 is passed along with the position.
     */
    private void changeMediaSessionState(int state) {
        if (mMediaSessionCompat == null || !mMediaSessionCompat.isActive()) {
            return;
        }
        BaitingSDkLogger.e(tag, "根据播放器状态，修改通知栏状态 state == " + state);
        int mediaSessionState = isPlaying() ?
                PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        mMediaSessionCompat.setPlaybackState(
                new PlaybackStateCompat.Builder()
                        .setState(
                                mediaSessionState,
                                mService.getPosition(),
                                0)
                        .setActions(
                                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                        .build()
        );
    }

    /**
     * isProgressUpdating is set true by ProgressTask once it has reported. timer is the shared
     * Timer, created on first use and cancelled in onShutdown.
     */
    private boolean isProgressUpdating = false;
    private Timer timer;

    /**
     * Duplicates are ignored; each new listener starts progress reporting.
     */
    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
            startProgressCallback();
        }
    }

    /**
     * While reporting is not active, another one-second ProgressTask is scheduled on the shared
     * timer.
     */
    private void startProgressCallback() {
        if (!isProgressUpdating) {
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new ProgressTask(), 0, 1000);
        }

    }

    /**
     * Runs every second. With no listeners, or no started service, it marks reporting inactive;
     * otherwise it sends position and duration to every listener. Exceptions are caught and
     * logged, so the Timer thread keeps running.
     */
    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (mCallbacks == null || mCallbacks.isEmpty() ||null == mService || !mService.isStarted()) {
                isProgressUpdating = false;
            } else {
                try {
                    for (Callback callback : mCallbacks) {
                        callback.onProgress(mService.getPosition(), mService.getDuration());
                    }
                    isProgressUpdating = true;
                } catch (Exception e) {
                    BaitingSDkLogger.e(tag, "ProgressTask遍历异常 ==  " + e.getMessage());
                }
            }
        }
    }

    public void unregisterCallback(Callback callback) {
        if (mCallbacks.contains(callback)) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * true until a non-user pause; focus gain and the end of a call resume playback only while it
     * is false.
     */
    private boolean isPausedByUser = true;


    private PlayService mService;
    /**
     * Forces getData to start playback after the fetch.
     */
    private boolean mIsReplay = false;
    /**
     * Last state from the service, recorded in onStateChanged.
     */
    private int mState = PlayService.STATE_IDLE;

    /**
     * Supplies notification builders; without it no notification is shown.
     */
    private NotificationAgent mNotifyAgent = null;


    private boolean mIsCompletion = false;

    /**
     * On connect, the service gets this manager as its listener, a media session is created, and
     * the stored request is replayed unless something is already playing. On disconnect, mService
     * is cleared, so the next playSection binds again.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((PlayService.PlayBinder) service).getService();
            mService.setPlayStateChangeListener(PlayManager.this);
            BaitingSDkLogger.e(tag, "onServiceConnected");
            startRemoteControl();
            if (!isPlaying()) {
                playSection(mBookId, mSectionId, mOffset, mType);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BaitingSDkLogger.e(tag, "onServiceDisconnected " + name);
            mService.setPlayStateChangeListener(null);
            mService = null;
        }
    };

    /**
     * Records mState, reacts to each state, then forwards the state to every listener.
     */
    @Override
    public void onStateChanged(int state) {
        mState = state;
        switch (state) {
            // INITIALIZED and PREPARED publish book and section metadata to the media session.
            case PlayService.STATE_INITIALIZED:
                changeMediaSessionMetadata(state);
                break;
            case PlayService.STATE_PREPARED:
                changeMediaSessionMetadata(state);
                break;
            case PlayService.STATE_STARTED:
                // STARTED registers the noisy receiver and the one phone listener again each time
                // (registering them again replaces the registration), and restarts progress
                // reporting.
                BaitingSDkLogger.e(tag, "启动状态");
                registerNoisyReceiver();
                notification(state);
                setSessionActive(true);
                changeMediaSessionState(state);
                startProgressCallback();
                break;
            case PlayService.STATE_PAUSED:
                BaitingSDkLogger.e(tag, "暂停状态");
                notification(state);
                changeMediaSessionState(state);

                break;
            // COMPLETED gives up focus. A -1 alarm resets to 0 and makes a user pause; any other
            // value starts the next section.
            case PlayService.STATE_COMPLETED:
                BaitingSDkLogger.e(tag, "播放完一首状态");
                releaseAudioFocus();
                notification(state);
                changeMediaSessionState(state);
                if (mStopTime == -1) {
                    mStopTime = 0;
                    SharedPreferences.Editor ed = getContext().getSharedPreferences(ALARMSTOPTIME, Context.MODE_PRIVATE).edit();
                    ed.putInt(ALARMSTOPTIME, 0);
                    ed.commit();
                    BaitingSDkLogger.e(tag, "定时当前首暂停");
                    pause(true);
                    for (Callback callback : mCallbacks) {
                        callback.onHideAlarm();
                    }
                } else {
                    mIsCompletion = true;
                    next();
                    mIsCompletion = false;
                }
                break;
            // STOPPED deactivates the session, which STARTED reactivates.
            case PlayService.STATE_STOPPED:
                BaitingSDkLogger.e(tag, "停止状态");
                unregisterNoisyReceiver();
                releaseAudioFocus();
                changeMediaSessionState(state);
                setSessionActive(false);
                break;
            // RELEASED saves progress while mService is still set.
            case PlayService.STATE_RELEASED:
                BaitingSDkLogger.e(tag, "释放状态");
                savePlayProgress();
                unregisterNoisyReceiver();
                releaseAudioFocus();
                break;
            case PlayService.STATE_ERROR:
                BaitingSDkLogger.e(tag, "错误状态");
                unregisterNoisyReceiver();
                releaseAudioFocus();
                notification(state);
                break;
        }

        for (Callback callback : mCallbacks) {
            callback.onStateChanged(state);

        }

    }

    /**
     * Progress is saved first, while mService is still usable. Then focus, the session,
     * notifications, listeners, the alarm and progress timers and the cover bitmap are released.
     */
    @Override
    public void onShutdown() {
        savePlayProgress();
        releaseAudioFocus();
        stopRemoteControl();
        mService.stopForeground(true);
        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(getContext());
        notifyManager.cancelAll();
        for (Callback callback : mCallbacks) {
            callback.onShutdown();

        }
        // Stops the call-state callbacks registered in registerNoisyReceiver.
        TelephonyManager tmgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(mMyPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            isProgressUpdating = false;
        }
        unsubscribe();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        System.gc();

    }

    /**
     * Pauses on a call without marking a user pause, so the IDLE state resumes playback. RINGING
     * pauses only when the ring stream volume is above 0.
     */
    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (!isPausedByUser) {
                        rePlay();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (isPlaying()) pause(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int ringvolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    if (ringvolume > 0) {
                        if (isPlaying()) pause(false);
                    }
                    break;
            }
        }
    }

    public void setNotificationAgent(NotificationAgent agent) {
        mNotifyAgent = agent;
    }

    public MediaSessionCompat getMediaSessionCompat() {
        return mMediaSessionCompat;
    }

    /**
     * Creates a media session on each service connection, routed to RemoteControlReceiver and
     * mSessionCallback, then activates it and publishes an initial state.
     */
    private void startRemoteControl() {
        ComponentName eventReceiver = new ComponentName(getContext(), RemoteControlReceiver.class);
        mMediaSessionCompat = new MediaSessionCompat(getContext(), "ContentValues", eventReceiver, null);
        mMediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSessionCompat.setCallback(mSessionCallback);
        setSessionActive(true);
        changeMediaSessionState(PlayService.STATE_IDLE);
    }

    private void setSessionActive(boolean active) {
        if (mMediaSessionCompat != null) {
            mMediaSessionCompat.setActive(active);

        }
    }

    /**
     * Maps media buttons and transport controls onto the manager: play resumes, pause makes a user
     * pause, skip calls next and pre, and seek goes to seekTo.
     */
    private MediaSessionCompat.Callback mSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onMediaButtonEvent mediaButtonEvent=" + mediaButtonEvent.getAction());
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPlay() {
            super.onPlay();
            rePlay();
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onPlay");
        }

        @Override
        public void onPause() {
            pause(true);
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onPause");
        }

        @Override
        public void onSkipToNext() {
            next();
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onSkipToNext");
        }

        @Override
        public void onSkipToPrevious() {
            pre();
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onSkipToPrevious");
        }

        @Override
        public void onStop() {
            super.onStop();
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onStop");
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            seekTo((int) pos);
            BaitingSDkLogger.e("ContentValues", "mSessionCallback onSeekTo pos=" + pos);
        }

    };

    private void stopRemoteControl() {
        if (mMediaSessionCompat != null) {
            mMediaSessionCompat.release();

        }
    }

    /**
     * Needs a NotificationAgent. From Lollipop on, the notification is posted with id 1; before
     * it, the service is put in the foreground with the same id.
     */
    private void notification(int state) {
        if (mNotifyAgent != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                notificationLollipop(state);
            } else {
                notificationPreLollipop(state);
            }
        }
    }

    private void notificationLollipop(int state) {
        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(getContext());
        mBuilder = mNotifyAgent.getBuilder(getContext(), this, state);
        notifyManager.notify(1, mBuilder.build());
    }

    private void notificationPreLollipop(int state) {
        mBuilder = mNotifyAgent.getBuilder(getContext(), this, state);
        mService.startForeground(1, mBuilder.build());
    }

    /**
     * Requests permanent focus on the music stream with mAfListener, which pauses and resumes
     * playback on focus changes.
     */
    private int requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        BaitingSDkLogger.e(tag, "requestAudioFocus by ");
        return audioManager.requestAudioFocus(mAfListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private int releaseAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        BaitingSDkLogger.e(tag, "releaseAudioFocus by ");
        return audioManager.abandonAudioFocus(mAfListener);
    }

    /**
     * Makes a user pause when output becomes noisy, such as unplugged headphones, or when the
     * Bluetooth headset profile reports disconnected.
     */
    private SimpleBroadcastReceiver mNoisyReceiver = new SimpleBroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    pause(true);
                    break;

                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    if (mBluetoothAdapter != null && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                        pause(true);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Called on each STARTED. It registers the receiver for both actions, and call-state listening
     * with a single MyPhoneStateListener.
     */
    private void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        mNoisyReceiver.register(getContext(), filter);

        TelephonyManager tpm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mMyPhoneStateListener == null) {
            mMyPhoneStateListener = new MyPhoneStateListener();
        }
        tpm.listen(mMyPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Only the receiver is unregistered; call-state listening stays until onShutdown.
     */
    private void unregisterNoisyReceiver() {
        mNoisyReceiver.unregister(getContext());
    }

    private AudioManager.OnAudioFocusChangeListener mAfListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            BaitingSDkLogger.e(tag, "onAudioFocusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 重新获得焦点且非用户暂停时恢复播放
                    if (!isPausedByUser) {
                        rePlay();
                    }
                    break;
                // Loss pauses with isPausedByUser false, so a later focus gain resumes playback.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) pause(false);

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 可降低音量继续播放，不做处理
                    break;
            }
        }
    };

    /**
     * Ends the presenter's pending requests; onShutdown calls it.
     */
    public void unsubscribe() {
        if (sServicePresenter != null) {
            sServicePresenter.unsubscribe();
        }
    }

}

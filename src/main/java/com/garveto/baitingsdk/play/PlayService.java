/*
 * Bound service that wraps one MediaPlayer and reports its lifecycle as integer states to a single
 * listener. play builds a fresh player through ensurePlayer, sets the source and prepares
 * asynchronously; the prepared callback then starts playback at the requested offset, unless a
 * pause came first. pause, stop, resume, seek and release act on whichever player is current, and
 * state changes reach the listener through setPlayerState only when the value actually differs.
 * onDestroy tells the listener about shutdown, releases the player and clears notifications.
 */
package com.garveto.baitingsdk.play;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.garveto.baitingsdk.util.BaitingSDkLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayService extends Service {

    private String tag = PlayService.class.getSimpleName();

    /**
     * 状态常量定义
     */
    @IntDef({STATE_IDLE, STATE_INITIALIZED, STATE_PREPARING, STATE_PREPARED,
            STATE_STARTED, STATE_PAUSED, STATE_STOPPED, STATE_COMPLETED, STATE_ERROR,STATE_RELEASED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Values mirror the MediaPlayer lifecycle; STATE_ERROR is negative and so lies outside the 0
     * to 8 range of the normal states.
     */
    public static final int STATE_IDLE = 0;  //空闲
    public static final int STATE_INITIALIZED = 1; //初始化
    public static final int STATE_PREPARING = 2;  //准备中
    public static final int STATE_PREPARED = 3;   // 准备完成
    public static final int STATE_STARTED = 4;   //播放
    public static final int STATE_PAUSED = 5;  //暂停
    public static final int STATE_STOPPED = 6;   //停止
    public static final int STATE_COMPLETED = 7;  //完成
    public static final int STATE_RELEASED = 8;  //释放
    public static final int STATE_ERROR = -1;

    /**
     * onStateChanged runs for every distinct state change; onShutdown runs from onDestroy before
     * the player is released.
     */
    public interface PlayStateChangeListener {
        void onStateChanged(@State int state);

        void onShutdown();
    }

    /**
     * Replaced on every play call and null before the first play or after releasePlayer, so
     * callers must check isPlayNull first.
     */
    public MediaPlayer mPlayer;


    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    private int mStopTime = 0;

    /**
     * Created lazily on the first bind and reused, so every client gets the same binder and
     * therefore the same service.
     */
    private PlayBinder mBinder;

    private PlayStateChangeListener mStateListener;

    @State
    private int mState = STATE_IDLE;

    /**
     * Repeated calls with the same state are dropped, so pausing twice produces a single PAUSED
     * callback.
     */
    private void setPlayerState(@State int state) {
        if (mState != state) {
            mState = state;
            if (mStateListener != null) {
                mStateListener.onStateChanged(mState);
            }
        }
    }

    public boolean isStarted() {
        return mState == STATE_STARTED;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /**
     * offset is captured by the prepared listener, so every play call needs a new player for its
     * offset to take effect.
     */
    private void ensurePlayer(final int offset) {

        try {
            if (mPlayer != null) {
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            }
            mPlayer = new MediaPlayer();
            // Reported even on a replay, so the listener sees, for example, STARTED followed by
            // IDLE.
            setPlayerState(STATE_IDLE);

            mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BaitingSDkLogger.e(tag, "OnPreparedListener =====");
                    BaitingSDkLogger.e(tag, "onPrepared  mediaPlayer == " + mp);
                    BaitingSDkLogger.e(tag, "onPrepared  mPlayer == " + mPlayer);
                    // Paused while preparing: it stays paused at the offset, and resumePlayer starts it.
                    if (mPlayer == mp && isPaused()) {
                        mp.seekTo(offset);
                        return;
                    }
                    setPlayerState(STATE_PREPARED);
                    // A prepared callback from a player that a later play call has already
                    // replaced does not start audio.
                    if (mPlayer == mp) {
                        doStartPlayer(offset);
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    BaitingSDkLogger.e(tag, "OnCompletionListener =====");
                    BaitingSDkLogger.e(tag, "getCurrentPosition ===== " + mp.getCurrentPosition());
                    BaitingSDkLogger.e(tag, "getDuration ===== " + mp.getDuration());
                    // Only an end within 1800 ms of the duration counts as complete. Example:
                    // duration 300000 and position 298500 gives 298500 >= 298200, so COMPLETED; a
                    // stream that stops at 120000 leaves the state unchanged.
                    if (mp.getCurrentPosition() >= mp.getDuration() - 1800) {
                        setPlayerState(STATE_COMPLETED);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    BaitingSDkLogger.e(tag, "OnErrorListener =====");
                    setPlayerState(STATE_ERROR);
                    // Handled here: MediaPlayer then does not call OnCompletionListener, so an error
                    // is not reported as COMPLETED.
                    return true;
                }
            });
            mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                }
            });

        } catch (Exception e) {
            BaitingSDkLogger.e(tag, "e == " + e.getMessage());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Reuses the binder already created by an earlier bind.
        if (mBinder == null) {
            mBinder = new PlayBinder();
        }
        BaitingSDkLogger.e(tag, "onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        BaitingSDkLogger.e(tag, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaitingSDkLogger.e(tag, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(tag, "onStartCommand flags=" + flags + " startId=" + startId);
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here, so a null intent on restart does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is told before teardown, then the player is released. All of this app's
        // notifications are then cancelled, not just the foreground one.
        if (mStateListener != null) {
            mStateListener.onShutdown();
        }
        releasePlayer();

        super.onDestroy();
        stopForeground(true);
        NotificationManagerCompat.from(this).cancelAll();
        BaitingSDkLogger.e(tag, "onDestroy");
    }

    /**
     * Returns 0 when there is no player or when the player throws, so callers cannot tell position
     * 0 from a failure.
     */
    public int getPosition() {
        int cur = 0;
        if (mPlayer != null) {
            try {
                cur = mPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cur;
    }

    /**
     * Same fallback as getPosition: 0 without a player or when the query throws.
     */
    public int getDuration() {
        int cur = 0;
        if (mPlayer != null) {
            try {
                cur = mPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cur;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public boolean isPlayNull() {
        return mPlayer == null;
    }


    /**
     * Order matters: the player must exist before setDataSource, and prepareAsync must follow it.
     * Playback only begins later, in onPrepared. On any failure the player is released and the
     * state becomes RELEASED.
     */
    public void play(String path, final int offset) {

        ensurePlayer(offset);

        try {

            mPlayer.setDataSource(path);
            setPlayerState(STATE_INITIALIZED);
            mPlayer.prepareAsync();
            setPlayerState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    /**
     * Starts first, then seeks to the offset; called only from onPrepared with the offset given to
     * play.
     */
    private void doStartPlayer(int offset) {
        mPlayer.start();
        mPlayer.seekTo(offset);
        setPlayerState(STATE_STARTED);
    }

    /**
     * Starts without seeking, so playback continues from the paused position.
     */
    private void doStartPlayer2() {
        mPlayer.start();
        setPlayerState(STATE_STARTED);
    }

    /**
     * Acts only in PAUSED; after STOPPED, COMPLETED or ERROR, play must be called again.
     */
    public void resumePlayer() {
        if (isPaused()) {
            doStartPlayer2();
        }
    }

    /**
     * Sets PAUSED whenever a player exists, even if it was not playing.
     */
    public void pausePlayer() {
        if (mPlayer != null) {
            mPlayer.pause();
            setPlayerState(STATE_PAUSED);
        }
    }

    /**
     * A stopped player needs preparing again; resumePlayer ignores it because the state is not
     * PAUSED.
     */
    public void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            setPlayerState(STATE_STOPPED);
        }
    }

    /**
     * RELEASED is reported before release, so the listener runs while the player still exists.
     * Does nothing when there is no player.
     */
    public void releasePlayer() {
        try {
            if (mPlayer != null) {
                setPlayerState(STATE_RELEASED);
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            BaitingSDkLogger.e(tag, "e == + " + e);
        }
    }

    /**
     * Does nothing without a player; the position is in milliseconds, as in MediaPlayer.
     */
    public void seekTo(int pos) {
        if (mPlayer != null) {
            mPlayer.seekTo(pos);
        }
    }

    /**
     * Only one listener is kept, so a new one replaces the old and null stops all callbacks.
     */
    public void setPlayStateChangeListener(PlayStateChangeListener l) {
        mStateListener = l;
    }
}

/*
 * Turns media-button broadcasts into calls on the shared PlayManager, choosing play, pause,
 * toggle, next or previous by the key code of the event.
 */
package com.garveto.baitingsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.garveto.baitingsdk.play.PlayManager;

/**
 * The media-button receiver of PlayManager's media session: the remote's media keys play, pause and
 * skip, as the session's callback does.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-down events act, so one press and its release do not trigger twice; other
        // intents, and intents with no key event, are ignored.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || event == null
                || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        PlayManager player = PlayManager.getInstance();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.rePlay();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause(true);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            // The headset hook behaves like play/pause: it pauses when playing and resumes
            // otherwise.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (player.isPlaying()) {
                    player.pause(true);
                } else {
                    player.rePlay();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                player.next();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                player.pre();
                break;
            // Any other key code, such as stop, is ignored.
            default:
                break;
        }
    }
}

package com.garveto.baitingsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.garveto.baitingsdk.play.PlayManager;

/**
 * The media-button receiver of PlayManager's media session: hands the remote's media keys to the
 * session, whose callback plays, pauses and skips.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        MediaSessionCompat session = PlayManager.getInstance().getMediaSessionCompat();
        if (event != null && session != null) {
            session.getController().dispatchMediaButtonEvent(event);
        }
    }
}

/*
 * Supplies a notification builder for a given context, PlayManager and request code, plus an
 * afterNotify hook.
 */
package com.garveto.baitingsdk.play;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

public interface NotificationAgent {
    NotificationCompat.Builder getBuilder(Context context, PlayManager mPlayManager, int requestCode);

    void afterNotify();
}

package com.garveto.baitingsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A receiver that registers itself. Registering again while registered, and unregistering while
 * not registered, do nothing.
 */
public abstract class SimpleBroadcastReceiver extends BroadcastReceiver {
    private boolean registered;

    public synchronized void register(Context context, IntentFilter filter) {
        if (!registered) {
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    public synchronized void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}

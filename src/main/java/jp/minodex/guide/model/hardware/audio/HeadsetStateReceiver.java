package jp.minodex.guide.model.hardware.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the wired headset state from ACTION_HEADSET_PLUG. The broadcast is sticky, so the
 * current state arrives as soon as the receiver is registered.
 */
public class HeadsetStateReceiver extends BroadcastReceiver {
    private boolean plugged;

    public boolean isPlugged() {
        return plugged;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            plugged = intent.getIntExtra("state", 0) == 1;
        }
    }
}

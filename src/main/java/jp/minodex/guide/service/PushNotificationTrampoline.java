/*
 * Broadcast receiver that opens TabActivity when its intent arrives. When present, it copies the
 * push content extra stored under PushNotificationDisposer.KEY_CONTENT_DATA across to the new
 * intent.
 */
package jp.minodex.guide.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.push_notification.PushNotificationDisposer;

public class PushNotificationTrampoline extends BroadcastReceiver {
    
    private static final String TAG = PushNotificationTrampoline.class.getSimpleName();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: " + intent.toString());
        Intent i = new Intent(context, TabActivity.class);
        
        if (intent != null) {
            // Copied only when present, so the activity sees no key rather than a null value.
            if (intent.getSerializableExtra(PushNotificationDisposer.KEY_CONTENT_DATA) != null) {
                i.putExtra(PushNotificationDisposer.KEY_CONTENT_DATA, intent.getSerializableExtra(PushNotificationDisposer.KEY_CONTENT_DATA));
            }
        }
        
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP with
        // SINGLE_TOP brings an existing TabActivity to the front and delivers the intent to it
        // instead of creating another.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }
}

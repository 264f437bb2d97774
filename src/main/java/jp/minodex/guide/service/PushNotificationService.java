/*
 * Firebase messaging entry point. A new device token is saved in UserDefaults and a token upload
 * is requested through PushNotificationDisposer. Each incoming message's data map is wrapped as
 * JSON and handed to a new PushNotificationDisposer to process.
 */
package jp.minodex.guide.service;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.minodex.guide.model.push_notification.PushNotificationDisposer;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONObject;

public class PushNotificationService extends FirebaseMessagingService {
    
    private static final String TAG = PushNotificationService.class.getSimpleName();
    
    @Override
    public void onNewToken(String deviceToken) {
        Log.e(TAG, "DEVICE TOKEN received");
        // Saved before requestTokenAPI is called.
        UserDefaults.getInstance().setDeviceToken(deviceToken);
        PushNotificationDisposer.requestTokenAPI(getBaseContext(), 10);
    }
    
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> message = remoteMessage.getData();
        Context context = getBaseContext();
        
        Log.e(TAG, "onMessageReceived: " + message);
        PushNotificationDisposer pushNotificationDisposer;
        // Only the data payload is passed on; each string entry of the map becomes a field of the
        // JSON object.
        pushNotificationDisposer = new PushNotificationDisposer(context, new JSONWrapper(new JSONObject(message)));
        pushNotificationDisposer.dispose();
    }
}

package jp.minodex.guide.model.push_notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.service.PushNotificationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The push service's part (delivering messages and tokens to the app's service) and the notification shade's. */
final class Push {

	private Push() {}

	/** A data message reaching the app's messaging service, as the push service delivers it. */
	static void receive(Map<String, String> data) {
		Bundle bundle = new Bundle();
		data.forEach(bundle::putString);
		service().onMessageReceived(new RemoteMessage(bundle));
		AppHost.run(100);
	}

	/** A new registration token, as the push service hands it over. */
	static void newToken(String token) {
		service().onNewToken(token);
		AppHost.run(100);
	}

	private static PushNotificationService service() {
		return Robolectric.buildService(PushNotificationService.class).create().get();
	}

	static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	/**
	 * A tap on the notification: its PendingIntent is sent, and the activity intent it starts is
	 * returned as it reaches the app (marshalled across processes).
	 */
	static Intent tap(Notification notification) {
		try {
			notification.contentIntent.send();
		} catch (PendingIntent.CanceledException e) {
			throw new IllegalStateException(e);
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}
}

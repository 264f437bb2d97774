/*
 * Decides what happens to a received push payload. A "request" of "token-api" only schedules a
 * background worker. Any other payload needs an id, title and body. It then reaches TabActivity as
 * an in-app event when the OS is below O or the app is not in the background; otherwise it becomes
 * a system notification whose tap returns the payload through a PendingIntent. The Context and
 * payload given to the constructor are shared by every presentation method.
 */
package jp.minodex.guide.model.push_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.event.PushNotificationEvent;
import jp.minodex.guide.event.PushNotificationListener;
import jp.minodex.guide.service.PushNotificationTokenAPIRequestWorker;
import jp.minodex.guide.service.PushNotificationTrampoline;
import jp.minodex.guide.support.Application;
import jp.minodex.guide.support.ApplicationActivityLifecycleCallbacks;
import jp.minodex.java.util.AutoIncrementID;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class PushNotificationDisposer {
	private static final String TAG = PushNotificationDisposer.class.getSimpleName();

	/**
	 * This is only a suffix: presentNotification prefixes the package name to form the real
	 * channel ID.
	 */
	public static final String CHANNEL_ID_NORMAL                  = ".notification.normal";

	/**
	 * Extra key under which the whole payload travels in the notification's Intent.
	 */
	public static final String KEY_CONTENT_DATA                   = "push_notification_content_data";
	public static final String KEY_REQUEST                        = "request";
	public static final String KEY_ID                             = "id";
	public static final String KEY_TITLE                          = "title";
	public static final String KEY_BODY                           = "body";

	public static final String NAME_WORK_REQUEST_TOKEN_API        = ".work.request.token-api";
	public static final String VALUE_REQUEST_TOKEN_API            = "token-api";

	private Context context;
	private JSONWrapper data;
	/**
	 * Bound to the main looper, so the in-app path runs on the UI thread whatever thread dispose
	 * is called from.
	 */
	private Handler handler;

	public PushNotificationDisposer(@NonNull final Context context, @NonNull final JSONWrapper data) {
		this.context = context;
		this.data = data;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * The checks run in this order: a token request returns before validation, and invalid
	 * payloads are logged and dropped before any UI path is chosen.
	 */
	public void dispose() {
		if (data.getStr(KEY_REQUEST, "").equals(VALUE_REQUEST_TOKEN_API)) {
			requestTokenAPI(context, null);
			return;
		}
		if (data.getStr(KEY_ID, null) == null ||
			data.getStr(KEY_TITLE, null) == null ||
			data.getStr(KEY_BODY, null) == null) {
			Log.e(TAG, "dispose: The data is invalid to display the Commons detail.");
			Log.e(TAG, "dispose: " + data.toString());
			return;
		}
		// Besides choosing the in-app path, this early return keeps presentNotification, which
		// uses NotificationChannel, from ever running below O.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			presentDialog();
			return;
		}
		if (!Application.getInstance().getState().equals(ApplicationActivityLifecycleCallbacks.ApplicationState.BACKGROUND)) {
			presentDialog();
			return;
		}
		presentNotification();
	}

	/**
	 * With no delay given, picks a random delay of 10 to 899 seconds: nextInt(890) yields 0..889,
	 * and 10 is added. The work is unique under a fixed name with REPLACE, so a new call replaces
	 * a still-pending request and restarts the wait rather than queueing a second worker.
	 */
	public static void requestTokenAPI(Context context, @Nullable Integer delay) {
		if (delay == null) {
			delay = new Random().nextInt(890) + 10;
		}
		Log.e(TAG, "requestTokenAPI: The worker will run after " + delay + " second.");
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PushNotificationTokenAPIRequestWorker.class).
			setInitialDelay(delay, TimeUnit.SECONDS)
			.build();
		WorkManager.getInstance(context).enqueueUniqueWork("jp.minodex.guide" + NAME_WORK_REQUEST_TOKEN_API, ExistingWorkPolicy.REPLACE, workRequest);
	}

	private void presentDialog() {
		// Posted at the front of the main queue so it runs before messages already waiting there.
		// If TabActivity.getInstance returns null, the payload is dropped.
		handler.postAtFrontOfQueue(() -> {
			PushNotificationListener listener = TabActivity.getInstance();
			if (listener == null) {
				return;
			}
			listener.onDispatchEvent(PushNotificationEvent.WillDisposePushNotification, data);
		});
	}

	private void presentNotification() {
		// The ID from AutoIncrementID serves both as the notify ID and as the PendingIntent
		// request code.
		NotificationMeta meta = new NotificationMeta(
			"jp.minodex.guide" + CHANNEL_ID_NORMAL,
			context.getString(R.string.title_for_notification_channel_normal),
			NotificationManager.IMPORTANCE_HIGH,
			AutoIncrementID.getID(),
			data.getStr(KEY_TITLE, ""),
			data.getStr(KEY_BODY, "")
		);
		NotificationChannel channel = getNotificationChannel(meta);
		Notification notification = getNotification(meta);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			return;
		}
		// The channel is registered before notify, because posting on O and later needs the
		// channel to exist; registering an existing ID again creates no duplicate.
		notificationManager.createNotificationChannel(channel);
		notificationManager.notify(meta.getNotificationID(), notification);
	}

	private NotificationChannel getNotificationChannel(NotificationMeta meta) {
		// Lights are on in white, and the full content is shown on the lock screen.
		NotificationChannel channel = new NotificationChannel(meta.getChannelID(), meta.getChannelName(), meta.getChannelImportance());
		channel.enableLights(true);
		channel.setLightColor(0xFFFFFFFF);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		return channel;
	}

	private PendingIntent getNotificationPendingIntent(NotificationMeta meta) {
		Intent intent = getNotificationIntent(PushNotificationTrampoline.class);
		// From S on, a tap opens TabActivity directly; below S it sends a broadcast to
		// PushNotificationTrampoline. Both use the notification ID as request code and are
		// immutable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			intent = getNotificationIntent(TabActivity.class);
			return PendingIntent.getActivity(context, meta.getNotificationID(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}
		return PendingIntent.getBroadcast(context, meta.getNotificationID(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private Intent getNotificationIntent(Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// A time-based action, together with the per-notification request code, keeps the Intents
		// of different notifications from comparing equal. Without it, FLAG_UPDATE_CURRENT on one
		// could overwrite another's payload extra.
		intent.setAction(String.valueOf(System.currentTimeMillis()));
		intent.putExtra(KEY_CONTENT_DATA, data);
		return intent;
	}

	private Notification getNotification(NotificationMeta meta) {
		PendingIntent pendingIntent = getNotificationPendingIntent(meta);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, meta.getChannelID());
		builder.setTicker(context.getString(R.string.app_name));
		builder.setContentTitle(meta.getNotificationTitle());
		builder.setContentText(meta.getNotificationBody());
		builder.setWhen(System.currentTimeMillis());
		builder.setContentIntent(pendingIntent);
		builder.setPriority(Notification.PRIORITY_MAX);
		builder.setSmallIcon(R.mipmap.ic_notification);
		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		style.setBigContentTitle(meta.getNotificationTitle());
		style.bigText(meta.getNotificationBody());
		builder.setStyle(style);
		builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		Notification notification = builder.build();
		// This assignment replaces every flag the builder set with auto-cancel alone, so tapping
		// the notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		return notification;
	}

	/**
	 * Value holder for one channel and one notification, built in presentNotification and read by
	 * the channel, notification and PendingIntent builders.
	 */
	private static class NotificationMeta {

		private String channelID;
		private String channelName;
		private int channelImportance;

		private int notificationID;
		private String notificationTitle;
		private String notificationBody;

		public NotificationMeta(String channelID, String channelName, int channelImportance, int notificationID, String notificationTitle, String notificationBody) {
			super();
			this.channelID = channelID;
			this.channelName = channelName;
			this.channelImportance = channelImportance;

			this.notificationID = notificationID;
			this.notificationTitle = notificationTitle;
			this.notificationBody = notificationBody;
		}

		public String getChannelID() {
			return channelID;
		}

		public void setChannelID(String channelID) {
			this.channelID = channelID;
		}

		public String getChannelName() {
			return channelName;
		}

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}

		public int getChannelImportance() {
			return channelImportance;
		}

		public void setChannelImportance(int channelImportance) {
			this.channelImportance = channelImportance;
		}

		public int getNotificationID() {
			return notificationID;
		}

		public void setNotificationID(int notificationID) {
			this.notificationID = notificationID;
		}

		public String getNotificationTitle() {
			return notificationTitle;
		}

		public void setNotificationTitle(String notificationTitle) {
			this.notificationTitle = notificationTitle;
		}

		public String getNotificationBody() {
			return notificationBody;
		}

		public void setNotificationBody(String notificationBody) {
			this.notificationBody = notificationBody;
		}
	}

}

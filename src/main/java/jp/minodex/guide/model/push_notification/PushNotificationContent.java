/*
 * Keeps one push payload in a process-wide singleton until an activity consumes it through
 * dispose, which passes the payload to PushNotificationEvent.presentDetail.
 */
package jp.minodex.guide.model.push_notification;

import android.content.Context;

import jp.minodex.guide.event.PushNotificationEvent;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class PushNotificationContent {
	private static final String TAG = PushNotificationContent.class.getSimpleName();

	private static PushNotificationContent instance = null;

	private Context context;

	/**
	 * Null when nothing is pending; set by setData and cleared by dispose.
	 */
	private JSONWrapper data;

	private PushNotificationContent() {
	}

	public static PushNotificationContent getInstance() {
		if (instance == null) {
			instance = new PushNotificationContent();
		}
		return instance;
	}

	public JSONWrapper getData() {
		return data;
	}

	public void setData(JSONWrapper data) {
		this.data = data;
	}

	public void dispose(final BaseActivity activity) {
		// Cleared first, so the next resume does not open the same detail again.
		JSONWrapper data = this.data;
		this.data = null;
		PushNotificationEvent.presentDetail(activity, data);
	}

}

/*
 * Reacts to process-wide lifecycle events from ProcessLifecycleOwner. On process create it
 * initializes Maps, calls applicationWillEnterForeground on a fixed set of managers and fetches
 * the messaging token. On start it begins location updates if the service is enabled. On resume it
 * hands pending URL-scheme or push content to the newest activity and refreshes the tab content.
 * On stop it calls applicationDidEnterBackground on the same managers plus DeviceNetwork and
 * clears Temporary, so the foreground calls run once per process while the background calls run on
 * every stop.
 */
package jp.minodex.guide.support;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;

import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.chatgpt.ChatGPTAdviser;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.guide.model.hardware.audio.DeviceAudio;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.push_notification.PushNotificationContent;
import jp.minodex.guide.model.push_notification.PushNotificationSetting;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.translation.TranslateAPI;
import jp.minodex.guide.model.url_scheme.URLSchemeContent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.AlertActionManager;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;

public class ApplicationLifecycleObserver implements DefaultLifecycleObserver {

	private static String TAG = ApplicationLifecycleObserver.class.getSimpleName();
	/**
	 * Application context passed in from Application.onCreate.
	 */
	private Context context;

	public ApplicationLifecycleObserver(@NonNull Context context) {
		this.context = context;
	}

	/**
	 * アプリケーションが生成された際に呼び出される
	 * タスクボタンから復帰時は呼び出されない
	 */
	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onCreate: ");

		// Maps is initialized before the managers, which may use map classes.
		MapsInitializer.initialize(context);

		WebAPI.applicationWillEnterForeground(context);
		TranslateAPI.applicationWillEnterForeground(context);
		StyleManager.applicationWillEnterForeground(context);
		DeviceLocation.applicationWillEnterForeground(context);
		Debug.applicationWillEnterForeground(context);
		PushNotificationSetting.applicationWillEnterForeground(context);
		DeviceAudio.applicationWillEnterForeground(context);
		DeviceMotion.applicationWillEnterForeground(context);
		AlertActionManager.applicationWillEnterForeground(context);
		ChatGPTAdviser.applicationWillEnterForeground(context);
		MonumentManager.applicationWillEnterForeground(context);

		// The token arrives asynchronously; on failure nothing is stored and only a log line is
		// written.
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(task -> {
					if(!task.isSuccessful()) {
						Log.e(TAG, "onCreate: Can't get device token.");
						return;
					}
					String deviceToken = task.getResult();
					Log.e(TAG, "DEVICE TOKEN: " + deviceToken);
					UserDefaults.getInstance().setDeviceToken(deviceToken);
				});
	}

	/**
	 * アプリケーションの一部がユーザーの操作に際して可視状態になった場合も呼び出される
	 */
	@Override
	public void onStart(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onStart: ");

		// Read before start(), so the value logged is the position known before this start, not a
		// new fix.
		LatLng location = DeviceLocation.getInstance().getLatLng();

		// When the service is disabled or lacks permission, updates are not started and only the
		// location is logged.
		if (DeviceLocation.isLocationServiceEnabled()) {
			DeviceLocation.getInstance().start();
			Log.e(TAG, "onStart: The location service started.");
			Log.e(TAG, "onStart: " + Util.getStringFromLatLng(location));
		} else {
			Log.e(TAG, "onStart: The location service is disabled or need permissions.");
			Log.e(TAG, "onStart: " + Util.getStringFromLatLng(location));
		}
	}

	/**
	 * アプリが完全に可視状態になるので、ほぼ起動時と同じような状態になる
	 */
	@Override
	public void onResume(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onResume: ");

		// Pending content goes to the last element of the activity list, which must hold at least
		// one BaseActivity here.
		if (URLSchemeContent.getInstance().getData() != null) {
			URLSchemeContent.getInstance().dispose(Application.getInstance().getActivities().get(Application.getInstance().getActivities().size() - 1));
		}
		if (PushNotificationContent.getInstance().getData() != null) {
			PushNotificationContent.getInstance().dispose(Application.getInstance().getActivities().get(Application.getInstance().getActivities().size() - 1));
		}

		// Returns early when there is no TabActivity, or when its root fragment is not a
		// TabFragment (including null).
		if (TabActivity.getInstance() == null) return;
		Fragment fragment = TabActivity.getInstance().getRootFragment();
		if (!(fragment instanceof TabFragment)) return;

		((TabFragment) fragment).updateContentIfNeeded();
	}

	@Override
	public void onPause(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onPause: ");
	}

	/**
	 * 画面が見えない場合でもアプリケーションがバックグランドで実行しているので呼び出される
	 * ここでバックグランドでの処理を停止する必要がある
	 */
	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onStop: ");
		Log.e(TAG, "onStop: " + Application.getInstance().getActivities().size());

		// The call order matches the foreground calls in onCreate.
		WebAPI.applicationDidEnterBackground(context);
		TranslateAPI.applicationDidEnterBackground(context);
		StyleManager.applicationDidEnterBackground(context);
		DeviceLocation.applicationDidEnterBackground(context);
		Debug.applicationDidEnterBackground(context);
		PushNotificationSetting.applicationDidEnterBackground(context);
		DeviceAudio.applicationDidEnterBackground(context);
		DeviceMotion.applicationDidEnterBackground(context);
		AlertActionManager.applicationDidEnterBackground(context);
		ChatGPTAdviser.applicationDidEnterBackground(context);
		MonumentManager.applicationDidEnterBackground(context);
		// Receives whatever TabActivity.getInstance() returns, which can be null as the check in
		// onResume shows.
		DeviceNetwork.applicationDidEnterBackground(TabActivity.getInstance());

		// Temporary is cleared on every move to the background.
		Temporary.clear(context);

		// Starts at index 1, so it logs the class names of every list entry after the first.
		for (int i = 1; i < Application.getInstance().getActivities().size(); i++) {
			Log.e(TAG, "onStop: " + Application.getInstance().getActivities().get(i).getClass().getSimpleName());
		}
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		Log.e(TAG, "onDestroy: ");
	}
}

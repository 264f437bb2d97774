package jp.minodex.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import backend.BackendServer;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The device and the host around the app under Robolectric, for the tests and the start command:
 * the replacement backend and the setting that points the app at it, the device's location and
 * permissions, starting activities as Android does, and reading what the screen shows.
 */
public final class AppHost {

	/** The default location of the app's configuration (Shinjuku, Tokyo). */
	public static final double LATITUDE = 35.689500;
	public static final double LONGITUDE = 139.691750;

	private static BackendServer server;
	/** The activities Android would hold in the task, the top first. */
	private static final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();

	private AppHost() {}

	/** Starts the replacement backend once per JVM and points the app's setting at it. */
	public static BackendServer server() {
		if (server == null) server = BackendServer.start();
		server.settings().forEach(System::setProperty);
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSslContext().getSocketFactory());
		// Robolectric starts the process before the test's body runs, so the app read its setting
		// before it was set: it reads it again, as a process started after this would.
		jp.minodex.guide.model.webapi.WebAPI.applicationWillEnterForeground(context());
		return server;
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static void grant(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	/** A fix from the GPS provider, as the device's location service gives it. */
	public static void moveTo(double latitude, double longitude) {
		LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(manager).simulateLocation(location);
	}

	/** The area setting that an earlier launch stored (main area = the city of the default location). */
	public static void areaStored(String code, String prefecture, String city) {
		try {
			JSONArray codes = new JSONArray().put(new JSONObject().put("code", code).put("prefecture", prefecture).put("city", city));
			UserDefaults.applicationWillEnterForeground(context());
			UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(new JSONWrapper(codes));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A returning user: areas stored, location and notifications allowed, at the default location. */
	public static void returningUser() {
		server();
		areaStored("13104", "東京都", "新宿区");
		grant(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA);
		moveTo(LATITUDE, LONGITUDE);
	}

	/** Starts the manifest's launcher activity, as a tap on the app's icon does. */
	public static TabActivity launch() {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		task.clear();
		ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class, intent).setup();
		task.push(controller);
		return controller.get();
	}

	/** A returning user's launch, run until the tab screen shows. */
	public static TabActivity launchToTabs() {
		returningUser();
		TabActivity activity = launch();
		waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
				instanceof jp.minodex.guide.controller.fragment.tab.TabFragment, 30000);
		run(1000);
		return activity;
	}

	/**
	 * Starts the activity that the given one asked Android to start, as Android would: the caller
	 * is paused and stopped beneath it. Null if none was asked for.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) return null;
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> below = task.peek();
			if (below != null && !below.get().isFinishing()) below.pause();
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			if (below != null && !below.get().isFinishing()) below.saveInstanceState(new android.os.Bundle()).stop();
			task.push(controller);
			run(500);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity on top of the task. */
	public static Activity top() {
		return task.isEmpty() ? null : task.peek().get();
	}

	/** Runs the main looper for the given time of the device's clock, letting network answers come in. */
	public static void run(long millis) {
		for (long done = 0; done < millis; done += 50) step();
	}

	/** Runs the main looper until the condition holds; false after the timeout (device time). */
	public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
		for (long done = 0; done <= timeoutMillis; done += 50) {
			if (condition.getAsBoolean()) return true;
			step();
		}
		return condition.getAsBoolean();
	}

	/** 50 ms of the main looper; a finished activity on top is destroyed and the one below resumed. */
	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		while (!task.isEmpty() && task.peek().get().isFinishing()) {
			ActivityController<? extends Activity> finished = task.pop();
			finished.pause();
			ActivityController<? extends Activity> below = task.peek();
			if (below != null && !below.get().isFinishing()) below.restart().resume();
			finished.stop().destroy();
		}
		pause();
	}

	private static void pause() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The texts the screen shows: every visible TextView (buttons included), in drawing order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
		}
	}
}

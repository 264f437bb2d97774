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
import jp.minodex.guide.model.webapi.WebAPI;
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
	private static long serverStarted;
	private static Context serverApplication;
	/** The activities Android would hold in the task, the top first. */
	private static final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();

	private AppHost() {}

	/**
	 * Starts the replacement backend once and points the app's setting at it. Robolectric creates
	 * the application before a test runs, so the app reads its setting again, as it does on
	 * entering the foreground; nothing has reached the network by then.
	 */
	public static BackendServer server() {
		// Its alerts were issued minutes before it started and age with the wall clock, as a live
		// feed's do: a new test (a new application) gets a new server once this one is 5 minutes old.
		if (server != null && serverApplication != context() && System.currentTimeMillis() - serverStarted > 300000) {
			server.stop();
			server = null;
		}
		if (server == null) {
			server = BackendServer.start();
			serverStarted = System.currentTimeMillis();
		}
		serverApplication = context();
		server.settings().forEach(System::setProperty);
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSslContext().getSocketFactory());
		WebAPI.applicationWillEnterForeground(context());
		return server;
	}

	/** The app's server goes away: its setting now points at a server that has stopped. server() brings it back. */
	public static void serverGone() {
		BackendServer gone = BackendServer.start();
		System.setProperty("webapi.apiBaseUrl", gone.baseUrl());
		gone.stop();
		WebAPI.applicationWillEnterForeground(context());
	}

	/**
	 * The app's server takes requests from now on and answers none: they fail once the returned
	 * socket closes, however far the app has moved on by then. server() serves later requests again.
	 */
	public static java.io.Closeable serverSilent() throws java.io.IOException {
		java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
		System.setProperty("webapi.apiBaseUrl", "http://127.0.0.1:" + silent.getLocalPort());
		WebAPI.applicationWillEnterForeground(context());
		return silent;
	}

	/** The replacement server's answer to a GET (path and query), read as any client would: a JSONObject or a JSONArray. */
	public static Object api(String path) {
		return api(path, null);
	}

	/** The replacement server's answer to a request: a POST of the JSON body, or a GET without one. */
	public static Object api(String path, JSONObject body) {
		try {
			java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setDoOutput(true);
				try (java.io.OutputStream out = connection.getOutputStream()) {
					out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
				}
			}
			try (java.io.InputStream in = connection.getInputStream()) {
				String answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
				return answer.trim().startsWith("[") ? new JSONArray(answer) : new JSONObject(answer);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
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

	/** The areas that an earlier launch stored (code, prefecture and city of each; the first is the main area). */
	public static void areaStored(String... codePrefectureCity) {
		try {
			JSONArray codes = new JSONArray();
			for (int i = 0; i < codePrefectureCity.length; i += 3) {
				codes.put(new JSONObject().put("code", codePrefectureCity[i]).put("prefecture", codePrefectureCity[i + 1]).put("city", codePrefectureCity[i + 2]));
			}
			UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(new JSONWrapper(codes));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The radio areas that an earlier launch stored, as the server listed them (area id and name of each). */
	public static void radioAreaStored(String... idName) {
		try {
			JSONArray areas = new JSONArray();
			for (int i = 0; i < idName.length; i += 2) areas.put(new JSONObject().put("area_id", idName[i]).put("name", idName[i + 1]));
			UserDefaults.getInstance().setRadioArea(new JSONWrapper(areas));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Answers the app's last permission request as the user does in Android's dialog, which pauses
	 * the activity beneath it while it shows.
	 */
	public static void answerPermissionRequest(boolean allow) {
		ActivityController<? extends Activity> controller = task.peek();
		Activity activity = controller.get();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request == null) throw new AssertionError("No permission was asked for.");
		controller.pause();
		int[] results = new int[request.requestedPermissions.length];
		for (int i = 0; i < results.length; i++) {
			if (allow) grant(request.requestedPermissions[i]);
			results[i] = allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
		}
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		controller.resume();
		run(500);
	}

	/** The device's connection: Wi-Fi up or down, reported to the app as Android reports it; the app takes it in. */
	public static void setOnline(boolean online) {
		reportConnection(online);
		run(500);
	}

	/** The connection changes as in setOnline, before the app's main thread has run to take it in. */
	public static void reportConnection(boolean online) {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo.State state = online ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED;
		android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(online ? android.net.NetworkInfo.DetailedState.CONNECTED
				: android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, state);
		shadowOf(manager).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setActiveNetworkInfo(online ? wifi : null);
		for (android.net.ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
			if (online) callback.onAvailable(manager.getActiveNetwork());
			else callback.onLost(manager.getActiveNetwork());
		}
	}

	/**
	 * A returning user: areas stored (the city of the default location, unless others were stored
	 * before), location, notifications and the camera allowed, at the default location.
	 */
	public static void returningUser() {
		server();
		if (UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList() == null) areaStored("13104", "東京都", "新宿区");
		grant(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA);
		moveTo(LATITUDE, LONGITUDE);
	}

	/** Starts the manifest's launcher activity, as a tap on the app's icon does. */
	public static TabActivity launch() {
		return launch(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
	}

	/** Starts TabActivity cold by the intent Android hands it: the launcher's, a link's, or a notification's tap. */
	public static TabActivity launch(Intent intent) {
		server();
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

	/** A tap on the tab bar's tab at the position (0 home ... 4 settings). */
	public static void tapTab(TabActivity activity, int position) {
		com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tab_layout);
		tabs.getTabAt(position).view.performClick();
		run(500);
	}

	/**
	 * Starts the activity that the given one asked Android to start, as Android would: the caller
	 * is paused, and stopped beneath it once the new one shows. Null if none was asked for.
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
			task.push(controller);
			// Android stops the caller only once the new activity shows, after its first frames.
			run(500);
			if (below != null && !below.get().isFinishing()) below.saveInstanceState(new android.os.Bundle()).stop();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity on top of the task. */
	public static Activity top() {
		return task.isEmpty() ? null : task.peek().get();
	}

	/** Makes the top activity again from its saved state, as a rotation does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T recreateTop() {
		ActivityController<? extends Activity> controller = task.peek().recreate();
		run(500);
		return (T) controller.get();
	}

	/** The home button: the top activity is stopped, and after the process lifecycle's delay the app is in the background. */
	public static void toBackground() {
		task.peek().pause().saveInstanceState(new android.os.Bundle()).stop();
		run(1000);
	}

	/**
	 * The app back in front. With an intent for TabActivity (singleTask: a link, a notification's
	 * tap), Android destroys the activities above it and hands it the intent; without one (the
	 * recent apps), the top activity shows again.
	 */
	public static void toForeground(Intent intent) {
		if (intent != null) {
			while (task.size() > 1) task.pop().destroy();
			task.peek().newIntent(intent);
		}
		task.peek().restart().resume();
		run(500);
	}

	/** Runs the main looper for the given time of the device's clock, letting network answers come in. */
	public static void run(long millis) {
		for (long done = 0; done < millis; done += 50) step();
	}

	/**
	 * Runs the main looper until the condition holds; false once the timeout has passed both on the
	 * device's clock and on the wall clock (a slow machine's network answers take real time).
	 */
	public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
		long start = System.currentTimeMillis();
		for (long done = 0; done <= timeoutMillis || System.currentTimeMillis() - start <= timeoutMillis; done += 50) {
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

	/**
	 * Taps the visible view that shows the text, as a finger does: the nearest view that holds it
	 * and answers a click, or its row in a list. Throws if the screen does not show it.
	 */
	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the visible view under the root that shows the text, as tap(Activity, String) does. */
	public static void tap(View root, String text) {
		View view = find(root, text);
		if (view == null) throw new AssertionError("Not on the screen: " + text + " in " + visibleTexts(root));
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				if (!v.hasOnClickListeners() && list.performItemClick(v, position, list.getItemIdAtPosition(position))) break;
			}
			// A toggle or a switch answers the click itself.
			if (v.hasOnClickListeners() || v instanceof android.widget.CompoundButton) {
				v.performClick();
				break;
			}
		}
		run(300);
	}

	/** The visible view under the root that shows exactly the text, the topmost (drawn last) if several do; null if none. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
		return null;
	}

	/** The first visible view of the type under the root, or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The texts the screen shows: every visible TextView (buttons included), in drawing order. */
	public static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The texts shown under the view, in drawing order. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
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

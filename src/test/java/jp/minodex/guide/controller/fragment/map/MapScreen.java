package jp.minodex.guide.controller.fragment.map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.webapi.WebAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the map and list tests do as a user and read back: taps by the text shown, drags on the
 * map, the map's markers and camera, and the replacement server's own answers to compare with.
 */
public final class MapScreen {

	private static final List<ActivityController<?>> controllers = new ArrayList<>();

	private MapScreen() {}

	/**
	 * A returning user's launch, until the tab screen shows the home tab's answer. Like
	 * AppHost.launchToTabs, but the activities are kept so that close() can end them.
	 */
	public static TabActivity launchToTabs() {
		AppHost.returningUser();
		Intent intent = AppHost.context().getPackageManager().getLaunchIntentForPackage(AppHost.context().getPackageName());
		ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class, intent).setup();
		controllers.add(controller);
		TabActivity activity = controller.get();
		AppHost.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TabFragment, 30000);
		homeFetched();
		return activity;
	}

	private static void homeFetched() {
		AppHost.waitUntil(() -> WebAPI.getInstance().getBindStatus().getValue() == WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME, 15000);
		AppHost.run(1000);
	}

	/** The device moves to the place; the user goes to the settings tab and back home, which fetches again. */
	public static void goTo(TabActivity activity, double latitude, double longitude) {
		AppHost.moveTo(latitude, longitude);
		AppHost.run(6000);
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		tabs.getTabAt(4).view.performClick();
		AppHost.run(500);
		tabs.getTabAt(0).view.performClick();
		homeFetched();
	}

	/** The device loses its network, as Android reports it. */
	public static void networkLost() {
		ConnectivityManager manager = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
		Network network = manager.getActiveNetwork();
		shadowOf(manager).setActiveNetworkInfo(null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, none);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
			callback.onLost(network);
		}
	}

	/** A touch on the home tab's small map opens the map screen. */
	public static MapActivity openMapFromHome(TabActivity activity) {
		View map = activity.findViewById(R.id.map_touch_detector);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		AppHost.run(500);
		MapActivity screen = startNext(activity);
		AppHost.run(2000);
		return screen;
	}

	/** Starts the activity the given one asked for, as AppHost.startNext does, keeping it for close(). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) return null;
		try {
			ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
			controllers.add(controller);
			AppHost.run(500);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ends the activities of a test, newest first, as Android does when they close: the app's
	 * process-wide sources (WebAPI, MapDataSource) then no longer call their screens.
	 */
	public static void close() {
		for (int i = controllers.size() - 1; i >= 0; i--) {
			try {
				controllers.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already ended by the app
			}
		}
		controllers.clear();
	}

	/** The visible texts under a view, in drawing order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** The visible view showing exactly this text, or null. */
	public static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** A tap on the row or button that shows the text, then the answers come in. */
	public static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull("no visible \"" + text + "\" in " + texts(root), view);
		while (!view.hasOnClickListeners()) view = (View) view.getParent();
		view.performClick();
		AppHost.run(1500);
	}

	/** Scrolls the list, as a finger does, until the row with the text shows. */
	public static void scrollTo(android.widget.ListView list, String text) {
		for (int position = 0; position < list.getCount() && find(list, text) == null; position++) {
			list.setSelection(position);
			AppHost.run(100);
		}
	}

	public static Fragment mapFragment(MapActivity activity) {
		return activity.getRootFragment().getChildFragmentManager().findFragmentById(R.id.map);
	}

	/** The map that the map screen draws on. */
	public static GoogleMap map(MapActivity activity) {
		SupportMapFragment fragment = (SupportMapFragment) mapFragment(activity).getChildFragmentManager().findFragmentById(R.id.map);
		GoogleMap[] map = new GoogleMap[1];
		fragment.getMapAsync(ready -> map[0] = ready);
		AppHost.run(100);
		return map[0];
	}

	/** A finger dragged over the map by (dx, dy) pixels, through the view that watches touches. */
	public static void drag(MapActivity activity, int dx, int dy) {
		View detector = mapFragment(activity).getView().findViewById(R.id.map_touch_detector);
		float x = detector.getWidth() / 2f, y = detector.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		detector.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			detector.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
		}
		detector.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		AppHost.run(500);
	}

	/** A tap on the map where the marker is drawn. */
	public static void tapMarker(MapActivity activity, Marker marker) {
		Point point = map(activity).getProjection().toScreenLocation(marker.getPosition());
		View detector = mapFragment(activity).getView().findViewById(R.id.map_touch_detector);
		long t = SystemClock.uptimeMillis();
		detector.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
		detector.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
		AppHost.run(1500);
	}

	public static String key(double latitude, double longitude) {
		return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
	}

	public static String key(LatLng position) {
		return key(position.latitude, position.longitude);
	}

	/** Where the map's markers are. */
	public static Set<String> markers(GoogleMap map) {
		Set<String> positions = new TreeSet<>();
		for (Marker marker : map.getMarkers()) positions.add(key(marker.getPosition()));
		return positions;
	}

	/** Where the server's monuments are, which the app keeps up to date from it. */
	public static Set<String> monuments() throws Exception {
		Set<String> positions = new TreeSet<>();
		JSONArray features = ((JSONObject) api("/api/monument/data")).getJSONArray("features");
		for (int i = 0; i < features.length(); i++) {
			JSONArray coordinates = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
			positions.add(key(coordinates.getDouble(1), coordinates.getDouble(0)));
		}
		return positions;
	}

	/** The replacement server's answer to a GET (path and query). */
	public static Object api(String path) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				String body = out.toString(StandardCharsets.UTF_8);
				return body.trim().startsWith("[") ? new JSONArray(body) : new JSONObject(body);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The server's map answer around a point, with the app's default radius (1 km) and limit (25). */
	public static JSONObject mapAround(double latitude, double longitude) {
		return (JSONObject) api(String.format(Locale.US, "/api/map?lat=%.6f&lng=%.6f&radius=1&limit=25", latitude, longitude));
	}

	/** The positions of the nodes of one kind in a map answer ("opened_shelters", "aed", ...). */
	public static Set<String> positions(JSONObject map, String kind) throws Exception {
		Set<String> positions = new TreeSet<>();
		if (kind.equals("opened_shelters")) {
			JSONArray nodes = map.getJSONArray(kind);
			for (int i = 0; i < nodes.length(); i++) positions.add(key(nodes.getJSONObject(i).getDouble("lat"), nodes.getJSONObject(i).getDouble("lng")));
			return positions;
		}
		JSONArray sections = map.getJSONObject(kind).getJSONArray("sections");
		for (int s = 0; s < sections.length(); s++) {
			JSONArray results = sections.getJSONObject(s).getJSONArray("results");
			for (int i = 0; i < results.length(); i++) {
				positions.add(key(results.getJSONObject(i).getDouble("latitude"), results.getJSONObject(i).getDouble("longitude")));
			}
		}
		return positions;
	}
}

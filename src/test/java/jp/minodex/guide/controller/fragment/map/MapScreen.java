package jp.minodex.guide.controller.fragment.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.model.webapi.WebAPI.WebAPIBindStatus;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * What the map, list and shelter tests do as a user and read back: reaching the map screen from
 * the home tab's map as the app does, taps and drags on the map, its markers and camera, the motion
 * sensors, and the replacement server's own answers to compare with.
 */
public final class MapScreen {

	private MapScreen() {}

	/** A returning user's launch, until the tab screen shows the home tab's answer. */
	public static TabActivity launchToTabs() {
		TabActivity activity = AppHost.launchToTabs();
		homeFetched();
		return activity;
	}

	private static void homeFetched() {
		AppHost.waitUntil(() -> WebAPI.getInstance().getBindStatus().getValue() == WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME, 15000);
		AppHost.run(1000);
	}

	/** The device moves to the place; the user goes to the settings tab and back home, which fetches again. */
	public static void goTo(TabActivity activity, double latitude, double longitude) {
		AppHost.moveTo(latitude, longitude);
		AppHost.run(6000);
		AppHost.tapTab(activity, 4);
		AppHost.tapTab(activity, 0);
		homeFetched();
	}

	/** A returning user's launch, frames at the display's pace; the home tab's map tapped once its data is in. */
	public static MapActivity openFromHome() {
		// Frames come at the display's pace, as on a device, not all at once.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		TabActivity tabs = AppHost.launchToTabs();
		AppHost.waitUntil(() -> WebAPI.getInstance().getBindStatus().getValue() == WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME
				&& WebAPI.getInstance().getOptionableShelterDataSource() != null, 30000);
		return openMapFromHome(tabs);
	}

	/** A touch on the home tab's small map opens the map screen; runs until it shows its markers. */
	public static MapActivity openMapFromHome(TabActivity tabs) {
		// On the map itself: the home tab's alert buttons may lie over its centre.
		View map = tabs.findViewById(R.id.map_touch_detector);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		AppHost.run(500);
		MapActivity activity = AppHost.startNext(tabs);
		if (activity == null) throw new AssertionError("The home map opened no map screen");
		settle(activity);
		return activity;
	}

	/** Runs until the map shows its markers. */
	public static void settle(MapActivity activity) {
		AppHost.waitUntil(() -> map(activity) != null && !map(activity).getMarkers().isEmpty(), 10000);
		AppHost.run(1000);
	}

	/** The map of the map screen (the SDK hands it to whoever asks, as to the app). */
	public static GoogleMap map(MapActivity activity) {
		Fragment root = activity.getRootFragment();
		if (root == null) return null;
		Fragment mapMap = root.getChildFragmentManager().findFragmentById(R.id.map);
		return mapMap == null ? null : mapIn(mapMap);
	}

	/** The map of a fragment that holds one (the map screen's, the route's, the home tab's). */
	public static GoogleMap mapIn(Fragment fragment) {
		SupportMapFragment support = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
		if (support == null || support.getView() == null) return null;
		GoogleMap[] map = new GoogleMap[1];
		support.getMapAsync(m -> map[0] = m);
		AppHost.run(50);
		return map[0];
	}

	/** The screen pushed on the map screen's stack, or null. */
	public static <T extends Fragment> T pushed(MapActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getRootFragment().getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) return type.cast(fragment);
		}
		return null;
	}

	public static Marker markerAt(GoogleMap map, double latitude, double longitude) {
		for (Marker marker : map.getMarkers()) {
			LatLng p = marker.getPosition();
			if (Math.abs(p.latitude - latitude) < 1e-6 && Math.abs(p.longitude - longitude) < 1e-6) return marker;
		}
		return null;
	}

	/** The map screen's map view, which the finger touches. */
	private static View mapView(MapActivity activity) {
		Fragment mapMap = activity.getRootFragment().getChildFragmentManager().findFragmentById(R.id.map);
		return mapMap.getChildFragmentManager().findFragmentById(R.id.map).getView();
	}

	/** A finger's tap on the marker where the map shows it, then the callout's animation. */
	public static void tapMarker(MapActivity activity, double latitude, double longitude) {
		GoogleMap map = map(activity);
		Marker marker = markerAt(map, latitude, longitude);
		if (marker == null) throw new AssertionError("No marker at " + latitude + "," + longitude);
		Point point = map.getProjection().toScreenLocation(marker.getPosition());
		int[] origin = new int[2];
		mapView(activity).getLocationInWindow(origin);
		tapAt(activity, origin[0] + point.x, origin[1] + point.y);
		AppHost.run(1000);
	}

	/** A finger dragged over the map by (dx, dy) pixels from its centre. */
	public static void drag(MapActivity activity, int dx, int dy) {
		View view = mapView(activity);
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		float x = origin[0] + view.getWidth() / 2f, y = origin[1] + view.getHeight() / 2f;
		swipe(activity, x, y, x + dx, y + dy);
		AppHost.run(500);
	}

	/** The user drags the map until the point shows near its centre. */
	public static void dragIntoView(MapActivity activity, double latitude, double longitude) {
		GoogleMap map = map(activity);
		View view = mapView(activity);
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		float cx = origin[0] + view.getWidth() / 2f, cy = origin[1] + view.getHeight() / 2f;
		for (int i = 0; i < 10; i++) {
			Point p = map.getProjection().toScreenLocation(new LatLng(latitude, longitude));
			float dx = p.x - view.getWidth() / 2f, dy = p.y - view.getHeight() / 2f;
			if (Math.abs(dx) < view.getWidth() / 4f && Math.abs(dy) < view.getHeight() / 4f) break;
			// The finger moves the content with it: half the way per drag keeps it on the screen.
			float sx = cx + Math.signum(dx) * Math.min(Math.abs(dx), view.getWidth() / 3f) / 2;
			float sy = cy + Math.signum(dy) * Math.min(Math.abs(dy), view.getHeight() / 3f) / 2;
			swipe(activity, sx, sy, 2 * cx - sx, 2 * cy - sy);
			AppHost.run(300);
		}
	}

	/** A finger's tap at the point of the window. */
	public static void tapAt(Activity activity, float x, float y) {
		long t = SystemClock.uptimeMillis();
		View decor = touchMode(activity);
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		AppHost.run(500);
	}

	/** A finger moved over the window from one point to another. */
	private static void swipe(Activity activity, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		View decor = touchMode(activity);
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** A finger on the screen puts the window in touch mode, as the system tells it. */
	private static View touchMode(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		if (!decor.isInTouchMode()) {
			decor.getViewRootImpl().touchModeChanged(true);
			AppHost.run(50);
		}
		return decor;
	}

	/** A tap on the row or button that shows the text (AppHost.tap), then the answers come in. */
	public static void tap(View root, String text) {
		AppHost.tap(root, text);
		AppHost.run(1200);
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Scrolls the list that shows the first text until the row with the second one shows. */
	public static void scrollTo(Activity activity, String inList, String text) {
		View list = AppHost.find(activity.getWindow().getDecorView(), inList);
		while (list != null && !(list instanceof ListView)) list = (View) list.getParent();
		if (list == null) throw new AssertionError("\"" + inList + "\" is in no list");
		ListView rows = (ListView) list;
		for (int position = 0; position < rows.getCount() && AppHost.find(rows, text) == null; position++) {
			rows.setSelection(position);
			AppHost.run(100);
		}
	}

	/** The texts of the row (the caption's parent) that shows the caption. */
	public static String row(View screen, String caption) {
		View view = AppHost.find(screen, caption);
		if (view == null) throw new AssertionError("No row \"" + caption + "\" in " + AppHost.visibleTexts(screen));
		return AppHost.visibleTexts((View) view.getParent()).toString();
	}

	/** The first result of the first section of a map data source that passes the check. */
	public static JSONWrapper result(JSONWrapper dataSource, java.util.function.Predicate<JSONWrapper> check) {
		for (JSONWrapper section : dataSource.getArray("sections")) {
			for (JSONWrapper node : section.getArray("results")) {
				if (check.test(node)) return node;
			}
		}
		throw new AssertionError("No such result in " + dataSource);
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

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// The replacement server's answers

	/** Where the server's monuments are, which the app keeps up to date from it. */
	public static Set<String> monuments() throws Exception {
		Set<String> positions = new TreeSet<>();
		JSONArray features = ((JSONObject) AppHost.api("/api/monument/data")).getJSONArray("features");
		for (int i = 0; i < features.length(); i++) {
			JSONArray coordinates = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
			positions.add(key(coordinates.getDouble(1), coordinates.getDouble(0)));
		}
		return positions;
	}

	/** The rows the risk sheet shows for the server's risk answer at a point: each category's title, then its rows. */
	public static List<String> riskRows(double latitude, double longitude) throws Exception {
		JSONArray answer = (JSONArray) AppHost.api(String.format(Locale.US, "/api/risk_info?lat=%.6f&lng=%.6f&lang=en", latitude, longitude));
		List<String> rows = new ArrayList<>();
		for (int c = 0; c < answer.length(); c++) {
			rows.add(answer.getJSONObject(c).getString("title"));
			JSONArray items = answer.getJSONObject(c).getJSONArray("rows");
			for (int i = 0; i < items.length(); i++) {
				// A shelter row shows its description only.
				if (items.getJSONObject(i).has("title") && !items.getJSONObject(i).getString("type").equals("shelter")) {
					rows.add(items.getJSONObject(i).getString("title"));
				}
				rows.add(items.getJSONObject(i).getString("description"));
			}
		}
		return rows;
	}

	/** The server's map answer around a point, with the app's default radius (1 km) and limit (25). */
	public static JSONObject mapAround(double latitude, double longitude) {
		return (JSONObject) AppHost.api(String.format(Locale.US, "/api/map?lat=%.6f&lng=%.6f&radius=1&limit=25", latitude, longitude));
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

	// The motion sensors

	private static final int[] MOTION_SENSORS = {Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD};

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) AppHost.context().getSystemService(Context.SENSOR_SERVICE));
	}

	/** The device has the rotation vector, gravity, accelerometer and magnetometer. */
	public static void hasMotionSensors() {
		for (int type : MOTION_SENSORS) sensors().addSensor(ShadowSensor.newInstance(type));
	}

	/**
	 * The phone lies flat, its top toward the heading (degrees from north, clockwise): gravity
	 * and acceleration straight down the screen's normal, the earth's field (north and down) as
	 * the phone's axes see it.
	 */
	public static void lieFlatToward(double heading) {
		double h = Math.toRadians(heading);
		float[] down = {0, 0, 9.81f};
		float[] field = {(float) (-30 * Math.sin(h)), (float) (30 * Math.cos(h)), -35f};
		for (int i = 0; i < 3; i++) {
			send(Sensor.TYPE_GRAVITY, down);
			send(Sensor.TYPE_ACCELEROMETER, down);
			send(Sensor.TYPE_MAGNETIC_FIELD, field);
			AppHost.run(300);
		}
		AppHost.run(500);
	}

	private static void send(int type, float[] values) {
		Sensor sensor = ((SensorManager) AppHost.context().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values.clone()).build());
	}
}

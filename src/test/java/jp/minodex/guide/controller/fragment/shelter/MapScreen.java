package jp.minodex.guide.controller.fragment.shelter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.model.webapi.WebAPI.WebAPIBindStatus;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * What the user and the device do around the map screen in these tests: reaching it from the home
 * tab's map as the app does, tapping markers and views, swiping lists, the motion sensors.
 */
final class MapScreen {

	private MapScreen() {}

	/** A returning user's launch; the home tab's map tapped once its data is in; the map screen. */
	static MapActivity openFromHome() {
		// Frames come at the display's pace, as on a device, not all at once.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		TabActivity tabs = AppHost.launchToTabs();
		AppHost.waitUntil(() -> WebAPI.getInstance().getBindStatus().getValue() == WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME
				&& WebAPI.getInstance().getOptionableShelterDataSource() != null, 30000);
		tapCentre(tabs, tabs.findViewById(R.id.map_touch_detector));
		MapActivity activity = AppHost.startNext(tabs);
		if (activity == null) throw new AssertionError("The home map opened no map screen");
		settle(activity);
		return activity;
	}

	/** Runs until the map shows its markers. */
	static void settle(MapActivity activity) {
		AppHost.waitUntil(() -> map(activity) != null && !map(activity).getMarkers().isEmpty(), 10000);
		AppHost.run(1000);
	}

	/** The map of the map screen (the SDK hands it to whoever asks, as to the app). */
	static GoogleMap map(MapActivity activity) {
		Fragment root = activity.getRootFragment();
		if (root == null) return null;
		Fragment mapMap = root.getChildFragmentManager().findFragmentById(R.id.map);
		return mapMap == null ? null : mapIn(mapMap);
	}

	/** The map of a fragment that holds one (the map screen's, the route's). */
	static GoogleMap mapIn(Fragment fragment) {
		SupportMapFragment support = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
		if (support == null || support.getView() == null) return null;
		GoogleMap[] map = new GoogleMap[1];
		support.getMapAsync(m -> map[0] = m);
		AppHost.run(50);
		return map[0];
	}

	/** The screen pushed on the map screen's stack, or null. */
	static <T extends Fragment> T pushed(MapActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getRootFragment().getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) return type.cast(fragment);
		}
		return null;
	}

	static Marker markerAt(GoogleMap map, double latitude, double longitude) {
		for (Marker marker : map.getMarkers()) {
			LatLng p = marker.getPosition();
			if (Math.abs(p.latitude - latitude) < 1e-6 && Math.abs(p.longitude - longitude) < 1e-6) return marker;
		}
		return null;
	}

	/** A finger's tap on the marker where the map shows it, then the callout's animation. */
	static void tapMarker(MapActivity activity, double latitude, double longitude) {
		GoogleMap map = map(activity);
		Marker marker = markerAt(map, latitude, longitude);
		if (marker == null) throw new AssertionError("No marker at " + latitude + "," + longitude);
		Fragment mapMap = activity.getRootFragment().getChildFragmentManager().findFragmentById(R.id.map);
		View view = mapMap.getChildFragmentManager().findFragmentById(R.id.map).getView();
		Point point = map.getProjection().toScreenLocation(marker.getPosition());
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		long t = SystemClock.uptimeMillis();
		View decor = touchMode(activity);
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, origin[0] + point.x, origin[1] + point.y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, origin[0] + point.x, origin[1] + point.y, 0));
		AppHost.run(1500);
	}

	/** The user drags the map until the point shows near its centre. */
	static void dragIntoView(MapActivity activity, double latitude, double longitude) {
		GoogleMap map = map(activity);
		Fragment mapMap = activity.getRootFragment().getChildFragmentManager().findFragmentById(R.id.map);
		View view = mapMap.getChildFragmentManager().findFragmentById(R.id.map).getView();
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
			float ex = 2 * cx - sx, ey = 2 * cy - sy;
			long t = SystemClock.uptimeMillis();
			View decor = touchMode(activity);
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
			for (int step = 1; step <= 10; step++) {
				decor.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, sx + (ex - sx) * step / 10, sy + (ey - sy) * step / 10, 0));
			}
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, ex, ey, 0));
			AppHost.run(300);
		}
	}

	static void tapCentre(Activity activity, View view) {
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		float x = origin[0] + view.getWidth() / 2f, y = origin[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View decor = touchMode(activity);
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		AppHost.run(500);
	}

	/** Swipes the list that shows the first text up until the second one shows. */
	static void scrollTo(Activity activity, String inList, String text) {
		View list = find(activity.getWindow().getDecorView(), inList);
		while (list != null && !(list instanceof ListView)) list = (View) list.getParent();
		if (list == null) throw new AssertionError("\"" + inList + "\" is in no list");
		for (int i = 0; i < 5 && find(activity.getWindow().getDecorView(), text) == null; i++) {
			int[] origin = new int[2];
			list.getLocationInWindow(origin);
			float x = origin[0] + list.getWidth() / 2f;
			float from = origin[1] + list.getHeight() * 0.8f, to = origin[1] + list.getHeight() * 0.2f;
			long t = SystemClock.uptimeMillis();
			View decor = touchMode(activity);
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
			for (int step = 1; step <= 10; step++) {
				decor.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
			}
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
			AppHost.run(1000);
		}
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

	/** A tap on the shown view with this text (or on the clickable view that holds it). */
	static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) throw new AssertionError("No view shows \"" + text + "\": " + AppHost.visibleTexts(activity));
		while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
		view.performClick();
		AppHost.run(500);
	}

	/** The shown view with this text, the topmost first. */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The texts of the row (the caption's parent) that shows the caption. */
	static String row(View screen, String caption) {
		View view = find(screen, caption);
		if (view == null) throw new AssertionError("No row \"" + caption + "\" in " + texts(screen));
		return texts((View) view.getParent());
	}

	/** The texts a screen shows. */
	static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** The first result of the first section of a map data source that passes the check. */
	static JSONWrapper result(JSONWrapper dataSource, java.util.function.Predicate<JSONWrapper> check) {
		for (JSONWrapper section : dataSource.getArray("sections")) {
			for (JSONWrapper node : section.getArray("results")) {
				if (check.test(node)) return node;
			}
		}
		throw new AssertionError("No such result in " + dataSource);
	}

	/** An answer of the replacement backend, read as any client would. */
	static JSONWrapper ask(String pathAndQuery) {
		try (InputStream in = new URL(AppHost.server().baseUrl() + pathAndQuery).openStream()) {
			return JSONWrapper.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// The motion sensors

	private static final int[] MOTION_SENSORS = {Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD};

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) AppHost.context().getSystemService(Context.SENSOR_SERVICE));
	}

	/** The device has the rotation vector, gravity, accelerometer and magnetometer. */
	static void hasMotionSensors() {
		for (int type : MOTION_SENSORS) sensors().addSensor(ShadowSensor.newInstance(type));
	}

	/**
	 * The phone lies flat, its top toward the heading (degrees from north, clockwise): gravity
	 * and acceleration straight down the screen's normal, the earth's field (north and down) as
	 * the phone's axes see it.
	 */
	static void lieFlatToward(double heading) {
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

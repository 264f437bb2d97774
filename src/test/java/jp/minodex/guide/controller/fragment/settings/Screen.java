package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.SupportMapFragment;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;

import org.robolectric.shadows.ShadowUiAutomation;

/** The settings screens as a user reaches and taps them. */
public final class Screen {

	private Screen() {}

	static String text(int id) {
		return AppHost.context().getString(id);
	}

	/** A returning user's launch, then a tap on the settings tab. */
	static TabActivity settingsTab() {
		// A phone's screen is in touch mode: no list keeps a keyboard selection in view.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		return settingsTab(AppHost.launchToTabs());
	}

	/** A tap on the settings tab. */
	static TabActivity settingsTab(TabActivity activity) {
		AppHost.tapTab(activity, 4);
		return activity;
	}

	/**
	 * Waits (device time) until the screen shows the given text, then scrolls its lists down as a
	 * user would; false if it never shows.
	 */
	static boolean shows(Activity activity, String text) {
		View screen = activity.getWindow().getDecorView();
		if (AppHost.waitUntil(() -> AppHost.find(screen, text) != null, 10000)) return true;
		for (int i = 0; i < 20 && AppHost.find(screen, text) == null; i++) {
			scroll(screen);
			AppHost.run(100);
		}
		return AppHost.find(screen, text) != null;
	}

	private static void scroll(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof AbsListView) swipeUp(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) scroll(group.getChildAt(i));
		}
	}

	/** Taps the visible view showing the given text (AppHost.tap), once the screen shows it. */
	static void tap(Activity activity, String text) {
		shows(activity, text);
		AppHost.tap(activity, text);
		AppHost.run(200);
	}

	/** Taps the row showing the given text, and starts the activity it asks for. */
	static <T extends Activity> T open(Activity activity, String text) {
		tap(activity, text);
		T next = AppHost.startNext(activity);
		if (next == null) throw new AssertionError("\"" + text + "\" started nothing");
		return next;
	}

	/** The list row that shows the given text. */
	static View row(Activity activity, String text) {
		shows(activity, text);
		View found = AppHost.find(activity.getWindow().getDecorView(), text);
		while (found != null && !(found.getParent() instanceof AdapterView)) found = (View) found.getParent();
		if (found == null) throw new AssertionError("No row \"" + text + "\" in " + AppHost.visibleTexts(activity));
		return found;
	}

	/** Taps the switch of the row that shows the given text. */
	static void toggle(Activity activity, String text) {
		row(activity, text).findViewById(R.id.switch_button).performClick();
		AppHost.run(500);
	}

	static boolean checked(Activity activity, String text) {
		return ((CompoundButton) row(activity, text).findViewById(R.id.switch_button)).isChecked();
	}

	/** A finger drags the view's content up by half its height. */
	private static void swipeUp(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, from = at[1] + view.getHeight() * 0.75f, to = at[1] + view.getHeight() * 0.25f;
		long down = SystemClock.uptimeMillis();
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int step = 1; step <= 10; step++) {
			ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
		}
		// The finger rests before it lifts, so the list does not fling on.
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, to, 0));
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to, 0));
	}

	/** A long press on the first map the screen shows, the given pixels off its centre. */
	public static void longPressMap(FragmentActivity activity, int dx, int dy) {
		View map = mapView(activity.getSupportFragmentManager());
		if (map == null) throw new AssertionError("No map on " + activity);
		float x = map.getWidth() / 2f + dx, y = map.getHeight() / 2f + dy;
		long down = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		AppHost.run(1000);
		map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		AppHost.run(300);
	}

	private static View mapView(FragmentManager manager) {
		for (Fragment fragment : manager.getFragments()) {
			if (fragment instanceof SupportMapFragment && fragment.getView() != null) return fragment.getView();
			View inner = fragment.isAdded() ? mapView(fragment.getChildFragmentManager()) : null;
			if (inner != null) return inner;
		}
		return null;
	}
}

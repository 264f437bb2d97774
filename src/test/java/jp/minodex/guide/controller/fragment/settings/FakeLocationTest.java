/*
 * Drives the debug fake-location screen under Robolectric and checks that a chosen point replaces
 * the device location only while its switch is on. Both tests unlock the About screen's debug rows
 * through debugAbout, then open the fake-location screen from its row. The stored point is read
 * back through UserDefaults and the point in use through DeviceLocation, and the area tab's
 * visible names show which of the two the app follows.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.AboutThisAppActivity;
import jp.minodex.guide.controller.activity.FakeLocationActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.setting.UserDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FakeLocationTest {

	/** The About screen in debug mode: eight taps on the version row, then the password. */
	private static AboutThisAppActivity debugAbout(TabActivity tabs) {
		AboutThisAppActivity about = Screen.open(tabs, text(R.string.title_for_setting_of_about_this_app));
		for (int i = 0; i < 8; i++) tap(about, text(R.string.title_for_about_this_app_row_of_info_version));
		((TextView) about.findViewById(R.id.password)).setText("<DEBUG_PASSWORD>");
		tap(about, text(R.string.alert_action_positive_for_debug_password_prompt));
		return about;
	}

	/**
	 * The true argument submits the query as the keyboard's search key would; the half-second run
	 * lets the lookup and its result land before the caller checks.
	 */
	private static void search(FakeLocationActivity screen, String query) {
		((SearchView) screen.findViewById(R.id.search)).setQuery(query, true);
		AppHost.run(500);
	}

	/**
	 * Tab 1 is the area tab; the longer run gives it time to load names for the current location
	 * before they are read.
	 */
	private static void areaTab(TabActivity tabs) {
		AppHost.tapTab(tabs, 1);
		AppHost.run(2500);
	}

	@Test
	public void aSearchedPointBecomesTheAppsLocationUntilSwitchedOff() {
		TabActivity tabs = Screen.settingsTab();
		AboutThisAppActivity about = debugAbout(tabs);
		String fake = text(R.string.title_for_about_this_app_row_of_debug_fake_location);
		FakeLocationActivity screen = Screen.open(about, fake);
		search(screen, "35.4437,139.6380");
		screen.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		assertTrue(AppHost.visibleTexts(about).contains("35.443700, 139.638000"));
		// A successful search also turns the row's switch on, so the point is in use without a
		// separate toggle.
		assertTrue(Screen.checked(about, fake));
		about.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		areaTab(tabs);
		assertTrue(AppHost.visibleTexts(tabs).contains("横浜市"));

		// Switching the row off must send the area tab back to the device's own location, so 新宿区
		// shows in place of 横浜市.
		Screen.settingsTab(tabs);
		about = Screen.open(tabs, text(R.string.title_for_setting_of_about_this_app));
		Screen.toggle(about, fake);
		about.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		areaTab(tabs);
		assertFalse(AppHost.visibleTexts(tabs).contains("横浜市"));
		assertTrue(AppHost.visibleTexts(tabs).contains("新宿区"));
	}

	@Test
	public void aLongPressStoresThePointAndAnUnknownAddressIsRefused() {
		AboutThisAppActivity about = debugAbout(Screen.settingsTab());
		String fake = text(R.string.title_for_about_this_app_row_of_debug_fake_location);
		FakeLocationActivity screen = Screen.open(about, fake);
		// The press is 100 pixels above the map centre, so the stored point lies north, by between
		// 0.003 and 0.02 degrees of latitude.
		Screen.longPressMap(screen, 0, -100);
		LatLng pressed = UserDefaults.getInstance().getFakeLocation();
		assertTrue(pressed.latitude > AppHost.LATITUDE + 0.003 && pressed.latitude < AppHost.LATITUDE + 0.02);
		assertEquals(AppHost.LONGITUDE, pressed.longitude, 0.0005);
		// Stored but not in use until it is switched on.
		assertEquals(AppHost.LATITUDE, DeviceLocation.getInstance().getLatLng().latitude, 1e-6);

		// An address that resolves to nothing shows the generic error toast and leaves the
		// long-pressed point stored as it was.
		search(screen, "no such place");
		assertEquals("Unexpected error occured.", ShadowToast.getTextOfLatestToast());
		assertEquals(pressed.latitude, UserDefaults.getInstance().getFakeLocation().latitude, 1e-9);
		screen.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		// Unlike a search, a long press leaves the switch off; only the toggle makes
		// DeviceLocation report the pressed point.
		assertFalse(Screen.checked(about, fake));
		Screen.toggle(about, fake);
		assertEquals(pressed.latitude, DeviceLocation.getInstance().getLatLng().latitude, 1e-9);
	}
}

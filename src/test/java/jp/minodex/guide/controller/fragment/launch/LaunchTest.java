/*
 * Starts the app cold through AppHost.launch and follows the first-run and permission flows:
 * choosing an area, being offline on first launch, the notification then location requests, and
 * refusing location. Each test first sets the starting state (granted permissions, a stored area,
 * the network), then drives dialogs by tapping their button texts. showsTabs tells when launch has
 * finished.
 */
package jp.minodex.guide.controller.fragment.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.setting.UserDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Start the app and permissions, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Launch is over only when the tab activity is on top and its content fragment has become a
	 * TabFragment; it starts as LaunchFragment.
	 */
	private static boolean showsTabs(TabActivity tab) {
		return AppHost.top() == tab && tab.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TabFragment;
	}

	@Test
	public void aNewUserChoosesAnAreaThenGetsTheFiveTabsWithHomeSelected() {
		// All three permissions are granted up front, so no request comes up. With no stored area,
		// launch goes to the area setting screen.
		AppHost.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
		TabActivity tab = AppHost.launch();
		assertTrue(tab.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LaunchFragment);
		AppHost.run(5000);

		Activity area = AppHost.startNext(tab);
		assertTrue(area instanceof DisasterInfoAreaSettingActivity);
		AppHost.tap(area, "Add an area");
		// Each tap loads the next level of areas, so the test waits up to 20000 for a name before
		// tapping it. Tapping 新宿区 stores "13104" as the first area code.
		assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(area).contains("東京都"), 20000));
		AppHost.tap(area, "東京都");
		assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(area).contains("新宿区"), 20000));
		AppHost.tap(area, "新宿区");
		assertEquals("13104", UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList().get(0));
		AppHost.tap(area, "Close");

		assertTrue(AppHost.waitUntil(() -> showsTabs(tab), 20000));
		TabLayout tabs = tab.findViewById(R.id.tab_layout);
		assertEquals(5, tabs.getTabCount());
		// Five tabs with position 0 selected. The loop only checks that each title is on screen,
		// not their order.
		assertEquals(0, tabs.getSelectedTabPosition());
		String[] titles = {"Home", "Area", "Disaster", "List", "Settings"};
		for (int i = 0; i < titles.length; i++) {
			assertTrue(AppHost.visibleTexts(tab).contains(titles[i]));
		}
	}

	@Test
	public void offlineOnTheFirstLaunchTheAlertClosesTheApp() {
		// Offline before the first launch, the alert's OK both finishes the activity and kills the
		// process.
		AppHost.setOnline(false);
		TabActivity tab = AppHost.launch();
		AppHost.run(1000);
		assertTrue(AppHost.visibleTexts(tab).contains("The network is unavailable. Connect to the internet once to finish the first setup."));
		AppHost.tap(tab, "OK");
		assertTrue(tab.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void notificationThenLocationAreAskedAndAllowedLocationIsFollowed() {
		// With an area stored and no permissions granted, launch asks for notifications first. It
		// then explains location in an alert whose OK requests coarse location. Once that is
		// granted, a later device position must reach DeviceLocation.
		AppHost.areaStored("13104", "東京都", "新宿区");
		TabActivity tab = AppHost.launch();
		AppHost.run(5000);
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(tab).getLastRequestedPermission().requestedPermissions[0]);
		AppHost.answerPermissionRequest(true);

		AppHost.run(5000);
		assertTrue(AppHost.visibleTexts(tab).contains("About your location"));
		AppHost.tap(tab, "OK");
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(tab).getLastRequestedPermission().requestedPermissions[0]);
		AppHost.answerPermissionRequest(true);

		assertTrue(AppHost.waitUntil(() -> showsTabs(tab), 20000));
		AppHost.moveTo(34.9756, 138.3828);
		AppHost.run(1000);
		assertEquals(34.9756, DeviceLocation.getInstance().getLatLng().latitude, 1e-6);
	}

	@Test
	public void refusingLocationClosesTheAppOrOffersTheSettingsPage() {
		AppHost.areaStored("13104", "東京都", "新宿区");
		AppHost.grant(Manifest.permission.POST_NOTIFICATIONS);
		TabActivity tab = AppHost.launch();
		AppHost.run(5000);
		AppHost.tap(tab, "OK");
		AppHost.answerPermissionRequest(false);

		// Once an answer is recorded, the next pass shows the "denied" alert instead.
		AppHost.run(5000);
		assertTrue(AppHost.visibleTexts(tab).contains("Location is off"));
		AppHost.tap(tab, "Settings");
		// Settings opens this app's details page by package URI and leaves the app running. On a
		// fresh launch, Not now finishes it and starts nothing.
		Intent settings = shadowOf(tab).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:jp.minodex.guide", settings.getDataString());
		assertFalse(tab.isFinishing());

		TabActivity again = AppHost.launch();
		AppHost.run(5000);
		AppHost.tap(again, "Not now");
		assertTrue(again.isFinishing());
		assertNull(AppHost.startNext(again));
	}
}

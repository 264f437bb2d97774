/*
 * Checks three rows of the Other settings screen under Robolectric: radius and limit chosen from
 * picker sheets, a home point set by a long press on a map, and the tile-cache clear behind a
 * yes/no confirmation. Each result is read where the app keeps it: the shelter search held by
 * WebAPI, the home location in UserDefaults after a reload, and a tile file on emulated external
 * storage.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MyHomeSettingActivity;
import jp.minodex.guide.controller.activity.OtherSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingTest {

	private static OtherSettingActivity open(TabActivity tabs) {
		return Screen.open(tabs, text(R.string.title_for_setting_of_other_settings));
	}

	/**
	 * Before the home tab has searched, the data source is null, so an empty array is returned and
	 * the caller's wait can keep calling length() until results arrive.
	 */
	private static JSONWrapper shelters() {
		JSONWrapper source = WebAPI.getInstance().getOptionableShelterDataSource();
		return source == null ? new JSONWrapper(new JSONArray()) : source.getArray("sections").getObjectAt(0).getArray("results");
	}

	@Test
	public void radiusAndLimitChosenFromSheetsShapeTheNextSearch() {
		TabActivity tabs = Screen.settingsTab();
		OtherSettingActivity screen = open(tabs);
		// Rows are found by their formatted labels, so these must match the values in force:
		// radius 1 and limit 25 before the change, 5 and 10 after.
		tap(screen, String.format(text(R.string.title_for_other_setting_row_of_radius), 1));
		tap(screen, "5");
		tap(screen, String.format(text(R.string.title_for_other_setting_row_of_limit), 25));
		tap(screen, "10");
		assertTrue(AppHost.visibleTexts(screen).contains(String.format(text(R.string.title_for_other_setting_row_of_radius), 5)));
		assertTrue(AppHost.visibleTexts(screen).contains(String.format(text(R.string.title_for_other_setting_row_of_limit), 10)));
		screen.findViewById(R.id.close_button).performClick();
		AppHost.run(500);

		// The home tab's next search asks for 10 shelters within 5 km.
		AppHost.tapTab(tabs, 0);
		// Waits up to 10 seconds for exactly ten results; a farthest distance over 1000 m shows
		// the search reached past a 1 km radius, and at most 5000 m keeps it within the new one.
		AppHost.waitUntil(() -> shelters().length() == 10, 10000);
		JSONWrapper found = shelters();
		int farthest = 0;
		for (JSONWrapper shelter : found) farthest = Math.max(farthest, shelter.getInt("distance"));
		assertEquals(10, found.length());
		assertTrue(farthest > 1000 && farthest <= 5000);
	}

	@Test
	public void aLongPressOnTheMapSetsMyHome() {
		OtherSettingActivity screen = open(Screen.settingsTab());
		MyHomeSettingActivity home = Screen.open(screen, text(R.string.title_for_other_setting_row_of_my_home));
		// The press is 100 pixels right of the centre, so home lies east, by between 0.005 and
		// 0.02 degrees of longitude, on the same latitude within 0.0005.
		Screen.longPressMap(home, 100, 0);
		home.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		assertTrue(home.isFinishing());

		// A restart reads it back as Application.onCreate does; the compass reads it from there.
		UserDefaults.applicationWillEnterForeground(AppHost.context());
		LatLng stored = UserDefaults.getInstance().getHomeLocation();
		assertEquals(AppHost.LATITUDE, stored.latitude, 0.0005);
		assertTrue(stored.longitude > AppHost.LONGITUDE + 0.005 && stored.longitude < AppHost.LONGITUDE + 0.02);
	}

	@Test
	public void clearingTheCacheEmptiesTheTileFolderAfterTheConfirmation() throws Exception {
		// Storage must be mounted for the tile folder under the app's external files directory to
		// be created and checked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File tiles = new File(Environment.getExternalStorageDirectory(), "Android/data/" + AppHost.context().getPackageName() + "/files/xyz/std/14/14552");
		tiles.mkdirs();
		Files.write(new File(tiles, "6451").toPath(), new byte[] {1, 2, 3});
		OtherSettingActivity screen = open(Screen.settingsTab());
		tap(screen, text(R.string.title_for_other_setting_row_of_cache_clear));
		// Answering no must leave the file in place; only the yes answer clears it.
		tap(screen, text(R.string.title_for_no));
		assertTrue(new File(tiles, "6451").exists());
		tap(screen, text(R.string.title_for_other_setting_row_of_cache_clear));
		tap(screen, text(R.string.title_for_yes));
		assertFalse(new File(tiles, "6451").exists());
	}
}

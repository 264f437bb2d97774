/*
 * Tests the disaster-info area setting screen, where areas are chosen by drilling from an area
 * slot to a prefecture and then a city. Each level pushes a fragment onto the activity's back
 * stack, so Back climbs one level at a time. The main area, marked with ●, is replaced in place.
 * Added areas fill the free slots until the add row disappears, and deleting brings it back.
 * Chosen codes are stored in UserDefaults, and the tests check them after re-reading the stored
 * setting.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.model.setting.UserDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisasterInfoAreaSettingTest {

	/** The backend's setting is in place before the application reads it. */

	private static DisasterInfoAreaSettingActivity open() {
		return Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_disaster_info_area));
	}

	/**
	 * Tapping the slot opens the prefectures, the prefecture opens its cities, and the city is
	 * stored into that slot.
	 */
	private static void choose(DisasterInfoAreaSettingActivity screen, String slot, String prefecture, String city) {
		tap(screen, slot);
		tap(screen, prefecture);
		tap(screen, city);
	}

	@Test
	public void addReplaceAndDeleteAreasThroughPrefectureAndCity() {
		DisasterInfoAreaSettingActivity screen = open();
		String ADD = text(R.string.title_for_default_district_name_of_disaster_info_area_setting);
		assertTrue(AppHost.visibleTexts(screen).contains("●東京都新宿区"));

		choose(screen, ADD, "神奈川県", "横浜市");
		// Tapping a filled row replaces that area instead of adding one, so Yokohama becomes
		// Shizuoka in the same slot.
		choose(screen, "神奈川県横浜市", "静岡県", "静岡市");
		choose(screen, ADD, "東京都", "千代田区");
		List<String> shown = AppHost.visibleTexts(screen);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("●東京都新宿区", "静岡県静岡市", "東京都千代田区")));
		// With the main area and two more, no add row is left.
		assertFalse(shown.contains(ADD));

		Screen.row(screen, "静岡県静岡市").findViewById(R.id.delete_button).performClick();
		AppHost.run(500);
		assertTrue(Screen.shows(screen, ADD));
		screen.findViewById(R.id.close_button).performClick();
		assertTrue(screen.isFinishing());

		// A restart reads the stored setting afresh, as Application.onCreate does.
		UserDefaults.applicationWillEnterForeground(AppHost.context());
		// Re-reading gives 13104 for the main area and 13101 for the remaining added area, in slot
		// order; the deleted one is gone.
		assertEquals(Arrays.asList("13104", "13101"), UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList());
	}

	@Test
	public void aRegisteredCityIsNotChosenTwiceAndTheMainAreaIsReplacedInPlace() {
		DisasterInfoAreaSettingActivity screen = open();
		tap(screen, text(R.string.title_for_default_district_name_of_disaster_info_area_setting));
		tap(screen, "東京都");
		assertTrue(Screen.row(screen, "新宿区").findViewById(R.id.checkmark).getVisibility() == android.view.View.VISIBLE);
		// A city that is already registered carries a checkmark, and tapping it changes nothing.
		// The stack stays at three levels and the codes are unchanged.
		tap(screen, "新宿区");
		assertEquals(3, screen.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(Arrays.asList("13104"), UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList());

		// Back goes up to the prefectures, then to the areas.
		tap(screen, "Back");
		assertEquals(2, screen.getSupportFragmentManager().getBackStackEntryCount());
		tap(screen, "Back");
		assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());

		choose(screen, "●東京都新宿区", "神奈川県", "川崎市");
		assertTrue(AppHost.visibleTexts(screen).contains("●神奈川県川崎市"));
		// Replacing the main area swaps its code in place, so the list holds only 14130.
		assertEquals(Arrays.asList("14130"), UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList());
	}

	@Test
	public void aRotatedScreenHoldsOneListAndBackClosesIt() {
		open();
		// After recreation only the root list is on the back stack, not a duplicate, so one Back
		// finishes the screen.
		DisasterInfoAreaSettingActivity screen = AppHost.recreateTop();
		assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}

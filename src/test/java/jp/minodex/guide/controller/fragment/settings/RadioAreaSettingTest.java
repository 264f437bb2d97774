/*
 * Exercises the radio-area settings: adding an area by drilling from prefecture to city to area on
 * the geography screen, deleting it from the list, deselecting it with a second tap, and reloading
 * a level after the screen is recreated mid-load. Each test opens the list from the settings tab
 * and the geography screen from its add button.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.Closeable;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.RadioAreaSettingActivity;
import jp.minodex.guide.controller.activity.RadioAreaSettingGeographyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioAreaSettingTest {

	private static final String AREA = "新宿区 防災行政無線 南部";

	/**
	 * True when the row for AREA shows its check mark, meaning the area is selected on the
	 * geography screen.
	 */
	private static boolean marked(RadioAreaSettingGeographyActivity geography) {
		return Screen.row(geography, AREA).findViewById(R.id.checkmark).getVisibility() == View.VISIBLE;
	}

	@Test
	public void addThroughPrefectureCityAndAreaThenDelete() {
		RadioAreaSettingActivity list = Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_radio_area));
		list.findViewById(R.id.add_button).performClick();
		RadioAreaSettingGeographyActivity geography = AppHost.startNext(list);
		tap(geography, "東京都");
		tap(geography, "新宿区");
		tap(geography, AREA);
		geography.findViewById(R.id.close_button).performClick();
		AppHost.run(1000);
		assertTrue(Screen.shows(list, AREA));

		Screen.row(list, AREA).findViewById(R.id.delete_button).performClick();
		AppHost.run(1000);
		assertFalse(AppHost.visibleTexts(list).contains(AREA));
	}

	@Test
	public void theScreenTurnedWhileALevelLoadsLoadsItAgain() throws Exception {
		RadioAreaSettingActivity list = Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_radio_area));
		list.findViewById(R.id.add_button).performClick();
		RadioAreaSettingGeographyActivity geography = AppHost.startNext(list);
		// With the server silent, the tap on 東京都 leaves the city level loading. The activity is
		// then recreated as on a turn of the screen, and the server answers only after that, so
		// the new activity must load the level itself to show 新宿区.
		Closeable silent = AppHost.serverSilent();
		tap(geography, "東京都");
		AppHost.server();
		RadioAreaSettingGeographyActivity turned = AppHost.recreateTop();
		silent.close();
		AppHost.run(1000);
		assertTrue(Screen.shows(turned, "新宿区"));
	}

	@Test
	public void aRegisteredAreaTappedAgainIsRemoved() {
		RadioAreaSettingActivity list = Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_radio_area));
		list.findViewById(R.id.add_button).performClick();
		RadioAreaSettingGeographyActivity geography = AppHost.startNext(list);
		tap(geography, "東京都");
		tap(geography, "新宿区");
		tap(geography, AREA);
		assertTrue(marked(geography));
		// A second tap deselects the area, and the list then closes empty with its message view
		// shown.
		tap(geography, AREA);
		assertFalse(marked(geography));
		geography.findViewById(R.id.close_button).performClick();
		AppHost.run(1000);
		assertFalse(AppHost.visibleTexts(list).contains(AREA));
		assertTrue(list.findViewById(R.id.message).getVisibility() == View.VISIBLE);
	}
}

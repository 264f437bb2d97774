/*
 * With the network off, the rows for disaster-info area, push notification and radio area each
 * answer with an unavailable-network alert and start no activity, while Other settings still
 * opens.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsIndexTest {

	@Test
	public void theSettingsThatNeedTheServerAreBlockedOffline() {
		TabActivity tabs = Screen.settingsTab();
		AppHost.setOnline(false);
		// Going offline raises an alert first; its OK is tapped and the settings tab reselected
		// before the rows are tried.
		tap(tabs, text(R.string.title_for_ok));
		Screen.settingsTab(tabs);
		for (int row : new int[] {R.string.title_for_setting_of_disaster_info_area, R.string.title_for_setting_of_push_notification, R.string.title_for_setting_of_radio_area}) {
			tap(tabs, text(row));
			assertTrue(AppHost.visibleTexts(tabs).contains(text(R.string.alert_message_for_unavaiable_network_service)));
			// getNextStartedActivity takes the next started intent off Robolectric's queue, so
			// null here means the tap started nothing.
			assertNull(shadowOf(tabs).getNextStartedActivity());
			tap(tabs, text(R.string.title_for_ok));
		}
		tap(tabs, text(R.string.title_for_setting_of_other_settings));
		assertNotNull(shadowOf(tabs).getNextStartedActivity());
	}
}

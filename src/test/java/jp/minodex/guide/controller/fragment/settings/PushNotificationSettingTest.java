/*
 * Checks that the push-notification switches are sent to the server when the screen closes, and
 * that the three seismic intensity switches move together. registered asks the test server for the
 * ids stored under this device's UUID and returns them as JSON text. Each test compares that text
 * exactly, so both the ids and their order must match once the close has finished.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.checked;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static jp.minodex.guide.controller.fragment.settings.Screen.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.PushNotificationSettingActivity;
import jp.minodex.guide.model.setting.UserDefaults;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingTest {

	/** The notification ids the server holds for this device. */
	private static String registered() throws Exception {
		JSONObject answer = (JSONObject) AppHost.api("/api/push_settings", new JSONObject().put("uuid", UserDefaults.getInstance().getUUID()));
		return answer.getJSONArray("settings").toString();
	}

	@Test
	public void switchesAreSavedToTheServerOnClose() throws Exception {
		PushNotificationSettingActivity screen = Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_push_notification));
		String five = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_5);
		String four = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_4);
		String three = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_3);

		// Switching three on leaves five and four on with it; with the tsunami row toggled as
		// well, the saved list is the one asserted below.
		toggle(screen, three);
		assertTrue(checked(screen, five) && checked(screen, four) && checked(screen, three));
		toggle(screen, text(R.string.title_for_push_notification_setting_row_of_tsunami));
		screen.findViewById(R.id.close_button).performClick();
		// Saving happens on close, so the test waits up to 10 seconds for the screen to finish
		// before asking the server.
		AppHost.waitUntil(screen::isFinishing, 10000);
		assertTrue(screen.isFinishing());
		assertEquals("[\"1\",\"2\",\"3\",\"4\",\"6\",\"11\",\"12\"]", registered());
	}

	@Test
	public void theSeismicIntensitySwitchesStayInStep() throws Exception {
		PushNotificationSettingActivity screen = Screen.open(Screen.settingsTab(), text(R.string.title_for_setting_of_push_notification));
		String five = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_5);
		String four = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_4);
		String three = text(R.string.title_for_push_notification_setting_row_of_seismic_intensity_3);
		// Each toggle is followed by a wait of this many milliseconds, so one switch's linked
		// changes settle before the next tap.
		int interval = AppHost.context().getResources().getInteger(R.integer.push_notification_tandem_switch_button_interval);

		// Turning five off takes four and three with it. Turning three on then brings four and
		// five back, which is why four is on for the next tap. Switching four off takes three but
		// leaves five, and switching four on again leaves three off.
		toggle(screen, five);
		assertTrue(!checked(screen, five) && !checked(screen, four) && !checked(screen, three));
		AppHost.run(interval);
		toggle(screen, three);
		AppHost.run(interval);
		toggle(screen, four);
		assertTrue(checked(screen, five) && !checked(screen, four) && !checked(screen, three));
		AppHost.run(interval);
		toggle(screen, four);
		assertTrue(checked(screen, five) && checked(screen, four) && !checked(screen, three));
		screen.findViewById(R.id.close_button).performClick();
		AppHost.waitUntil(screen::isFinishing, 10000);
		assertEquals("[\"1\",\"2\",\"3\",\"5\",\"6\",\"11\",\"12\"]", registered());
	}
}

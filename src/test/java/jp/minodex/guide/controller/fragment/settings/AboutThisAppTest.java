/*
 * Tests the About screen of the settings tab. The rows open either bundled help in the in-app
 * browser or an external page through ACTION_VIEW, and both are refused with an alert when
 * offline. A hidden debug section is unlocked by eight taps on the version row and a password
 * prompt. Once unlocked, it copies the latest request as a curl command and has switches whose
 * effect shows in WebAPI's data sources on the next refresh. Screens are opened and tapped through
 * the shared Screen helpers.
 */
package jp.minodex.guide.controller.fragment.settings;

import static jp.minodex.guide.controller.fragment.settings.Screen.tap;
import static jp.minodex.guide.controller.fragment.settings.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.AboutThisAppActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutThisAppTest {

	private static AboutThisAppActivity open(TabActivity tabs) {
		return Screen.open(tabs, text(R.string.title_for_setting_of_about_this_app));
	}

	/** Eight taps on the version row, then the password typed into the prompt. */
	private static void unlock(AboutThisAppActivity about, String password) {
		// The prompt only appears after the eighth tap, so the count matters; fewer taps leave no
		// password field to fill.
		for (int i = 0; i < 8; i++) tap(about, text(R.string.title_for_about_this_app_row_of_info_version));
		TextView field = about.findViewById(R.id.password);
		field.setText(password);
		tap(about, text(R.string.alert_action_positive_for_debug_password_prompt));
	}

	@Test
	public void rowsOpenTheBundledPageInTheAppAndTheExternalPageOutside() {
		AboutThisAppActivity about = open(Screen.settingsTab());
		tap(about, text(R.string.title_for_about_this_app_row_of_how_to_use));
		BrowserActivity browser = AppHost.startNext(about);
		WebView page = browser.findViewById(R.id.web_view);
		// The how-to page is loaded from bundled HTML through loadDataWithBaseURL, not fetched by
		// URL.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Home shows the risks and alerts for where you are."));
		browser.finish();
		AppHost.run(500);

		tap(about, text(R.string.title_for_about_this_app_row_of_disaster_prevention));
		tap(about, text(R.string.title_for_open_browser));
		Intent outside = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://www.bousai.go.jp/", outside.getDataString());
	}

	@Test
	public void webRowsAreBlockedOffline() {
		TabActivity tabs = Screen.settingsTab();
		AppHost.setOnline(false);
		// Going offline raises an alert on the tabs that must be dismissed before the settings tab
		// can be shown again.
		tap(tabs, text(R.string.title_for_ok));
		Screen.settingsTab(tabs);
		AboutThisAppActivity about = open(tabs);
		tap(about, text(R.string.title_for_about_this_app_row_of_how_to_use));
		assertTrue(AppHost.visibleTexts(about).contains(text(R.string.alert_message_for_unavaiable_network_service)));
		tap(about, text(R.string.title_for_ok));
		tap(about, text(R.string.title_for_about_this_app_row_of_disaster_prevention));
		assertTrue(AppHost.visibleTexts(about).contains(text(R.string.alert_message_for_unavaiable_network_service)));
		// Both rows stop at the network alert and start no activity.
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void debugModeUnlocksWithThePasswordCopiesTheRequestAndSimulatesAPIErrors() {
		TabActivity tabs = Screen.settingsTab();
		AboutThisAppActivity about = open(tabs);
		unlock(about, "<DEBUG_PASSWORD>");
		assertTrue(Screen.shows(about, text(R.string.title_for_about_this_app_row_of_debug_info)));

		// The debug-info row copies the latest bind request, made for the stored area 13104.
		tap(about, text(R.string.title_for_about_this_app_row_of_debug_info));
		ClipboardManager clipboard = (ClipboardManager) AppHost.context().getSystemService(Context.CLIPBOARD_SERVICE);
		String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// The copied text is a curl command for the timeline request, with the stored area code
		// 13104 in its query.
		assertTrue(copied, copied.startsWith("curl '" + AppHost.server().baseUrl() + "/api/timeline?codes=13104"));

		// With the area_info switch on, the next refresh after closing leaves the area-info source
		// null, while reverse geocoding still runs.
		Screen.toggle(about, "area_info");
		about.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		JSONWrapper earlier = WebAPI.getInstance().getReverseGeocodeDataSource();
		AppHost.tapTab(tabs, 1);
		// Switching tabs triggers the refresh. The wait compares by reference, so it ends once a
		// new reverse-geocode result replaces the earlier one.
		AppHost.waitUntil(() -> WebAPI.getInstance().getReverseGeocodeDataSource() != earlier, 10000);
		assertTrue(WebAPI.getInstance().getReverseGeocodeDataSource() != null);
		assertNull(WebAPI.getInstance().getAreaInfoDataSource());
	}

	@Test
	public void aWrongPasswordIsRefusedAndThreeLockThePromptForADay() {
		AboutThisAppActivity about = open(Screen.settingsTab());
		String prompt = text(R.string.alert_message_for_debug_password_prompt);
		unlock(about, "guess");
		// A wrong password leaves the debug section hidden.
		assertFalse(AppHost.visibleTexts(about).contains(text(R.string.title_for_about_this_app_section_of_debug)));
		unlock(about, "guess");
		unlock(about, "guess");
		// After three refused passwords, the eight taps no longer bring up the prompt.
		for (int i = 0; i < 8; i++) tap(about, text(R.string.title_for_about_this_app_row_of_info_version));
		assertFalse(AppHost.visibleTexts(about).contains(prompt));
		assertFalse(AppHost.visibleTexts(about).contains(text(R.string.title_for_about_this_app_section_of_debug)));
	}
}

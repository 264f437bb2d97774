/*
 * Checks the disaster tab itself: a timeline for each stored area, the radio page's broadcasts,
 * and the bar buttons that open the two settings screens. Stored areas and radio areas are set
 * through AppHost before launch. Expected rows come from the same test server API the app fetches,
 * through timeline() and rows(), and are compared with DisasterScreens.shownRows, which marks
 * section headers with a "# " prefix. Network loss is reported to the app and followed by a tap at
 * once.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import static jp.minodex.guide.controller.fragment.disaster_info.DisasterScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.activity.RadioAreaSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.settings.DisasterInfoAreaSettingFragment;
import jp.minodex.guide.controller.fragment.settings.RadioAreaSettingFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Timelines of my areas, radio information, the settings reached from the tab's bar. */
@RunWith(RobolectricTestRunner.class)
public class DisasterInfoTabTest {

	@Test
	public void theDisasterTabShowsATimelineForEachOfMyAreas() throws Exception {
		// Each area is stored as a code, a prefecture and a city, and its tab title joins the
		// prefecture and the city.
		AppHost.areaStored("13104", "東京都", "新宿区", "12100", "千葉県", "千葉市");
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

		assertEquals(List.of("東京都新宿区", "千葉県千葉市"), areaTabTitles(activity));
		// The first shown row is a section header holding a date such as 2024-01-31.
		assertTrue(shownRows(activity).get(0).matches("# \\d{4}-\\d{2}-\\d{2}"));
		// rowTitles drops the section headers, so the list is compared with the server's rows
		// flattened across all sections.
		assertEquals(rows(timeline("13104")), rowTitles(activity));
		tapAreaTab(activity, "千葉県千葉市");
		assertEquals(rows(timeline("12100")), rowTitles(activity));

		// Other areas chosen in the settings: the tab fetches again and shows their timelines.
		AppHost.areaStored("14100", "神奈川県", "横浜市");
		// Storing other areas while the tab is open makes it fetch again. The wait ends when the
		// titles change, and the extra run lets the list fill.
		AppHost.waitUntil(() -> areaTabTitles(activity).equals(List.of("神奈川県横浜市")), 10000);
		AppHost.run(500);
		assertEquals(List.of("神奈川県横浜市"), areaTabTitles(activity));
		assertEquals(rows(timeline("14100")), rowTitles(activity));
	}

	@Test
	public void theSecondPageListsTheBroadcastsOfMyRadioAreas() throws Exception {
		AppHost.radioAreaStored("R13104-1", "新宿区 防災行政無線 北部", "R13101-2", "千代田区 防災行政無線 南部");
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

		tapCategory(activity, 1);

		List<String> expected = new ArrayList<>();
		// The server answers one object per radio area. Each object becomes a header row with its
		// title, followed by its rows, in the order the server returns them.
		JSONArray radio = (JSONArray) AppHost.api("/api/radio?area_ids=R13104-1,R13101-2");
		for (int i = 0; i < radio.length(); i++) {
			expected.add("# " + radio.getJSONObject(i).getString("title"));
			expected.addAll(rows(radio.getJSONObject(i)));
		}
		assertEquals(expected, shownRows(activity));
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void theBarOpensTheAreaSettingsAndTheRadioAreaSettings() {
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

		// Each page shows only its own settings button: Radio is absent on the timeline page, and
		// Areas is absent on the radio page.
		assertNull(button(activity, "Radio"));
		tapButton(activity, "Areas");
		DisasterInfoAreaSettingActivity areaSetting = AppHost.startNext(activity);
		assertTrue(areaSetting.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DisasterInfoAreaSettingFragment));
		areaSetting.onBackPressed();
		AppHost.run(500);
		assertEquals(activity, AppHost.top());

		tapCategory(activity, 1);
		assertNull(button(activity, "Areas"));
		tapButton(activity, "Radio");
		RadioAreaSettingActivity radioSetting = AppHost.startNext(activity);
		assertTrue(radioSetting.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RadioAreaSettingFragment));
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void theSettingsDoNotOpenOnceTheNetworkIsLost() {
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

		// The device loses its network; the tap comes before the screen has taken the change in.
		AppHost.reportConnection(false);
		// No looper run comes between the report and the tap, so the tap lands before the screen
		// has reacted to the change.
		tapButton(activity, "Areas");

		// Instead of a settings screen, the network alert is shown.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(AppHost.visibleTexts(activity).contains(activity.getString(jp.minodex.guide.R.string.alert_title_for_unavaiable_network_service)));
	}

	/** The server's timeline of an area: its sections of rows. */
	private static JSONObject timeline(String code) throws Exception {
		// Only one code is asked for, so the answer's first element is that area's timeline.
		return ((JSONArray) AppHost.api("/api/timeline?codes=" + code)).getJSONObject(0);
	}

	/** The titles of the rows of a timeline (by its sections) or of a radio area, or the "no data" row, as the list shows them. */
	private static List<String> rows(JSONObject answer) throws Exception {
		// A radio answer has no "sections" key, so it is wrapped as a single section. Either way,
		// each section must have a "rows" array.
		JSONArray sections = answer.has("sections") ? answer.getJSONArray("sections") : new JSONArray().put(answer);
		List<String> titles = new ArrayList<>();
		for (int s = 0; s < sections.length(); s++) {
			JSONArray rows = sections.getJSONObject(s).getJSONArray("rows");
			// A row without detail_title falls back to its no_data text. If both are missing,
			// optString gives an empty string, so the row still counts.
			for (int i = 0; i < rows.length(); i++) titles.add(rows.getJSONObject(i).optString("detail_title", rows.getJSONObject(i).optString("no_data")));
		}
		return titles;
	}

	private static List<String> rowTitles(TabActivity activity) {
		return shownRows(activity).stream().filter(row -> !row.startsWith("# ")).collect(Collectors.toList());
	}
}

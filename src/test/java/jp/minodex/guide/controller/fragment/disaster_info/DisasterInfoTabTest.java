package jp.minodex.guide.controller.fragment.disaster_info;

import static jp.minodex.guide.controller.fragment.disaster_info.DisasterScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.DisasterInfoAreaSettingActivity;
import jp.minodex.guide.controller.activity.RadioAreaSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.settings.DisasterInfoAreaSettingFragment;
import jp.minodex.guide.controller.fragment.settings.RadioAreaSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J13 timelines of my areas, J14 radio information, J19 the settings reached from the tab's bar. */
@RunWith(RobolectricTestRunner.class)
public class DisasterInfoTabTest {

	private static final String NO_DATA = "現在発表されている情報はありません";

	@Test
	public void theDisasterTabShowsATimelineForEachOfMyAreas() {
		TabActivity activity = launchWithAreas("13104", "東京都", "新宿区", "12100", "千葉県", "千葉市");
		openDisasterTab(activity);

		assertEquals(List.of("東京都新宿区", "千葉県千葉市"), areaTabTitles(activity));
		assertTrue(shownRows(activity).get(0).matches("# \\d{4}-\\d{2}-\\d{2}"));
		assertEquals(List.of("国民保護に関する情報", "避難指示が発令されました", "土砂災害警戒情報", "防災訓練のお知らせ"), rowTitles(activity));
		tapAreaTab(activity, "千葉県千葉市");
		assertEquals(List.of(NO_DATA), rowTitles(activity));

		// Other areas chosen in the settings: the tab fetches again and shows their timelines.
		areasStored("14100", "神奈川県", "横浜市");
		AppHost.waitUntil(() -> areaTabTitles(activity).equals(List.of("神奈川県横浜市")), 10000);
		AppHost.run(500);
		assertEquals(List.of("神奈川県横浜市"), areaTabTitles(activity));
		assertEquals(List.of("津波警報", "土砂災害警戒情報"), rowTitles(activity));
	}

	@Test
	public void theSecondPageListsTheBroadcastsOfMyRadioAreas() {
		radioAreasStored("R13104-1", "新宿区 防災行政無線 北部", "R13101-2", "千代田区 防災行政無線 南部");
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

		tapCategory(activity, 1);

		assertEquals(List.of("# 新宿区 防災行政無線 北部", "新宿区 防災行政無線 北部 放送", "# 千代田区 防災行政無線 南部", NO_DATA), shownRows(activity));
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void theBarOpensTheAreaSettingsAndTheRadioAreaSettings() {
		TabActivity activity = AppHost.launchToTabs();
		openDisasterTab(activity);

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
		ConnectivityManager manager = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setActiveNetworkInfo(null);
		List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(manager).getNetworkCallbacks());
		callbacks.forEach(callback -> callback.onLost(manager.getActiveNetwork()));
		tapButton(activity, "Areas");

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(AppHost.visibleTexts(activity).contains(activity.getString(jp.minodex.guide.R.string.alert_title_for_unavaiable_network_service)));
	}

	private static List<String> rowTitles(TabActivity activity) {
		return shownRows(activity).stream().filter(row -> !row.startsWith("# ")).collect(Collectors.toList());
	}
}

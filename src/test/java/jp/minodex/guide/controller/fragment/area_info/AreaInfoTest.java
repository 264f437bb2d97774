/*
 * Drives the area-info tab of a returning user through AppHost. Each test launches to the tab
 * screen and opens tab 1 with openAreaInfoTab. The list's contents are read by rendering every
 * adapter position, so rows below the visible area count too. The tests cover the sections shown
 * for each place, items that open in the app or outside it, link lists pushed on the tab's child
 * back stack, and switching translation on and off.
 */
package jp.minodex.guide.controller.fragment.area_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The area-info tab, its items' pages, link lists and translation, from
 * the tab screen of a returning user at the default location (Shinjuku).
 */
@RunWith(RobolectricTestRunner.class)
public class AreaInfoTest {

	/** The app reads the server setting when its process starts, before the test runs. */
	@Test
	public void theTabListsTheInformationOfMyAreaBySectionWithTheirIcons() {
		// launchToTabs stores area 13104 (Shinjuku) and places the device at the default location,
		// which is why the Tokyo and Shinjuku sections follow the national items.
		AreaInfoFragment tab = openAreaInfoTab(AppHost.launchToTabs());

		assertEquals(List.of("Area", "Translate"), AppHost.visibleTexts(tab.requireView().findViewById(R.id.navigation_bar)));
		// Each section's title row comes before its items, so the titles appear among the row
		// texts.
		assertEquals(List.of(
				"気象庁 防災情報 area", "国土交通省 ハザードマップ", "公式アカウント",
				"東京都", "東京都 防災ポータル area", "東京都 公式SNS",
				"新宿区", "新宿区 防災情報 area", "新宿区 ハザードマップ", "新宿区 公式LINE"), rows(tab));
		// Each item shows the icon the server gives for it.
		ListView list = list(tab);
		// assertSame compares identity, so each row must show the very bitmap WebAPI cached for
		// that icon URL; items without an "icon" key are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView icon = row.findViewById(R.id.icon);
			String url = ((JSONWrapper) list.getAdapter().getItem(i)).getStr("icon", null);
			if (url != null) assertSame(url, WebAPI.getInstance().getAssetImages().get(url), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		}
	}

	@Test
	public void anotherPlaceGivesItsOwnSectionsAndAPlaceOutsideAnyCityOnlyTheNationalOnes() {
		TabActivity activity = AppHost.launchToTabs();
		// The new fix needs time to reach the app and be fetched again, hence the 6000 ms run
		// before the tab is opened.
		AppHost.moveTo(35.4437, 139.6380);
		AppHost.run(6000);
		AreaInfoFragment tab = openAreaInfoTab(activity);
		assertTrue(rows(tab).containsAll(List.of("神奈川県", "神奈川県 防災ポータル area", "横浜市", "横浜市 防災情報 area")));
		assertFalse(rows(tab).contains("東京都"));

		// Far at sea: no city, so no titled sections; the national items keep the area template.
		AppHost.tapTab(activity, 0);
		AppHost.moveTo(33.0, 142.0);
		AppHost.run(6000);
		AppHost.tapTab(activity, 1);
		// The result of waitUntil is ignored; the assertEquals below decides whether the test
		// passes.
		AppHost.waitUntil(() -> !rows(tab).contains("横浜市"), 5000);
		assertEquals(List.of("気象庁 防災情報 area", "国土交通省 ハザードマップ", "公式アカウント"), rows(tab));
	}

	@Test
	public void anItemOpensItsPageInTheAppOrOutsideForTheHostsTheCodeSendsOut() {
		TabActivity activity = AppHost.launchToTabs();
		AreaInfoFragment tab = openAreaInfoTab(activity);

		tap(tab, "東京都 防災ポータル area");
		// Robolectric only records the started intent; startNext builds BrowserActivity from it
		// and puts it on the task.
		BrowserActivity browser = AppHost.startNext(activity);
		assertNotNull(browser);
		// server() returns the same running server within a test, so its base URL matches the one
		// the app was given.
		String portal = AppHost.server().baseUrl() + "/assets/pages/13/portal.html";
		assertEquals(portal, browser.getIntent().getStringExtra("url_string"));
		assertEquals(portal, shadowOf((WebView) browser.findViewById(jp.minodex.java.ui.R.id.web_view)).getLastLoadedUrl());

		// The close button finishes the browser; the run lets AppHost pop the finished activity
		// and resume the tab activity below it.
		browser.findViewById(jp.minodex.java.ui.R.id.close_button).performClick();
		AppHost.run(500);
		assertSame(activity, AppHost.top());
		tap(tab, "新宿区 公式LINE");
		// The LINE link goes out as an implicit ACTION_VIEW intent with no component, so startNext
		// would return null; the intent is read directly.
		Intent external = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, external.getAction());
		assertEquals("https://lin.ee/bousai13104", external.getDataString());
		assertNull(external.getComponent());
	}

	@Test
	public void anItemWithLinksOrAFeedOpensItsListOnTheTabsStackItsEntriesOpenAndBackReturns() {
		TabActivity activity = AppHost.launchToTabs();
		AreaInfoFragment tab = openAreaInfoTab(activity);

		tap(tab, "東京都 公式SNS");
		AppHost.run(500);
		// An item with links pushes an AreaInfoCommonFragment on the tab's child fragment manager,
		// which makes one back stack entry.
		AreaInfoCommonFragment links = links(tab);
		assertNotNull(links);
		assertEquals(1, tab.getChildFragmentManager().getBackStackEntryCount());
		// The texts appear in drawing order: the back button, the title, the translate button,
		// then the list's single entry.
		assertEquals(List.of("Back", "東京都 公式SNS", "Translate", "東京都 防災"), AppHost.visibleTexts(links.requireView()));

		tap(links, "東京都 防災");
		BrowserActivity browser = AppHost.startNext(activity);
		assertEquals(AppHost.server().baseUrl() + "/assets/pages/13/sns.html", browser.getIntent().getStringExtra("url_string"));
		browser.findViewById(jp.minodex.java.ui.R.id.close_button).performClick();
		AppHost.run(500);

		// The back button pops the child back stack, so links() returns null again and the tab's
		// own list is shown.
		links.requireView().findViewById(R.id.back_button).performClick();
		AppHost.run(500);
		assertNull(links(tab));
		assertEquals(0, tab.getChildFragmentManager().getBackStackEntryCount());
		assertTrue(rows(tab).contains("東京都 公式SNS"));

		// An account without a link opens its feed.
		tap(tab, "公式アカウント");
		AppHost.run(500);
		tap(links(tab), "防災情報アカウント");
		browser = AppHost.startNext(activity);
		assertEquals(AppHost.server().baseUrl() + "/assets/pages/national/timeline.html", browser.getIntent().getStringExtra("url_string"));
	}

	@Test
	public void theTranslateButtonTranslatesTheListThroughTheServiceAndUndoRestoresIt() {
		AreaInfoFragment tab = openAreaInfoTab(AppHost.launchToTabs());
		List<String> original = rows(tab);
		Button translate = tab.requireView().findViewById(R.id.translate_button);

		// The button's text changes to "Original" once the translated rows are in; section titles
		// such as 東京都 stay untranslated.
		translate.performClick();
		AppHost.waitUntil(() -> translate.getText().equals("Original"), 5000);
		assertEquals(List.of(
				"気象庁 disaster preventioninformation area", "[en] 国土交通省 ハザードマップ", "[en] 公式アカウント",
				"東京都", "Tokyo disaster preventionポータル area", "Tokyo 公式SNS",
				"新宿区", "Shinjuku disaster preventioninformation area", "Shinjuku ハザードマップ", "Shinjuku 公式LINE"), rows(tab));

		// A second click must bring back exactly the rows that were shown before translating.
		translate.performClick();
		AppHost.waitUntil(() -> translate.getText().equals("Translate"), 5000);
		assertEquals(original, rows(tab));
	}

	@Test
	public void theLinkListTranslatesItsTitleAndEntries() {
		AreaInfoFragment tab = openAreaInfoTab(AppHost.launchToTabs());
		tap(tab, "公式アカウント");
		AppHost.run(500);
		AreaInfoCommonFragment links = links(tab);
		Button translate = links.requireView().findViewById(R.id.translate_button);

		translate.performClick();
		AppHost.waitUntil(() -> translate.getText().equals("Original"), 5000);
		// subList(1, 4) skips the Back button at index 0 and takes the title, the button and the
		// first entry.
		assertEquals(List.of("[en] 公式アカウント", "Original", "disaster preventioninformationアカウント"), AppHost.visibleTexts(links.requireView()).subList(1, 4));
		translate.performClick();
		AppHost.waitUntil(() -> translate.getText().equals("Translate"), 5000);
		assertEquals(List.of("公式アカウント", "Translate", "防災情報アカウント"), AppHost.visibleTexts(links.requireView()).subList(1, 4));
	}

	@Test
	@Config(qualifiers = "ja")
	public void inJapaneseThereIsNoTranslateButton() {
		AreaInfoFragment tab = openAreaInfoTab(AppHost.launchToTabs());
		assertFalse(tab.requireView().findViewById(R.id.translate_button).isShown());
		tap(tab, "東京都 公式SNS");
		AppHost.run(500);
		assertFalse(links(tab).requireView().findViewById(R.id.translate_button).isShown());
	}

	// ------------------------------------------------------------------------

	/** Taps the area-info tab of the tab bar and waits for its list. */
	public static AreaInfoFragment openAreaInfoTab(TabActivity activity) {
		AppHost.tapTab(activity, 1);
		// orElseThrow fails the test if tapping the tab did not attach an AreaInfoFragment to the
		// activity.
		AreaInfoFragment tab = (AreaInfoFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AreaInfoFragment).findFirst().orElseThrow();
		// list() is null until the tab's view holds the tagged list, so both checks guard the
		// wait; it gives up after 10 s.
		AppHost.waitUntil(() -> list(tab) != null && list(tab).getAdapter().getCount() > 0, 10000);
		AppHost.run(500);
		return tab;
	}

	static ListView list(Fragment fragment) {
		// Both the tab and the link list find their ListView by the "list_view" tag.
		return fragment.requireView().findViewWithTag("list_view");
	}

	/** The texts of every row of the list, as the list shows them when scrolled through. */
	static List<String> rows(Fragment fragment) {
		ListView list = list(fragment);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		// getView with a null convertView builds a fresh row for each position, so off-screen rows
		// contribute their texts as well.
		for (int i = 0; i < adapter.getCount(); i++) rows.addAll(AppHost.visibleTexts(adapter.getView(i, null, list)));
		return rows;
	}

	static AreaInfoCommonFragment links(AreaInfoFragment tab) {
		// Returns null when no link list is attached, which the back-button check relies on.
		return (AreaInfoCommonFragment) tab.getChildFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AreaInfoCommonFragment).findFirst().orElse(null);
	}

	/** Scrolls the fragment's list to the row showing the text and taps it. */
	public static void tap(Fragment fragment, String text) {
		ListView list = list(fragment);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (!AppHost.visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) continue;
			// setSelection scrolls the list so that the row is laid out; its child index is its
			// position minus the first visible position.
			list.setSelection(i);
			AppHost.run(100);
			View row = list.getChildAt(i - list.getFirstVisiblePosition());
			// Checks that the laid-out child is the same row before clicking it, so a scroll that
			// missed fails here and not later.
			assertTrue(AppHost.visibleTexts(row).contains(text));
			row.performClick();
			AppHost.run(100);
			return;
		}
		throw new AssertionError("No row shows " + text);
	}
}

/*
 * Drives the list tab in Robolectric: it opens the tab, walks down from prefectures to a city's
 * shelters, pages and searches them, goes back up, and opens a shelter on the map. Each check
 * compares what the screen shows with what AppHost.api answers for the same path. top finds the
 * level on show, scrollThrough loads and reads every row, and titles fetches every page from the
 * server. Every test starts with openListTab, and the helpers must be pointed at whatever level
 * top returns at that moment.
 */
package jp.minodex.guide.controller.fragment.geography;

import static jp.minodex.guide.controller.fragment.map.MapScreen.key;
import static jp.minodex.guide.controller.fragment.map.MapScreen.map;
import static jp.minodex.guide.controller.fragment.map.MapScreen.markers;
import static jp.minodex.guide.controller.fragment.map.MapScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.controller.fragment.tab.TabFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list tab pages through regions and shelters, searches, and opens a shelter on the map. */
@RunWith(RobolectricTestRunner.class)
public class GeographyTest {

	/**
	 * Index 3 is the fourth tab, titled "List" in LaunchTest. The wait holds (up to 10000 in
	 * AppHost's unit) until the prefecture rows have arrived, so callers can tap "東京都" at once.
	 */
	private static TabActivity openListTab() {
		TabActivity activity = MapScreen.launchToTabs();
		AppHost.tapTab(activity, 3);
		AppHost.waitUntil(() -> AppHost.find(top(activity), "東京都") != null, 10000);
		return activity;
	}

	/** The view of the level shown on top in the list tab. */
	private static View top(TabActivity activity) {
		// The list page is the tab adapter's item 3, and deeper levels are GeographyFragment
		// children of it. The loop keeps the last one the child manager lists, or the page itself
		// when there are none. Callers ask for top again after each tap instead of keeping a view,
		// because the level on top changes.
		TabFragment tab = (TabFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		Fragment top = tab.getAdapter().getItem(3);
		for (Fragment child : top.getChildFragmentManager().getFragments()) {
			if (child instanceof GeographyFragment) top = child;
		}
		return top.getView();
	}

	/** Scrolls to the end of the list, as a finger does, until no more rows come in. */
	private static List<String> scrollThrough(TabActivity activity) {
		// The count starts at -1 so at least one pass runs. Each pass selects the last row and
		// runs 1500, and the loop stops when a pass brings no new rows. With twelve shelters in
		// pages of ten: 10 rows, select row 9, page two makes 12, the next pass sees 12 again and
		// stops.
		ListView list = top(activity).findViewWithTag("list_view");
		for (int count = -1; count != list.getCount(); ) {
			count = list.getCount();
			list.setSelection(list.getCount() - 1);
			AppHost.run(1500);
		}
		// Rows are built from the adapter instead of read off the screen, so rows scrolled out of
		// view count too. Rows with no title view or an empty title are left out.
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView title = row.findViewById(R.id.title);
			if (title != null && title.getText().length() > 0) rows.add(title.getText().toString());
		}
		return rows;
	}

	/**
	 * Fetches page 1, 2 and so on by rewriting "/page/1" in the path, gathering every section's
	 * titles in order. It stops once page times limit reaches nbResults. With limit 10 and
	 * nbResults 12, page 1 gives 10 < 12 and page 2 gives 20 >= 12, so two requests; with
	 * nbResults 0 the first page ends it.
	 */
	private static List<String> titles(String path) throws Exception {
		List<String> titles = new ArrayList<>();
		for (int page = 1; ; page++) {
			JSONObject answer = (JSONObject) AppHost.api(path.replace("/page/1", "/page/" + page));
			JSONArray sections = answer.getJSONArray("sections");
			for (int s = 0; s < sections.length(); s++) {
				JSONArray results = sections.getJSONObject(s).getJSONArray("results");
				for (int i = 0; i < results.length(); i++) titles.add(results.getJSONObject(i).getString("title"));
			}
			if (page * answer.getInt("limit") >= answer.getInt("nbResults")) return titles;
		}
	}

	/** Scrolls back to the search box at the top and searches for the text. */
	private static void search(TabActivity activity, String text) {
		ListView list = top(activity).findViewWithTag("list_view");
		list.setSelection(0);
		AppHost.run(500);
		SearchView search = top(activity).findViewById(R.id.search);
		EditText field = search.findViewById(androidx.appcompat.R.id.search_src_text);
		field.setText(text);
		// IME_ACTION_SEARCH on the text field submits as the keyboard's search key would. 1500 is
		// then run so the first page of results is in before the caller scrolls.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHost.run(1500);
	}

	@Test
	public void theListGoesFromPrefecturesToACitysShelterPagesSearchesAndBackUp() throws Exception {
		TabActivity activity = openListTab();
		List<String> prefectures = AppHost.visibleTexts(top(activity));
		// The top level starts with "Shelter list" and shows the region names 関東 and 中部 among the
		// prefectures. Having no "Back" row marks it as the top.
		assertEquals(List.of("Shelter list", "関東", "埼玉県", "東京都", "神奈川県", "千葉県", "中部", "静岡県"), prefectures);
		assertNull(AppHost.find(top(activity), "Back"));

		tap(top(activity), "東京都");
		assertEquals(List.of("Back", "東京都", "東京都", "千代田区", "新宿区", "世田谷区"), AppHost.visibleTexts(top(activity)));

		tap(top(activity), "新宿区");
		assertEquals("新宿区", ((TextView) top(activity).findViewById(R.id.title)).getText().toString());
		// Twelve rows in pages of ten: the second page is appended once, below the first.
		List<String> shelters = titles("/api/geography/13104/page/1");
		assertEquals(12, shelters.size());
		assertEquals(shelters, scrollThrough(activity));

		search(activity, "第1");
		// Only one of the city's shelters matches "第1", and the results replace the list instead
		// of being added to it.
		assertEquals(List.of("新宿区第1指定避難所"), scrollThrough(activity));

		// Each Back goes up one level: first to the prefecture level as it was, then to exactly
		// the list captured at the start.
		tap(top(activity), "Back");
		assertEquals(List.of("Back", "東京都", "東京都", "千代田区", "新宿区", "世田谷区"), AppHost.visibleTexts(top(activity)));
		tap(top(activity), "Back");
		assertEquals(prefectures, AppHost.visibleTexts(top(activity)));
	}

	@Test
	public void searchResultsOfTheAreaShownPageLikeTheListAndNoMatchLeavesOnlyTheSearchBox() throws Exception {
		TabActivity activity = openListTab();
		tap(top(activity), "東京都");
		tap(top(activity), "千代田区");

		// The search is limited to the area shown (here the city): its shelters whose name or
		// address has the text, in pages like the list.
		search(activity, "東京都");
		// Away from the app and back before scrolling: the search pages on, not the city's list.
		AppHost.toBackground();
		AppHost.toForeground(null);
		// Eleven results are one more than a page of ten, so scrollThrough has to load a second
		// page of search results after the trip to the background.
		List<String> found = titles("/api/geography/search/page/1?q=%E6%9D%B1%E4%BA%AC%E9%83%BD&within=13101");
		assertEquals(11, found.size());
		// Every match begins with 千代田区, the city tapped above, so nothing from outside the area
		// shown comes back.
		assertTrue(found.stream().allMatch(title -> title.startsWith("千代田区")));
		assertEquals(found, scrollThrough(activity));

		search(activity, "避難所ではない");
		// With no match the list has no titled rows, yet the search box stays on screen for
		// another search.
		assertEquals(List.of(), scrollThrough(activity));
		assertTrue(top(activity).findViewById(R.id.search).isShown());
	}

	@Test
	public void aShelterOfTheListOpensOnTheMapCentredOnIt() throws Exception {
		TabActivity activity = openListTab();
		tap(top(activity), "東京都");
		tap(top(activity), "新宿区");
		tap(top(activity), "新宿区第4津波避難ビル");

		// 2000 is run so the map has its markers and camera before they are read.
		MapActivity map = AppHost.startNext(activity);
		AppHost.run(2000);
		assertTrue(AppHost.visibleTexts(map).contains("新宿区第4津波避難ビル"));
		JSONObject shelter = null;
		// In the city's first page the shelters sit in section 1. The matching row's href is cut
		// at "/api/" so AppHost.api gets a path, and that detail's first result gives the
		// coordinates.
		JSONArray results = ((JSONObject) AppHost.api("/api/geography/13104/page/1")).getJSONArray("sections").getJSONObject(1).getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			if (results.getJSONObject(i).getString("title").equals("新宿区第4津波避難ビル")) {
				String href = results.getJSONObject(i).getString("href");
				shelter = ((JSONObject) AppHost.api(href.substring(href.indexOf("/api/")))).getJSONArray("sections").getJSONObject(0).getJSONArray("results").getJSONObject(0);
			}
		}
		String position = key(shelter.getDouble("latitude"), shelter.getDouble("longitude"));
		GoogleMap googleMap = map(map);
		// The shelter alone, with the monuments that the default marker options show everywhere.
		Set<String> shown = markers(googleMap);
		shown.removeAll(MapScreen.monuments());
		// With the monuments removed exactly one marker is left, the chosen shelter, and the
		// camera is centred on it at zoom 17 within 0.01.
		assertEquals(Set.of(position), shown);
		assertEquals(position, key(googleMap.getCameraPosition().target));
		assertEquals(17f, googleMap.getCameraPosition().zoom, 0.01);
	}
}

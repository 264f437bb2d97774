/*
 * Exercises the home tab in Robolectric: the risk summary and barometer, the offline and error
 * states, the explanation page's language, the emergency panels and where they lead, the small
 * map's markers, and the safety buttons. Most tests launch to the tabs, move the device with
 * MapScreen.goTo, and compare the home page's views with AppHost.api's answer for the same place,
 * so expected values come from the server instead of literals. home, text and homeMap all go
 * through the HomeFragment found among the activity's fragments. The default locale, changed by
 * two tests, is put back after each one.
 */
package jp.minodex.guide.controller.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.controller.activity.PersonFinderSearchActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.controller.fragment.map.MapOptionRiskInfoFragment;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The home tab, from the launcher as a returning user, against the replacement backend.
 * At the default location (Shinjuku) two emergencies are in force (an evacuation order and a
 * civil-protection alert), at YOKOHAMA one (a tsunami warning), at KAWASAKI (a tsunami zone) none;
 * opened shelters are near the centre of Kawasaki.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * KAWASAKI_LAT/LNG is the point with no emergency, where the barometer shows. The centre point
	 * is where opened shelters take over the small map.
	 */
	private static final double KAWASAKI_LAT = 35.525, KAWASAKI_LNG = 139.725;
	private static final double KAWASAKI_CENTRE_LAT = 35.5308, KAWASAKI_CENTRE_LNG = 139.7029;
	private static final double YOKOHAMA_LAT = 35.45, YOKOHAMA_LNG = 139.64;

	/**
	 * Captured when each test instance is made, before any test changes it. Locale.setDefault is
	 * JVM-wide, so without restoreLocale a Japanese or French default would reach later tests.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void theRiskSummaryAndTheBarometerAreThoseOfWhereIAm() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();
		assertShowsTheSummaryOf(activity, AppHost.LATITUDE, AppHost.LONGITUDE);

		MapScreen.goTo(activity, KAWASAKI_LAT, KAWASAKI_LNG);

		// The summary check returns the server's answer, and each barometer value must appear as
		// the server's exact string.
		JSONObject barometer = assertShowsTheSummaryOf(activity, KAWASAKI_LAT, KAWASAKI_LNG).getJSONObject("barometer");
		assertEquals(barometer.getJSONObject("temperature").getString("value"), text(activity, R.id.temperature_value_text_view));
		assertEquals(barometer.getJSONObject("elevation").getString("value"), text(activity, R.id.elevation_value_text_view));
		assertEquals(barometer.getJSONObject("precipitation").getString("value"), text(activity, R.id.precipitation_value_text_view));
		assertEquals(barometer.getJSONObject("precipitation").getString("unit"), text(activity, R.id.precipitation_unit_text_view));
		assertEquals(barometer.getJSONObject("wind").getString("value"), text(activity, R.id.wind_value_text_view));
		// The direction code is not shown itself; it names a string resource. A direction "nw",
		// for example, would look up location_info_barometer_wind_direction_nw and expect that
		// text.
		String direction = "location_info_barometer_wind_direction_" + barometer.getJSONObject("wind").getString("direction");
		assertEquals(activity.getString(activity.getResources().getIdentifier(direction, "string", activity.getPackageName())),
				text(activity, R.id.wind_direction_text_view));
		// With no emergency at this point the barometer is on screen, unlike the GONE it gets when
		// an emergency is in force.
		assertEquals(View.VISIBLE, home(activity).findViewById(R.id.barometer_layout).getVisibility());
	}

	/** The home tab shows, for each hazard, the worst zone of the server's answer for the place or "---"; the answer. */
	private static JSONObject assertShowsTheSummaryOf(TabActivity activity, double latitude, double longitude) throws Exception {
		// Locale.US keeps the decimal point a dot whatever the default locale. %.6f gives six
		// places, so 35.525 is sent as 35.525000.
		JSONObject info = (JSONObject) AppHost.api(String.format(Locale.US, "/api/location_info?lat=%.6f&lng=%.6f", latitude, longitude));
		List<String> shown = AppHost.visibleTexts(activity);
		for (String hazard : new String[] {"landslide", "inundation", "tsunami"}) {
			// Each hazard's title comes from a resource named after it, such as
			// location_info_summary_tsunami_title, so the expected line follows the app's
			// language.
			String title = activity.getString(activity.getResources().getIdentifier("location_info_summary_" + hazard + "_title", "string", activity.getPackageName()));
			JSONObject zone = info.getJSONObject("summary").getJSONObject(hazard);
			// A zone with a description shows it after a ●, and one without shows "---", as in
			// "Tsunami: ---". The assertion message carries the expected line and the whole list,
			// so a failure shows what was on screen.
			String expected = title + ": " + (zone.has("description") ? "●" + zone.getString("description") : "---");
			assertTrue(expected + " in " + shown, shown.contains(expected));
		}
		return info;
	}

	@Test
	public void offlineTheHomeTabShowsTheOfflineMessageAndNoValues() {
		TabActivity activity = MapScreen.launchToTabs();
		MapScreen.goTo(activity, KAWASAKI_LAT, KAWASAKI_LNG);

		// The connection is cut after the move. The barometer becomes INVISIBLE, not GONE, so its
		// layout keeps its space.
		AppHost.setOnline(false);

		View home = home(activity);
		assertEquals(View.VISIBLE, home.findViewById(R.id.offline_message).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals("Landslide: ---", text(activity, R.id.landslide_text_view));
		assertEquals("Tsunami: ---", text(activity, R.id.tsunami_text_view));
		// Both safety buttons are disabled offline. With location off only the enroll button is.
		assertFalse(home.findViewById(R.id.search_button).isEnabled());
		assertFalse(home.findViewById(R.id.enroll_button).isEnabled());
	}

	@Test
	public void aPlaceWithoutObservationsShowsTheErrorMessageAndNoWeather() {
		TabActivity activity = MapScreen.launchToTabs();
		// For this point the expected outcome is a toast with R.string.message_for_web_api_error
		// and "---" in place of each value.
		MapScreen.goTo(activity, 36.6, 140.6);

		assertEquals(activity.getString(R.string.message_for_web_api_error), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertEquals("---", text(activity, R.id.temperature_value_text_view));
		assertEquals("---", text(activity, R.id.wind_value_text_view));
		assertEquals("Tsunami: ---", text(activity, R.id.tsunami_text_view));
	}

	@Test
	public void theLocationInfoExplanationOpensInMyLanguage() {
		// Set before launching, so the whole run sees the Japanese locale.
		Locale.setDefault(Locale.JAPAN);
		TabActivity activity = MapScreen.launchToTabs();

		home(activity).findViewById(R.id.info_button).performClick();
		BrowserActivity browser = AppHost.startNext(activity);

		assertNotNull(browser);
		// The page is the app's own HTML, handed to the web view as a string.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView(browser)).getLastLoadDataWithBaseURL();
		// The page must come through loadDataWithBaseURL as text/html with no URL loaded. It must
		// have the Japanese heading and no "%@" left in it.
		assertEquals("text/html", loaded.mimeType);
		assertNull(shadowOf(webView(browser)).getLastLoadedUrl());
		assertTrue(loaded.data, loaded.data.contains("位置情報について"));
		assertFalse(loaded.data.contains("%@"));
	}

	@Test
	public void aLanguageWithoutItsOwnPageGetsTheEnglishOne() {
		Locale.setDefault(Locale.FRANCE);
		TabActivity activity = MapScreen.launchToTabs();

		home(activity).findViewById(R.id.info_button).performClick();
		BrowserActivity browser = AppHost.startNext(activity);

		assertTrue(shownPage(browser).contains("About the location information"));
	}

	@Test
	public void myEmergencyAlertsAreListedAndOneOpensInTheDetailScreen() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();
		View home = home(activity);
		JSONArray emergencies = emergencies(AppHost.LATITUDE, AppHost.LONGITUDE);
		// Item 0 feeds the emergency_low views and item 1 the emergency_high views. The low panel
		// shows the title and the alert's pn_body; the high panel shows the title and the
		// subtitle.
		JSONObject low = emergencies.getJSONObject(0), high = emergencies.getJSONObject(1);
		assertEquals(low.getString("title"), text(activity, R.id.emergency_low_title_text_view));
		assertEquals(low.getJSONObject("alert").getString("pn_body"), text(activity, R.id.emergency_low_description_text_view));
		assertEquals(high.getString("title"), text(activity, R.id.emergency_high_title_text_view));
		assertEquals(high.getString("subtitle"), text(activity, R.id.emergency_high_subtitle_text_view));

		home.findViewById(R.id.emergency_high_layout).performClick();
		// The detail screen does not receive the alert directly. Its intent carries a position (0
		// here) and a key under which Temporary holds the rows, and the first row there must have
		// the high alert's id.
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);

		assertNotNull(detail);
		assertEquals(0, detail.getIntent().getIntExtra("position", -1));
		JSONWrapper rows = Temporary.getArray(detail, detail.getIntent().getStringExtra("key"));
		assertEquals(high.getJSONObject("alert").getInt("id"), (int) rows.getObjectAt(0).getArray("rows").getObjectAt(0).getInt("id"));
		// After 2000 runs the detail has rendered, and its HTML must carry pn_title in an h1 with
		// those exact classes.
		AppHost.run(2000);
		String title = high.getJSONObject("alert").getString("pn_title");
		assertTrue(AppHost.visibleTexts(detail).contains(title));
		assertTrue(shownPage(detail).contains("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">" + title + "</h1>"));
	}

	@Test
	public void theMapAlertButtonsOpenTheirAlertToo() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();

		home(activity).findViewById(R.id.disaster_alert_jmx_button).performClick();
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);

		JSONWrapper rows = Temporary.getArray(detail, detail.getIntent().getStringExtra("key"));
		// The expected alert is the one MapScreen.mapAround gives under map_alert.jmx for the
		// default place; only the first row's pn_title is compared.
		JSONObject alert = MapScreen.mapAround(AppHost.LATITUDE, AppHost.LONGITUDE).getJSONObject("map_alert").getJSONObject("jmx").getJSONObject("alert");
		assertEquals(alert.getString("pn_title"), rows.getObjectAt(0).getArray("rows").getObjectAt(0).getStr("pn_title"));
	}

	@Test
	public void oneEmergencyTakesThePlaceOfTheBarometerTwoAlsoOfTheSummaryHeader() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();
		View home = home(activity);
		// At the default place two emergencies are in force, so the summary header and the
		// barometer are GONE and the high panel shows. At Yokohama one emergency brings the
		// summary back, keeps the barometer GONE and moves the emergency to the low panel.
		assertEquals(View.GONE, home.findViewById(R.id.summary_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.emergency_high_layout).getVisibility());

		MapScreen.goTo(activity, YOKOHAMA_LAT, YOKOHAMA_LNG);

		assertEquals(View.VISIBLE, home.findViewById(R.id.summary_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.emergency_low_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.emergency_high_layout).getVisibility());
		assertEquals(1, emergencies(YOKOHAMA_LAT, YOKOHAMA_LNG).length());
		assertEquals(emergencies(YOKOHAMA_LAT, YOKOHAMA_LNG).getJSONObject(0).getString("title"), text(activity, R.id.emergency_low_title_text_view));
	}

	@Test
	public void theSmallMapShowsMeAndTheSheltersAedAndMonumentsAroundAndOpensTheFullMap() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();
		MapScreen.goTo(activity, YOKOHAMA_LAT, YOKOHAMA_LNG);

		GoogleMap map = homeMap(activity);
		assertTrue(map.isMyLocationEnabled());
		// The small map follows the device: my-location is on and the camera target matches
		// Yokohama within 1e-6.
		assertEquals(YOKOHAMA_LAT, map.getCameraPosition().target.latitude, 1e-6);
		assertEquals(YOKOHAMA_LNG, map.getCameraPosition().target.longitude, 1e-6);
		Set<String> markers = MapScreen.markers(map);
		// Every AED in the WebAPI data source must have a marker at its coordinates, keyed as
		// MapScreen.markers keys them.
		for (JSONWrapper aed : WebAPI.getInstance().getAEDDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			assertTrue(markers.contains(MapScreen.key(aed.getDouble("latitude"), aed.getDouble("longitude"))));
		}
		// Each kind of shelter shows as the default marker options say.
		List<Integer> on = new ArrayList<>();
		// Collects the ids of the default marker options whose "on" flag is set (false when
		// absent). A shelter must have a marker exactly when its annotationId is among them.
		for (JSONWrapper option : jp.minodex.guide.model.map.MapDataSource.getDefaultMarkerOptions(activity)) {
			if (option.getBool("on", false)) on.add(option.getInt("id"));
		}
		int designated = 0;
		for (JSONWrapper shelter : WebAPI.getInstance().getOptionableShelterDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			boolean shown = markers.contains(MapScreen.key(shelter.getDouble("latitude"), shelter.getDouble("longitude")));
			if (shelter.getInt("annotationId") == 1) designated++;
			assertEquals(shelter.toString(), on.contains(shelter.getInt("annotationId")), shown);
		}
		// annotationId 1 must occur at least once, so the check above ran on real shelters of that
		// kind and not on an empty list.
		assertTrue(designated > 0);
		// The monuments are the server's (a newer version than the bundled copy, whose own is gone).
		assertTrue(markers.containsAll(MapScreen.monuments()));
		assertFalse(markers.contains(MapScreen.key(35.6917, 139.6935)));

		MapActivity full = MapScreen.openMapFromHome(activity);
		// Opening from the home map passes no mode extra, unlike the risk info launcher, which
		// passes RISK_INFO.
		assertFalse(full.getIntent().hasExtra("mode"));
		assertTrue(AppHost.visibleTexts(full).contains("Shelter map"));
	}

	@Test
	public void aCivilProtectionAlertOrOpenedSheltersNarrowTheSmallMapToThem() {
		TabActivity activity = MapScreen.launchToTabs();
		Set<String> facilities = new TreeSet<>();
		for (JSONWrapper facility : WebAPI.getInstance().getCivilProtectionShelterDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			facilities.add(MapScreen.key(facility.getDouble("latitude"), facility.getDouble("longitude")));
		}
		// An empty set would equal an empty map, so each expected set is checked to be non-empty
		// first. TreeSet only holds the keys; Set equality compares contents.
		assertFalse(facilities.isEmpty());
		assertEquals(facilities, MapScreen.markers(homeMap(activity)));

		MapScreen.goTo(activity, KAWASAKI_CENTRE_LAT, KAWASAKI_CENTRE_LNG);
		Set<String> opened = new TreeSet<>();
		// Opened shelters carry lat and lng where the other data sources use latitude and
		// longitude. At Kawasaki's centre they alone are on the small map.
		for (JSONWrapper shelter : WebAPI.getInstance().getOpenedShelterDataSource()) {
			opened.add(MapScreen.key(shelter.getDouble("lat"), shelter.getDouble("lng")));
		}
		assertFalse(opened.isEmpty());
		assertEquals(opened, MapScreen.markers(homeMap(activity)));
	}

	@Test
	public void theRiskInfoMapOpensWithTheRisksOfWhereIAm() throws Exception {
		TabActivity activity = MapScreen.launchToTabs();
		// The second opening in the same process is at another place.
		for (double[] place : new double[][] {{KAWASAKI_LAT, KAWASAKI_LNG}, {YOKOHAMA_LAT, YOKOHAMA_LNG}}) {
			MapScreen.goTo(activity, place[0], place[1]);

			// Each opening must show the risks of the current place, not of the first place. The
			// map is finished and 500 run so the next round starts again from the tabs.
			home(activity).findViewById(R.id.risk_info_launcher).performClick();
			MapActivity map = AppHost.startNext(activity);

			assertEquals(MapMapFragment.Mode.RISK_INFO, map.getIntent().getSerializableExtra("mode"));
			AppHost.run(3000);
			View riskSheet = null;
			for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
				if (fragment instanceof MapOptionRiskInfoFragment) riskSheet = fragment.getView();
			}
			assertNotNull(riskSheet);
			List<String> shown = AppHost.visibleTexts(riskSheet);
			// The risk sheet's first two visible texts are skipped; the rest must equal
			// MapScreen.riskRows for the place, in order.
			assertEquals(MapScreen.riskRows(place[0], place[1]), shown.subList(2, shown.size()));
			map.finish();
			AppHost.run(500);
		}
	}

	@Test
	public void lookingForSomeoneOffersThePersonFinderAndTheMessageBoard() {
		TabActivity activity = MapScreen.launchToTabs();

		// search_button opens a choice list, and 500 lets it appear before an option is tapped by
		// its string. The second choice must open a BrowserActivity on the server's
		// webapi.web171Url setting, passed as url_string and loaded as a URL.
		home(activity).findViewById(R.id.search_button).performClick();
		AppHost.run(500);
		AppHost.tap(activity, activity.getString(R.string.title_actionsheet_safety_search_button_gpf));
		PersonFinderSearchActivity search = AppHost.startNext(activity);
		assertNotNull(search);
		assertTrue(AppHost.visibleTexts(search).contains("Search by name"));
		search.finish();
		AppHost.run(500);

		home(activity).findViewById(R.id.search_button).performClick();
		AppHost.run(500);
		AppHost.tap(activity, activity.getString(R.string.title_actionsheet_safety_search_button_web171));
		BrowserActivity board = AppHost.startNext(activity);
		String url = AppHost.server().settings().get("webapi.web171Url");
		assertEquals(url, board.getIntent().getStringExtra("url_string"));
		assertEquals(url, shadowOf(webView(board)).getLastLoadedUrl());
	}

	@Test
	public void registeringMySafetyAsksForMyNameFirstThenOpensTheEnrolScreen() {
		TabActivity activity = MapScreen.launchToTabs();

		// With no name stored, enroll leads to the edit screen that asks for it. Once both names
		// are in UserDefaults it leads to the enrol screen, which shows family then given name
		// joined by a space.
		home(activity).findViewById(R.id.enroll_button).performClick();
		PersonFinderEditActivity edit = AppHost.startNext(activity);
		assertNotNull(edit);
		assertTrue(AppHost.visibleTexts(edit).contains("Family name (required)"));
		edit.finish();
		AppHost.run(500);

		UserDefaults.getInstance().setSafetyFamilyName("山田");
		UserDefaults.getInstance().setSafetyGivenName("花子");
		home(activity).findViewById(R.id.enroll_button).performClick();
		PersonFinderEnrollActivity enroll = AppHost.startNext(activity);
		assertNotNull(enroll);
		assertTrue(AppHost.visibleTexts(enroll).contains("山田 花子"));
	}

	@Test
	public void withTheLocationServiceOffICannotRegisterMySafety() {
		TabActivity activity = MapScreen.launchToTabs();
		assertTrue(home(activity).findViewById(R.id.enroll_button).isEnabled());

		// Location is switched off through the shadow LocationManager, then goTo to the same point
		// gives the home page a new position. Enroll must then be disabled while search stays
		// enabled.
		LocationManager manager = (LocationManager) AppHost.context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(false);
		MapScreen.goTo(activity, AppHost.LATITUDE, AppHost.LONGITUDE);

		assertFalse(home(activity).findViewById(R.id.enroll_button).isEnabled());
		assertTrue(home(activity).findViewById(R.id.search_button).isEnabled());
	}

	// Helpers

	/** The emergencies in force at the place, as the server answers for it. */
	private static JSONArray emergencies(double latitude, double longitude) throws Exception {
		// Same request and number format as assertShowsTheSummaryOf, so both read the answer for
		// the exact place the device was moved to.
		return ((JSONObject) AppHost.api(String.format(Locale.US, "/api/location_info?lat=%.6f&lng=%.6f", latitude, longitude))).getJSONArray("disaster");
	}

	/** The home page's view. */
	private static View home(TabActivity activity) {
		return homeFragment(activity).getView();
	}

	/** The tab screen's pages are the activity's fragments. */
	private static HomeFragment homeFragment(TabActivity activity) {
		// Searches the activity's fragments, not the tab adapter as GeographyTest does. Without a
		// HomeFragment it fails the test with AssertionError instead of returning null.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
		}
		throw new AssertionError("no home page");
	}

	private static String text(TabActivity activity, int id) {
		return ((TextView) home(activity).findViewById(id)).getText().toString();
	}

	private static GoogleMap homeMap(TabActivity activity) {
		// The map fragment is the home fragment's child at R.id.map; MapScreen.mapIn gives its
		// GoogleMap.
		return MapScreen.mapIn(homeFragment(activity).getChildFragmentManager().findFragmentById(R.id.map));
	}

	private static WebView webView(Activity activity) {
		return AppHost.find(activity.getWindow().getDecorView(), WebView.class);
	}

	/** The HTML the screen's web view was given. */
	private static String shownPage(Activity activity) {
		// Returns "" when nothing went through loadDataWithBaseURL, so contains checks fail as
		// assertions instead of throwing NullPointerException.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
		return loaded == null ? "" : loaded.data;
	}
}

package jp.minodex.guide.controller.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The home tab (J03-J09), from the launcher as a returning user, against the replacement backend.
 * At the default location (Shinjuku) two emergencies are in force (an evacuation order and a
 * civil-protection alert), at YOKOHAMA one (a tsunami warning), at KAWASAKI (a tsunami zone) none;
 * opened shelters are near the centre of Kawasaki.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static final double KAWASAKI_LAT = 35.525, KAWASAKI_LNG = 139.725;
	private static final double KAWASAKI_CENTRE_LAT = 35.5308, KAWASAKI_CENTRE_LNG = 139.7029;
	private static final double YOKOHAMA_LAT = 35.45, YOKOHAMA_LNG = 139.64;

	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	// J03

	@Test
	public void theRiskSummaryAndTheBarometerAreThoseOfWhereIAm() {
		TabActivity activity = launchHome();
		List<String> shinjuku = AppHost.visibleTexts(activity);
		assertTrue(shinjuku.toString(), shinjuku.contains("Landslide: ●土砂災害警戒区域"));
		assertTrue(shinjuku.contains("Flooding: ●浸水想定 0.5m〜3.0m"));
		assertTrue(shinjuku.contains("Tsunami: ---"));

		goTo(activity, KAWASAKI_LAT, KAWASAKI_LNG);

		List<String> kawasaki = AppHost.visibleTexts(activity);
		assertTrue(kawasaki.toString(), kawasaki.contains("Tsunami: ●津波浸水想定 0.3m〜1.0m"));
		assertTrue(kawasaki.contains("Landslide: ---"));
		assertEquals("11.7", text(activity, R.id.temperature_value_text_view));
		assertEquals("16.8", text(activity, R.id.elevation_value_text_view));
		assertEquals("0.0", text(activity, R.id.precipitation_value_text_view));
		assertEquals("mm/h", text(activity, R.id.precipitation_unit_text_view));
		assertEquals("4.1", text(activity, R.id.wind_value_text_view));
		assertEquals("SW", text(activity, R.id.wind_direction_text_view));
		assertEquals(View.VISIBLE, home(activity).findViewById(R.id.barometer_layout).getVisibility());
	}

	@Test
	public void offlineTheHomeTabShowsTheOfflineMessageAndNoValues() {
		TabActivity activity = launchHome();
		goTo(activity, KAWASAKI_LAT, KAWASAKI_LNG);

		AppHost.setOnline(false);

		View home = home(activity);
		assertEquals(View.VISIBLE, home.findViewById(R.id.offline_message).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals("Landslide: ---", text(activity, R.id.landslide_text_view));
		assertEquals("Tsunami: ---", text(activity, R.id.tsunami_text_view));
		assertFalse(home.findViewById(R.id.search_button).isEnabled());
		assertFalse(home.findViewById(R.id.enroll_button).isEnabled());
	}

	@Test
	public void aPlaceWithoutObservationsShowsTheErrorMessageAndNoWeather() {
		TabActivity activity = launchHome();
		goTo(activity, 36.6, 140.6);

		assertEquals(activity.getString(R.string.message_for_web_api_error), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertEquals("---", text(activity, R.id.temperature_value_text_view));
		assertEquals("---", text(activity, R.id.wind_value_text_view));
		assertEquals("Tsunami: ---", text(activity, R.id.tsunami_text_view));
	}

	// J04

	@Test
	public void theLocationInfoExplanationOpensInMyLanguage() {
		Locale.setDefault(Locale.JAPAN);
		TabActivity activity = launchHome();

		home(activity).findViewById(R.id.info_button).performClick();
		BrowserActivity browser = AppHost.startNext(activity);

		assertNotNull(browser);
		String page = shownPage(browser);
		assertTrue(page, page.contains("位置情報について"));
		assertFalse(page.contains("%@"));
	}

	@Test
	public void aLanguageWithoutItsOwnPageGetsTheEnglishOne() {
		Locale.setDefault(Locale.FRANCE);
		TabActivity activity = launchHome();

		home(activity).findViewById(R.id.info_button).performClick();
		BrowserActivity browser = AppHost.startNext(activity);

		assertTrue(shownPage(browser).contains("About the location information"));
	}

	// J05

	@Test
	public void myEmergencyAlertsAreListedAndOneOpensInTheDetailScreen() {
		TabActivity activity = launchHome();
		View home = home(activity);
		assertEquals("国民保護情報", text(activity, R.id.emergency_low_title_text_view));
		assertEquals("建物の中や地下に避難してください。", text(activity, R.id.emergency_low_description_text_view));
		assertEquals("避難情報", text(activity, R.id.emergency_high_title_text_view));
		assertEquals("避難指示", text(activity, R.id.emergency_high_subtitle_text_view));

		home.findViewById(R.id.emergency_high_layout).performClick();
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);

		assertNotNull(detail);
		assertEquals(0, detail.getIntent().getIntExtra("position", -1));
		JSONWrapper rows = Temporary.getArray(detail, detail.getIntent().getStringExtra("key"));
		assertEquals(1001, (int) rows.getObjectAt(0).getArray("rows").getObjectAt(0).getInt("id"));
		AppHost.run(2000);
		assertTrue(AppHost.visibleTexts(detail).contains("避難指示が発令されました"));
		assertTrue(shownPage(detail).contains("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">避難指示が発令されました</h1>"));
	}

	@Test
	public void theMapAlertButtonsOpenTheirAlertToo() {
		TabActivity activity = launchHome();

		home(activity).findViewById(R.id.disaster_alert_jmx_button).performClick();
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);

		JSONWrapper rows = Temporary.getArray(detail, detail.getIntent().getStringExtra("key"));
		assertEquals("土砂災害警戒情報", rows.getObjectAt(0).getArray("rows").getObjectAt(0).getStr("pn_title"));
	}

	@Test
	public void oneEmergencyTakesThePlaceOfTheBarometerTwoAlsoOfTheSummaryHeader() {
		TabActivity activity = launchHome();
		View home = home(activity);
		assertEquals(View.GONE, home.findViewById(R.id.summary_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.emergency_high_layout).getVisibility());

		goTo(activity, YOKOHAMA_LAT, YOKOHAMA_LNG);

		assertEquals(View.VISIBLE, home.findViewById(R.id.summary_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.barometer_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.emergency_low_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.emergency_high_layout).getVisibility());
		assertEquals("津波予報", text(activity, R.id.emergency_low_title_text_view));
	}

	// J06

	@Test
	public void theSmallMapShowsMeAndTheSheltersAedAndMonumentsAroundAndOpensTheFullMap() {
		TabActivity activity = launchHome();
		goTo(activity, YOKOHAMA_LAT, YOKOHAMA_LNG);

		GoogleMap map = homeMap(activity);
		assertTrue(map.isMyLocationEnabled());
		assertEquals(YOKOHAMA_LAT, map.getCameraPosition().target.latitude, 1e-6);
		assertEquals(YOKOHAMA_LNG, map.getCameraPosition().target.longitude, 1e-6);
		List<String> markers = positions(map);
		for (JSONWrapper aed : WebAPI.getInstance().getAEDDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			assertTrue(markers.contains(position(aed.getDouble("latitude"), aed.getDouble("longitude"))));
		}
		// Each kind of shelter shows as the default marker options say.
		List<Integer> on = new ArrayList<>();
		for (JSONWrapper option : jp.minodex.guide.model.map.MapDataSource.getDefaultMarkerOptions(activity)) {
			if (option.getBool("on", false)) on.add(option.getInt("id"));
		}
		int designated = 0;
		for (JSONWrapper shelter : WebAPI.getInstance().getOptionableShelterDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			boolean shown = markers.contains(position(shelter.getDouble("latitude"), shelter.getDouble("longitude")));
			if (shelter.getInt("annotationId") == 1) designated++;
			assertEquals(shelter.toString(), on.contains(shelter.getInt("annotationId")), shown);
		}
		assertTrue(designated > 0);
		// The monuments are the server's (a newer version than the bundled copy).
		assertTrue(markers.contains(position(35.6980, 139.7120)));
		assertTrue(markers.contains(position(34.9800, 138.3900)));
		assertFalse(markers.contains(position(35.6917, 139.6935)));

		home(activity).findViewById(R.id.map_touch_detector).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		home(activity).findViewById(R.id.map_touch_detector).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
		MapActivity full = AppHost.startNext(activity);

		assertNotNull(full);
		assertFalse(full.getIntent().hasExtra("mode"));
		AppHost.run(2000);
		assertTrue(AppHost.visibleTexts(full).contains("Shelter map"));
	}

	@Test
	public void aCivilProtectionAlertOrOpenedSheltersNarrowTheSmallMapToThem() {
		TabActivity activity = launchHome();
		List<String> facilities = new ArrayList<>();
		for (JSONWrapper facility : WebAPI.getInstance().getCivilProtectionShelterDataSource().getArray("sections").getObjectAt(0).getArray("results")) {
			facilities.add(position(facility.getDouble("latitude"), facility.getDouble("longitude")));
		}
		assertFalse(facilities.isEmpty());
		assertEquals(facilities, positions(homeMap(activity)));

		goTo(activity, KAWASAKI_CENTRE_LAT, KAWASAKI_CENTRE_LNG);
		List<String> opened = new ArrayList<>();
		for (JSONWrapper shelter : WebAPI.getInstance().getOpenedShelterDataSource()) {
			opened.add(position(shelter.getDouble("lat"), shelter.getDouble("lng")));
		}
		assertFalse(opened.isEmpty());
		assertEquals(opened, positions(homeMap(activity)));
	}

	// J07

	@Test
	public void theRiskInfoMapOpensWithTheRisksOfWhereIAm() {
		TabActivity activity = launchHome();
		goTo(activity, KAWASAKI_LAT, KAWASAKI_LNG);

		home(activity).findViewById(R.id.risk_info_launcher).performClick();
		MapActivity map = AppHost.startNext(activity);

		assertEquals(MapMapFragment.Mode.RISK_INFO, map.getIntent().getSerializableExtra("mode"));
		AppHost.run(3000);
		boolean riskSheet = false;
		for (Fragment fragment : map.getSupportFragmentManager().getFragments()) riskSheet |= fragment instanceof MapOptionRiskInfoFragment;
		assertTrue(riskSheet);
		List<String> texts = AppHost.visibleTexts(map);
		assertTrue(texts.toString(), texts.contains("津波浸水想定 0.3m〜1.0m"));
		assertTrue(texts.contains("川崎市第1指定避難所（約951m）"));
	}

	// J08

	@Test
	public void lookingForSomeoneOffersThePersonFinderAndTheMessageBoard() {
		TabActivity activity = launchHome();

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

	// J09

	@Test
	public void registeringMySafetyAsksForMyNameFirstThenOpensTheEnrolScreen() {
		TabActivity activity = launchHome();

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
		TabActivity activity = launchHome();
		assertTrue(home(activity).findViewById(R.id.enroll_button).isEnabled());

		LocationManager manager = (LocationManager) AppHost.context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(false);
		goTo(activity, AppHost.LATITUDE, AppHost.LONGITUDE);

		assertFalse(home(activity).findViewById(R.id.enroll_button).isEnabled());
		assertTrue(home(activity).findViewById(R.id.search_button).isEnabled());
	}

	// Helpers

	/** A returning user's launch, until the home tab shows the server's answer. */
	private static TabActivity launchHome() {
		TabActivity activity = AppHost.launchToTabs();
		homeFetched();
		return activity;
	}

	private static void homeFetched() {
		AppHost.waitUntil(() -> WebAPI.getInstance().getBindStatus().getValue() == WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME, 15000);
		AppHost.run(1000);
	}

	/** The home page's view. */
	private static View home(TabActivity activity) {
		return homeFragment(activity).getView();
	}

	/** The tab screen's pages are the activity's fragments. */
	private static HomeFragment homeFragment(TabActivity activity) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
		}
		throw new AssertionError("no home page");
	}

	private static String text(TabActivity activity, int id) {
		return ((TextView) home(activity).findViewById(id)).getText().toString();
	}

	/** The device moves; the user goes to another tab and back to the home tab. */
	private static void goTo(TabActivity activity, double latitude, double longitude) {
		AppHost.moveTo(latitude, longitude);
		AppHost.run(6000);
		TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class, null);
		tabs.getTabAt(4).view.performClick();
		AppHost.run(500);
		tabs.getTabAt(0).view.performClick();
		homeFetched();
	}

	private static GoogleMap homeMap(TabActivity activity) {
		Fragment homeMap = homeFragment(activity).getChildFragmentManager().findFragmentById(R.id.map);
		GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) homeMap.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
		AppHost.run(100);
		return map[0];
	}

	private static List<String> positions(GoogleMap map) {
		List<String> positions = new ArrayList<>();
		for (Marker marker : map.getMarkers()) positions.add(position(marker.getPosition().latitude, marker.getPosition().longitude));
		return positions;
	}

	private static String position(double latitude, double longitude) {
		return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
	}

	private static WebView webView(Activity activity) {
		return find(activity.getWindow().getDecorView(), WebView.class, null);
	}

	/** The HTML the screen's web view was given. */
	private static String shownPage(Activity activity) {
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
		return loaded == null ? "" : loaded.data;
	}

	private static <T extends View> T find(View root, Class<T> type, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}

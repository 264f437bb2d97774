/*
 * Drives the map screen as a user would and checks what the GoogleMap shows against the
 * replacement server's own answers. openMapAt opens a fresh map screen for each test through the
 * MapScreen helpers. Each test then taps, drags or picks from option sheets and reads back the
 * map's markers, camera, map type and tile overlays. Positions on both sides become six-decimal
 * "lat,lng" keys from MapScreen.key, so the marker sets and the server sets compare with plain
 * equals. Server answers come from mapAround, which uses the app's default radius and limit, so
 * they match what the app itself fetched.
 */
package jp.minodex.guide.controller.fragment.map;

import static jp.minodex.guide.controller.fragment.map.MapScreen.drag;
import static jp.minodex.guide.controller.fragment.map.MapScreen.key;
import static jp.minodex.guide.controller.fragment.map.MapScreen.map;
import static jp.minodex.guide.controller.fragment.map.MapScreen.mapAround;
import static jp.minodex.guide.controller.fragment.map.MapScreen.markers;
import static jp.minodex.guide.controller.fragment.map.MapScreen.positions;
import static jp.minodex.guide.controller.fragment.map.MapScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.map.HiResTileImageProvider;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map screen, opened from the home tab's small map as a user does, against
 * the replacement server. Kawasaki has opened shelters and both kinds of alert and no
 * civil-protection alert; Yokohama is another place.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	static final double KAWASAKI_LAT = 35.5308, KAWASAKI_LNG = 139.7029;
	static final double YOKOHAMA_LAT = 35.4437, YOKOHAMA_LNG = 139.6380;

	/**
	 * The positions are compared exactly, so passing AppHost's own constants skips the move. Any
	 * other place moves the device and makes the home tab fetch again before its small map is
	 * tapped. MapHazardTest opens its map screen through this method too.
	 */
	static MapActivity openMapAt(double latitude, double longitude) {
		TabActivity tabs = MapScreen.launchToTabs();
		if (latitude != AppHost.LATITUDE || longitude != AppHost.LONGITUDE) MapScreen.goTo(tabs, latitude, longitude);
		return MapScreen.openMapFromHome(tabs);
	}

	/**
	 * Copies a into a new TreeSet, so neither argument is changed; callers such as the
	 * marker-choice test go on adding to and removing from the result.
	 */
	private static Set<String> union(Set<String> a, Set<String> b) {
		Set<String> union = new TreeSet<>(a);
		union.addAll(b);
		return union;
	}

	/**
	 * Formats with Locale.US so the decimal point is a dot whatever the default locale is. %.1f
	 * rounds the server's elevation, e.g. 5.27 becomes "Elevation here: 5.3 m", and this must
	 * equal the label the screen shows.
	 */
	private static String elevation(double latitude, double longitude, String template) throws Exception {
		JSONObject answer = (JSONObject) AppHost.api(String.format(Locale.US, "/api/elevation?lat=%.6f&lng=%.6f", latitude, longitude));
		return String.format(Locale.US, template, answer.getDouble("elevation"));
	}

	@Test
	public void theMapAroundMeShowsMyPositionTheOpenedSheltersTheAlertsTheElevationAndComesBackToMe() throws Exception {
		MapActivity activity = openMapAt(KAWASAKI_LAT, KAWASAKI_LNG);
		GoogleMap map = map(activity);
		List<String> shown = AppHost.visibleTexts(activity);

		assertTrue(shown.toString(), shown.contains("Shelter map"));
		assertTrue(map.isMyLocationEnabled());
		// Compared as keys, so camera targets that agree to six decimals count as equal, e.g.
		// 35.5308 becomes "35.530800".
		assertEquals(key(KAWASAKI_LAT, KAWASAKI_LNG), key(map.getCameraPosition().target));
		// Opened shelters near me are shown alone, and the shelters/all control appears.
		JSONObject answer = mapAround(KAWASAKI_LAT, KAWASAKI_LNG);
		assertEquals(3, positions(answer, "opened_shelters").size());
		assertEquals(positions(answer, "opened_shelters"), markers(map));
		assertTrue(shown.containsAll(List.of("Shelters", "All", "OFF", "Civil protection")));
		// Both alerts of the place, and the elevation of where I am.
		assertTrue(answer.getJSONObject("map_alert").has("commons") && answer.getJSONObject("map_alert").has("jmx"));
		assertTrue(shown.containsAll(List.of("Emergency alert", "Weather warning")));
		assertTrue(shown.contains(elevation(KAWASAKI_LAT, KAWASAKI_LNG, "Elevation here: %.1f m")));

		// Moving the map hides the place's labels and offers the way back.
		drag(activity, 200, 150);
		// Dragging 200 by 150 pixels from the centre must move the camera off the start point; the
		// "Current location" tap below then has to bring it back to exactly the same key.
		assertNotEquals(key(KAWASAKI_LAT, KAWASAKI_LNG), key(map.getCameraPosition().target));
		assertNull(AppHost.find(activity.getWindow().getDecorView(), "Emergency alert"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bulls_eye).getVisibility());
		tap(activity, "Current location");
		assertEquals(key(KAWASAKI_LAT, KAWASAKI_LNG), key(map.getCameraPosition().target));

		tap(activity, "Close");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theAlertViewsOpenTheirAlertAndCivilProtectionFacilitiesShowOnlyAfterTheConfirmation() throws Exception {
		MapActivity activity = openMapAt(KAWASAKI_LAT, KAWASAKI_LNG);
		GoogleMap map = map(activity);
		JSONObject answer = mapAround(KAWASAKI_LAT, KAWASAKI_LNG);

		tap(activity, "Emergency alert");
		// getNextStartedActivity takes the intent off the queue of started activities, so a later
		// check would not see it again.
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisasterInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The intent carries only a key string; the detail rows are looked up with it, and the
		// first row's id must equal the server's common alert id.
		JSONWrapper rows = Temporary.getArray(activity, detail.getStringExtra("key"));
		assertEquals(answer.getJSONObject("map_alert").getJSONObject("commons").getJSONObject("alert").getInt("id"),
				(int) rows.getObjectAt(0).getArray("rows").getObjectAt(0).getInt("id"));

		tap(activity, "All");
		// "All" adds the optionable shelters to the opened ones; overlapping positions count once
		// because both are sets.
		assertEquals(union(positions(answer, "opened_shelters"), positions(answer, "optionable_shelters")), markers(map));
		tap(activity, "Shelters");
		assertEquals(positions(answer, "opened_shelters"), markers(map));

		activity.findViewById(R.id.civil_protection).performClick();
		AppHost.run(1000);
		// Until the confirmation is tapped, the dialog is shown and the markers stay those of the
		// opened shelters.
		assertTrue(AppHost.visibleTexts(activity).contains("Show civil protection facilities on the map? Other markers are hidden."));
		assertEquals(positions(answer, "opened_shelters"), markers(map));
		tap(activity, "Confirmation");
		assertEquals(2, positions(answer, "civil_protection_shelters").size());
		// Once confirmed, only the civil-protection facilities remain, and the shelters/all
		// control is gone from the screen.
		assertEquals(positions(answer, "civil_protection_shelters"), markers(map));
		assertNull(AppHost.find(activity.getWindow().getDecorView(), "All"));

		// Off again: back to the opened shelters.
		activity.findViewById(R.id.civil_protection).performClick();
		// A longer run than after the first click, to let the markers and the "All" control come
		// back before they are read.
		AppHost.run(1500);
		assertEquals(positions(answer, "opened_shelters"), markers(map));
		assertNotNull(AppHost.find(activity.getWindow().getDecorView(), "All"));
	}

	@Test
	public void searchAgainFromWhereIAmNowOrFromTheMapCentreShowsThatPlacesShelters() throws Exception {
		MapActivity activity = openMapAt(KAWASAKI_LAT, KAWASAKI_LNG);
		GoogleMap map = map(activity);
		Set<String> kawasaki = markers(map);

		// The device moves, but the markers stay on Kawasaki's shelters until the user asks to
		// search again.
		AppHost.moveTo(YOKOHAMA_LAT, YOKOHAMA_LNG);
		AppHost.run(6000);
		assertEquals(kawasaki, markers(map));
		tap(activity, "Search again");
		tap(activity, "Search around current location");
		Set<String> yokohama = positions(mapAround(YOKOHAMA_LAT, YOKOHAMA_LNG), "opened_shelters");
		assertFalse(yokohama.isEmpty());
		assertEquals(yokohama, markers(map));
		assertTrue(AppHost.visibleTexts(activity).contains(elevation(YOKOHAMA_LAT, YOKOHAMA_LNG, "Elevation here: %.1f m")));

		// The map is moved westwards by hand, then searched around its centre.
		while (map.getCameraPosition().target.longitude > 139.627) drag(activity, 120, 0);
		LatLng centre = map.getCameraPosition().target;
		tap(activity, "Search again");
		tap(activity, "Search around map center");
		// The centre is read after the last drag, and the server is asked about that point, so the
		// expected set is the one for the map centre and not for the device.
		Set<String> there = positions(mapAround(centre.latitude, centre.longitude), "opened_shelters");
		assertFalse(there.isEmpty());
		assertNotEquals(yokohama, there);
		assertEquals(there, markers(map));
	}

	@Test
	public void theBaseMapChangesToSatelliteTerrainTheOfflineTilesAndBack() {
		MapActivity activity = openMapAt(AppHost.LATITUDE, AppHost.LONGITUDE);
		GoogleMap map = map(activity);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		// Overlays already on the map are counted first, so the offline map's check is one more
		// than this number and going back to the standard map restores it.
		int overlays = map.getTileOverlays().size();

		tap(activity, "Map");
		assertTrue(AppHost.visibleTexts(activity).containsAll(List.of("Standard map", "Satellite", "Terrain", "Offline map")));
		tap(activity, "Satellite");
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("option_tag"));
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

		tap(activity, "Map");
		tap(activity, "Terrain");
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());

		// The offline map is drawn over the map from the app's tiles.
		tap(activity, "Map");
		tap(activity, "Offline map");
		assertEquals(overlays + 1, map.getTileOverlays().size());
		// The newest overlay is last. Z-index 1 sets the offline map apart from the hazard
		// overlays, which MapHazardTest finds by z-index 2.
		TileOverlay offline = map.getTileOverlays().get(map.getTileOverlays().size() - 1);
		assertEquals(1f, offline.getZIndex(), 0);
		assertTrue(offline.getTileProvider() instanceof HiResTileImageProvider);

		tap(activity, "Map");
		tap(activity, "Standard map");
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		assertEquals(overlays, map.getTileOverlays().size());
	}

	/**
	 * Reads only the first section of the kind and keeps the nodes whose annotationId matches. The
	 * tests use 8 for the temples row and 2 for the evacuation sites.
	 */
	private static Set<String> ofKind(JSONObject answer, String kind, int annotationId) throws Exception {
		Set<String> positions = new TreeSet<>();
		JSONArray results = answer.getJSONObject(kind).getJSONArray("sections").getJSONObject(0).getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			JSONObject node = results.getJSONObject(i);
			if (node.getInt("annotationId") == annotationId) positions.add(key(node.getDouble("latitude"), node.getDouble("longitude")));
		}
		return positions;
	}

	/**
	 * The option sheet is the fragment tagged "option_tag". Tapping inside its view keeps text
	 * matches to the sheet and away from the same words on the map screen.
	 */
	private static View sheet(MapActivity activity) {
		return activity.getSupportFragmentManager().findFragmentByTag("option_tag").getView();
	}

	@Test
	public void theMarkerChoiceAddsAndRemovesKindsOfMarkers() throws Exception {
		MapActivity activity = openMapAt(KAWASAKI_LAT, KAWASAKI_LNG);
		GoogleMap map = map(activity);
		JSONObject answer = mapAround(KAWASAKI_LAT, KAWASAKI_LNG);
		tap(activity, "All");
		Set<String> expected = union(positions(answer, "opened_shelters"), positions(answer, "optionable_shelters"));
		assertEquals(expected, markers(map));

		tap(activity, "Markers");
		tap(sheet(activity), "AED");
		expected.addAll(positions(answer, "aed"));
		assertEquals(2, positions(answer, "aed").size());
		assertEquals(expected, markers(map));

		// Rows below the visible part of the list are not laid out yet, so the list is scrolled
		// until the wanted row can be found and tapped.
		MapScreen.scrollTo(activity, "AED", "Temples for disasters");
		tap(sheet(activity), "Temples for disasters");
		assertEquals(1, ofKind(answer, "optionable_shelters", 8).size());
		// Turning the temples off removes exactly the temples' positions from the expected set.
		expected.removeAll(ofKind(answer, "optionable_shelters", 8));
		assertEquals(expected, markers(map));

		MapScreen.scrollTo(activity, "Temples for disasters", "Opened shelters");
		tap(sheet(activity), "Opened shelters");
		expected.removeAll(positions(answer, "opened_shelters"));
		assertEquals(expected, markers(map));

		MapScreen.scrollTo(activity, "Opened shelters", "Disaster monuments");
		tap(sheet(activity), "Disaster monuments");
		// The monuments come from a separate server request, so the test waits longer before
		// comparing.
		AppHost.run(2000);
		expected.addAll(MapScreen.monuments());
		assertEquals(expected, markers(map));

		tap(sheet(activity), "Close");
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("option_tag"));
	}

	@Test
	public void anEvacuationSiteFilterKeepsOnlyTheSitesForThatDisaster() throws Exception {
		MapActivity activity = openMapAt(KAWASAKI_LAT, KAWASAKI_LNG);
		GoogleMap map = map(activity);
		JSONObject answer = mapAround(KAWASAKI_LAT, KAWASAKI_LNG);
		tap(activity, "All");
		Set<String> all = markers(map);

		Set<String> sites = ofKind(answer, "optionable_shelters", 2);
		Set<String> withoutQuake = new TreeSet<>();
		JSONArray results = answer.getJSONObject("optionable_shelters").getJSONArray("sections").getJSONObject(0).getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			JSONObject node = results.getJSONObject(i);
			// An evacuation site whose first additional description lacks this mark is one the
			// Quake filter should hide.
			if (node.getInt("annotationId") == 2 && !node.getJSONArray("additional").getJSONObject(0).getString("description").contains("地震○")) {
				withoutQuake.add(key(node.getDouble("latitude"), node.getDouble("longitude")));
			}
		}
		assertEquals(2, sites.size());

		tap(activity, "Markers");
		// With only Quake on, every marker except the unmarked evacuation sites must stay.
		tap(sheet(activity), "Quake");
		Set<String> expected = new TreeSet<>(all);
		expected.removeAll(withoutQuake);
		assertEquals(expected, markers(map));

		// The one filter left on, tapped again, turns all filters back on.
		tap(sheet(activity), "Quake");
		assertEquals(all, markers(map));

		// The evacuation sites' row turns them all off and on.
		tap(sheet(activity), "Evacuation sites");
		expected = new TreeSet<>(all);
		expected.removeAll(sites);
		assertEquals(expected, markers(map));
	}

	@Test
	public void riskInfoListsTheRisksWhereIAmAndARowOpensItsDisasterInformation() throws Exception {
		MapActivity activity = openMapAt(AppHost.LATITUDE, AppHost.LONGITUDE);
		tap(activity, "Risk");
		List<String> shown = AppHost.visibleTexts(sheet(activity));
		assertEquals("Current location", shown.get(0));
		// The first text is the sheet's header and the second one is skipped; the rows from the
		// third text on must match the server's risk answer for the device's position, in the same
		// order.
		assertEquals(MapScreen.riskRows(AppHost.LATITUDE, AppHost.LONGITUDE), shown.subList(2, shown.size()));

		// Tapping the row with this title closes the sheet and opens the detail screen, whose
		// first row must carry the same title.
		tap(sheet(activity), "避難指示が発令されました");
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("option_tag"));
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);
		assertNotNull(detail);
		JSONWrapper rows = Temporary.getArray(detail, detail.getIntent().getStringExtra("key"));
		assertEquals("避難指示が発令されました", rows.getObjectAt(0).getArray("rows").getObjectAt(0).getStr("pn_title"));
	}

	@Test
	public void afterTheMapIsMovedRiskInfoIsThatOfTheMapCentre() throws Exception {
		MapActivity activity = openMapAt(AppHost.LATITUDE, AppHost.LONGITUDE);
		GoogleMap map = map(activity);
		// A drag of -250, 250 pixels moves the centre far enough that its risk answer differs from
		// the one at the device's position; the sheet's header then reads "Map center".
		drag(activity, -250, 250);
		LatLng centre = map.getCameraPosition().target;

		tap(activity, "Risk");
		List<String> there = MapScreen.riskRows(centre.latitude, centre.longitude);
		assertNotEquals(MapScreen.riskRows(AppHost.LATITUDE, AppHost.LONGITUDE), there);
		List<String> shown = AppHost.visibleTexts(sheet(activity));
		assertEquals("Map center", shown.get(0));
		assertEquals(there, shown.subList(2, shown.size()));
	}
}

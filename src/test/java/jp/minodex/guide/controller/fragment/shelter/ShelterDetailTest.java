/*
 * Robolectric tests showing that each kind of map marker opens its own detail fragment and that
 * Back returns to the map. The expected text of each row comes from the same data source, API call
 * or resource that feeds the screen: opened shelters, civil-protection facilities, optionable
 * shelters, AEDs and disaster monuments. MapScreen.row reads the text of one titled row, and
 * AppHost.visibleTexts gathers every visible string. Kinds other than the default are first
 * switched on with the "ON", "All" or "Markers" controls before their marker is tapped.
 */
package jp.minodex.guide.controller.fragment.shelter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Locale;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A marker's callout opens the detail of what it marks; back returns to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShelterDetailTest {

	@Test
	public void theCalloutOfAnOpenedShelterOpensItsDetailAndBackReturnsToTheMap() throws Exception {
		MapActivity activity = MapScreen.openFromHome();
		// Civil-protection facilities show first while a civil-protection alert is out; off, the
		// opened shelters show.
		MapScreen.tap(activity, "ON");
		// The first opened shelter is used. Its marker is found by "lat"/"lng", while the
		// elevation call later uses "latitude"/"longitude".
		JSONWrapper shelter = WebAPI.getInstance().getOpenedShelterDataSource().getObjectAt(0);
		MapScreen.tapMarker(activity, shelter.getDouble("lat"), shelter.getDouble("lng"));
		// The status string is looked up by a resource name built from the code, so code 2 reads
		// title_for_opened_shelter_2.
		String status = activity.getString(activity.getResources().getIdentifier(
				"title_for_opened_shelter_" + shelter.getInt("availability_status_code"), "string", activity.getPackageName()));
		assertTrue(AppHost.visibleTexts(activity).contains(status));

		MapScreen.tap(activity, shelter.getStr("name"));
		// Two seconds pass so the detail can load, including its elevation.
		AppHost.run(2000);
		OpenedShelterFragment detail = MapScreen.pushed(activity, OpenedShelterFragment.class);
		assertNotNull(detail);
		View screen = detail.getView();
		String texts = AppHost.visibleTexts(screen).toString();
		assertTrue(texts, texts.contains(shelter.getStr("name")) && texts.contains(shelter.getStr("address")));
		// The expected elevation comes from the same /api/elevation query, and the row shows it
		// with one decimal and " m", so 12.34 reads "12.3 m".
		double elevation = ((JSONObject) AppHost.api(String.format(Locale.US, "/api/elevation?lat=%f&lng=%f",
				shelter.getDouble("latitude"), shelter.getDouble("longitude")))).getDouble("elevation");
		assertTrue(MapScreen.row(screen, "Elevation").contains(String.format(Locale.US, "%.1f m", elevation)));
		assertTrue(MapScreen.row(screen, "Capacity").contains(shelter.getInt("capacity") + " people"));
		assertTrue(MapScreen.row(screen, "People present").contains(shelter.getInt("head_count") + " people"));
		assertTrue(MapScreen.row(screen, "Status").contains(status));

		MapScreen.tap(activity, "Back");
		assertNull(MapScreen.pushed(activity, OpenedShelterFragment.class));
		// Back leaves the shelter's marker on the map.
		assertNotNull(MapScreen.markerAt(MapScreen.map(activity), shelter.getDouble("lat"), shelter.getDouble("lng")));
	}

	@Test
	public void eachKindOfMarkerOpensItsOwnDetail() {
		MapActivity activity = MapScreen.openFromHome();

		// A civil-protection facility: its callout names its kind, its detail its facts.
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		// An annotationId of 16 names the temporary-shelter kind in the callout; any other value
		// names the shelter kind.
		assertTrue(AppHost.visibleTexts(activity).contains(activity.getString(facility.getInt("annotationId") == 16
				? R.string.title_for_marker_options_row_of_civil_protection_temporary_shelter : R.string.title_for_marker_options_row_of_civil_protection_shelter)));
		MapScreen.tap(activity, facility.getStr("title"));
		View screen = MapScreen.pushed(activity, CivilProtectionShelterFragment.class).getView();
		assertTrue(MapScreen.row(screen, "Type").contains(facility.getStr("facilityType")));
		assertTrue(MapScreen.row(screen, "Address").contains(facility.getStr("address")));
		assertTrue(MapScreen.row(screen, "Phone").contains(facility.getStr("tel")));
		MapScreen.tap(activity, "Back");
		assertNull(MapScreen.pushed(activity, CivilProtectionShelterFragment.class));

		// A designated shelter among all kinds: elevation, levels, what it is for, its address.
		MapScreen.tap(activity, "ON");
		MapScreen.tap(activity, "All");
		JSONWrapper site = MapScreen.result(WebAPI.getInstance().getOptionableShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, site.getDouble("latitude"), site.getDouble("longitude"));
		// An altitude of 12.34 reads "Elevation 12.3m", both in the callout and in the Level row.
		String elevation = String.format(Locale.US, "Elevation %.1fm", site.getDouble("altitude"));
		assertTrue(AppHost.visibleTexts(activity).contains(elevation));
		MapScreen.tap(activity, site.getStr("title"));
		screen = MapScreen.pushed(activity, OptionableShelterFragment.class).getView();
		assertTrue(MapScreen.row(screen, "Level").contains(elevation));
		// Only the first entry of "additional" is checked, with its title as the row's title and
		// its description in the row.
		JSONWrapper hazards = site.getArray("additional").getObjectAt(0);
		assertTrue(MapScreen.row(screen, hazards.getStr("title")).contains(hazards.getStr("description")));
		assertTrue(MapScreen.row(screen, "Address").contains(site.getStr("zipCode") + " " + site.getStr("address")));
		// The panorama's error header is expected on screen for this site.
		assertTrue(AppHost.visibleTexts(screen).contains(activity.getString(R.string.message_for_shelter_header_of_error_on_panorama_service)));
		MapScreen.tap(activity, "Back");

		// An AED, once the user shows them: the row under its name tells where it is, as the
		// address row does.
		MapScreen.tap(activity, "Markers");
		MapScreen.tap(activity, "AED");
		MapScreen.tap(activity, "Close");
		JSONWrapper aed = MapScreen.result(WebAPI.getInstance().getAEDDataSource(), node -> true);
		MapScreen.tapMarker(activity, aed.getDouble("latitude"), aed.getDouble("longitude"));
		MapScreen.tap(activity, aed.getStr("title"));
		screen = MapScreen.pushed(activity, OptionableShelterFragment.class).getView();
		// The address shows twice: in the row under the name and in the address row.
		assertEquals(2, Collections.frequency(AppHost.visibleTexts(screen), aed.getStr("address")));
		MapScreen.tap(activity, "Back");

		// A disaster monument, once the user shows them: its story and its picture.
		MapScreen.tap(activity, "Markers");
		// The marker list is scrolled from "Opened shelters" to bring "Disaster monuments" into
		// view.
		MapScreen.scrollTo(activity, "Opened shelters", "Disaster monuments");
		MapScreen.tap(activity, "Disaster monuments");
		MapScreen.tap(activity, "Close");
		// Two seconds pass so MonumentManager can load the monument data before it is read.
		AppHost.run(2000);
		JSONWrapper monument = MonumentManager.getInstance().getData().getArray("features").getObjectAt(0);
		// GeoJSON coordinates are longitude then latitude, so index 1 is passed as the latitude.
		JSONWrapper at = monument.getObject("geometry").getArray("coordinates");
		// The map is dragged until the monument is on screen, so its marker can be tapped.
		MapScreen.dragIntoView(activity, at.getDoubleAt(1), at.getDoubleAt(0));
		MapScreen.tapMarker(activity, at.getDoubleAt(1), at.getDoubleAt(0));
		JSONWrapper properties = monument.getObject("properties");
		MapScreen.tap(activity, properties.getStr("碑名"));
		AppHost.run(2000);
		screen = MapScreen.pushed(activity, MonumentFragment.class).getView();
		String texts = AppHost.visibleTexts(screen).toString();
		assertTrue(texts, texts.contains(properties.getStr("災害名")) && texts.contains(properties.getStr("伝承内容")));
		ImageView picture = AppHost.find(screen, ImageView.class);
		assertNotNull(picture);
		// The picture must have loaded as a bitmap, not stay empty or a placeholder.
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		MapScreen.tap(activity, "Back");
		// After Back, the root fragment's back stack holds no detail at all.
		assertEquals(0, activity.getRootFragment().getChildFragmentManager().getBackStackEntryCount());
	}
}

/*
 * Robolectric tests of the action rows on a place's detail: phone, website and address. A phone or
 * web row first shows a confirming dialog, and only OK starts an Intent, which is read with
 * getNextStartedActivity. The address row of a civil-protection facility finishes the current
 * MapActivity and starts a new one showing that single place. Other cases check that cancelling
 * starts nothing, that a place without a web page has no web row, and that a device with no dialer
 * gets an error toast.
 */
package jp.minodex.guide.controller.fragment.shelter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From a detail, the user calls the place, opens its web page, or shows it alone on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShelterActionTest {

	@Test
	public void fromADetailTheUserCallsOpensItsWebPageAndShowsItAloneOnTheMap() {
		MapActivity activity = MapScreen.openFromHome();
		// "ON" and then "All" switch the map to the kinds that the optionable shelter source
		// supplies.
		MapScreen.tap(activity, "ON");
		MapScreen.tap(activity, "All");
		// Only a shelter with an href is chosen, so its detail has a Website row.
		JSONWrapper shelter = MapScreen.result(WebAPI.getInstance().getOptionableShelterDataSource(), node -> node.getStr("href", null) != null);
		MapScreen.tapMarker(activity, shelter.getDouble("latitude"), shelter.getDouble("longitude"));
		MapScreen.tap(activity, shelter.getStr("title"));

		// The phone row asks first, then hands the number to the dialer.
		MapScreen.tap(activity, "Phone");
		assertTrue(AppHost.visibleTexts(activity).contains("Call " + shelter.getStr("tel") + "?"));
		MapScreen.tap(activity, "OK");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialer receives a tel: URI with the dashes stripped from the number, so 03-1234-5678
		// becomes tel:0312345678.
		assertEquals("tel:" + shelter.getStr("tel").replace("-", ""), dial.getDataString());

		// The web row shows the link, then opens it in the browser.
		MapScreen.scrollTo(activity, "Phone", "Website");
		MapScreen.tap(activity, "Website");
		assertTrue(AppHost.visibleTexts(activity).contains(shelter.getStr("href")));
		MapScreen.tap(activity, "Open in browser");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(shelter.getStr("href"), web.getDataString());
		MapScreen.tap(activity, "Back");

		// The address row of a civil-protection facility shows it alone on a new map.
		MapScreen.tap(activity, "OFF");
		MapScreen.tap(activity, "Confirmation");
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Address");
		// The Address row finishes this activity, and startNext gives the MapActivity it launched.
		assertTrue(activity.isFinishing());
		MapActivity alone = AppHost.startNext(activity);
		MapScreen.settle(alone);
		GoogleMap map = MapScreen.map(alone);
		// The new map holds only this facility's marker, at the exact position, with the camera
		// centred on it within 1e-6 degrees.
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		LatLng at = new LatLng(facility.getDouble("latitude"), facility.getDouble("longitude"));
		assertEquals(at.latitude, marker.getPosition().latitude, 1e-9);
		assertEquals(at.longitude, marker.getPosition().longitude, 1e-9);
		assertEquals(at.latitude, map.getCameraPosition().target.latitude, 1e-6);
		assertEquals(at.longitude, map.getCameraPosition().target.longitude, 1e-6);
		assertTrue(AppHost.visibleTexts(alone).contains(facility.getStr("title")));
	}

	@Test
	public void cancellingTheCallOrTheBrowserStartsNothing() {
		MapActivity activity = MapScreen.openFromHome();
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Phone");
		MapScreen.tap(activity, "Cancel");
		// No Intent is started when the call is cancelled, and the confirmation text is gone.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(!AppHost.visibleTexts(activity).contains("Call " + facility.getStr("tel") + "?"));
		// Without a web page there is no web row to open.
		assertNull(AppHost.find(activity.getWindow().getDecorView(), "Website"));
		MapScreen.tap(activity, "Back");

		MapScreen.tap(activity, "ON");
		MapScreen.tap(activity, "All");
		JSONWrapper shelter = MapScreen.result(WebAPI.getInstance().getOptionableShelterDataSource(), node -> node.getStr("href", null) != null);
		MapScreen.tapMarker(activity, shelter.getDouble("latitude"), shelter.getDouble("longitude"));
		MapScreen.tap(activity, shelter.getStr("title"));
		MapScreen.scrollTo(activity, "Phone", "Website");
		MapScreen.tap(activity, "Website");
		MapScreen.tap(activity, "Cancel");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Cancelling the browser dialog leaves the shelter's detail pushed.
		assertNotNull(MapScreen.pushed(activity, OptionableShelterFragment.class));
	}

	@Test
	public void onADeviceWithNoDialerTheCallIsToldAsAnError() {
		MapActivity activity = MapScreen.openFromHome();
		// With checkActivities on, Robolectric only starts an activity that some installed app
		// resolves, so the dial Intent finds no dialer.
		shadowOf(activity.getApplication()).checkActivities(true);
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Phone");
		MapScreen.tap(activity, "OK");
		// The toast must read the error template formatted with 0.
		assertEquals(String.format(Locale.US, activity.getString(R.string.template_for_error), 0), ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Robolectric tests that walk the map screen from a civil-protection facility's detail to its
 * walking route, using the MapScreen and AppHost helpers to tap, advance time and read the server.
 * The first test checks the pushed RouteFragment against the direction leg that the same server
 * answers. It checks the label, the polyline's two ends and the marker count, then checks that the
 * camera bearing follows the phone's heading. The second test covers declining the route, leaving
 * before the reply arrives, and a GPS fix whose course outranks the heading. Both tests run on the
 * fixed screen size given by the @Config qualifiers.
 */
package jp.minodex.guide.controller.fragment.shelter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.controller.fragment.route.RouteFragment;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A walking route from my position to a shelter, turned with the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RouteTest {

	@Test
	public void theRouteFollowsTheServersDirectionsAndTurnsWithThePhone() throws Exception {
		MapScreen.hasMotionSensors();
		MapActivity activity = MapScreen.openFromHome();
		// The predicate accepts every node, so any facility the source yields will do, and its
		// coordinates find its marker.
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Route");
		MapScreen.tap(activity, "Show");
		// Advances the app by 1000 ms so the direction request can answer before the route screen
		// is read.
		AppHost.run(1000);

		RouteFragment route = MapScreen.pushed(activity, RouteFragment.class);
		assertNotNull(route);
		// The expected leg comes from the same endpoint the app asks, with the origin at the
		// host's fixed position. Locale.US keeps the decimal point a dot, and %f writes six
		// decimals. Only routes[0].legs[0] is compared.
		JSONObject leg = ((JSONObject) AppHost.api(String.format(Locale.US, "/api/direction?origin=%f,%f&destination=%f,%f",
				AppHost.LATITUDE, AppHost.LONGITUDE, facility.getDouble("latitude"), facility.getDouble("longitude"))))
				.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
		// The route label is the leg's distance text and duration text joined by one space.
		assertTrue(AppHost.visibleTexts(activity).contains(leg.getJSONObject("distance").getString("text") + " " + leg.getJSONObject("duration").getString("text")));
		GoogleMap map = MapScreen.mapIn(route.getChildFragmentManager().findFragmentById(R.id.map));
		assertEquals(1, map.getPolylines().size());
		List<LatLng> line = map.getPolylines().get(0).getPoints();
		// A tolerance of 1e-5 degrees is about a metre. The line must start at the host position
		// and end at the facility.
		assertEquals(AppHost.LATITUDE, line.get(0).latitude, 1e-5);
		assertEquals(AppHost.LONGITUDE, line.get(0).longitude, 1e-5);
		assertEquals(facility.getDouble("latitude"), line.get(line.size() - 1).latitude, 1e-5);
		assertEquals(facility.getDouble("longitude"), line.get(line.size() - 1).longitude, 1e-5);
		// Besides the single polyline, the route map holds exactly two markers.
		assertEquals(2, map.getMarkers().size());

		// The map turns to where the phone points: east, then south-west.
		MapScreen.lieFlatToward(90);
		// The bearing must match the heading within half a degree: 90 for east, then 225 for
		// south-west.
		assertEquals(90, map.getCameraPosition().bearing, 0.5);
		MapScreen.lieFlatToward(225);
		assertEquals(225, map.getCameraPosition().bearing, 0.5);

		MapScreen.tap(activity, "Back");
		// Back pops only the route, so the facility's detail is on top again.
		assertNull(MapScreen.pushed(activity, RouteFragment.class));
		assertNotNull(MapScreen.pushed(activity, CivilProtectionShelterFragment.class));
	}

	@Test
	public void aWalkersCourseWinsOverThePhonesHeadingAndNoRouteIsShownWithoutConsent() throws Exception {
		MapScreen.hasMotionSensors();
		MapActivity activity = MapScreen.openFromHome();
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Route");
		// Declining the route dialog pushes no route screen.
		MapScreen.tap(activity, "Cancel");
		assertNull(MapScreen.pushed(activity, RouteFragment.class));

		// Back before the route has come: the loading indicator goes with it.
		MapScreen.tap(activity, "Route");
		// While this Closeable is open the server gives no answer, so the route screen is pushed
		// but its data has not come.
		Closeable silent = AppHost.serverSilent();
		MapScreen.tap(activity, "Show");
		assertNotNull(MapScreen.pushed(activity, RouteFragment.class));
		activity.onBackPressed();
		AppHost.run(500);
		// Closing it lets the held reply go out after the route screen is gone, and the following
		// run gives it time to land.
		silent.close();
		AppHost.run(1000);
		AppHost.server();
		assertNull(MapScreen.pushed(activity, RouteFragment.class));
		// The loading indicator, found by the tag "indicator", must be removed along with the
		// route screen.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("indicator"));

		MapScreen.tap(activity, "Route");
		MapScreen.tap(activity, "Show");
		AppHost.run(1000);
		GoogleMap map = MapScreen.mapIn(MapScreen.pushed(activity, RouteFragment.class).getChildFragmentManager().findFragmentById(R.id.map));
		MapScreen.lieFlatToward(90);
		assertEquals(90, map.getCameraPosition().bearing, 0.5);
		// A fix with a course (the user walks north-north-east) turns the map by the course.
		AppHost.run(5000);
		LocationManager manager = (LocationManager) AppHost.context().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// The fix is 0.0001 degrees north of the host, about 11 m, with 5 m accuracy and a course
		// of 20 degrees.
		fix.setLatitude(AppHost.LATITUDE + 0.0001);
		fix.setLongitude(AppHost.LONGITUDE);
		fix.setAccuracy(5);
		fix.setBearing(20);
		fix.setTime(System.currentTimeMillis());
		// The elapsed-realtime stamp is taken from the same clock the app runs on.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(manager).simulateLocation(fix);
		AppHost.run(2000);
		// The camera now turns to the 20-degree course, not to the phone's 90-degree heading.
		assertEquals(20, map.getCameraPosition().bearing, 0.5);
	}
}

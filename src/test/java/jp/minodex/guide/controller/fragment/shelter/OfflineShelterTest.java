/*
 * Checks what the map shows after the network drops: stored shelters within the user's radius of
 * the current position, over base-map tiles fetched while online. drawTheTileUnderTheCamera asks
 * every tile overlay for the tile under the camera so that one tile is fetched online. baseMap
 * picks out the z-index 1 overlay, so the same tile can be asked for again offline. The first test
 * also goes back online, moves and drops the network again to test the radius's east-west reach.
 */
package jp.minodex.guide.controller.fragment.shelter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;

import java.util.Set;
import java.util.TreeSet;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Offline, the shelters stored while online within my radius, and the map tiles cached then. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OfflineShelterTest {

	@Test
	public void offlineTheMapShowsTheStoredSheltersWithinMyRadiusOnCachedTiles() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MapActivity activity = MapScreen.openFromHome();
		GoogleMap map = MapScreen.map(activity);
		JSONWrapper stored = WebAPI.getInstance().getOptionableShelterDataSource();

		int[] xyz = drawTheTileUnderTheCamera(map);
		int x = xyz[0], y = xyz[1], z = xyz[2];

		// The user walks about a kilometre north; then the network is lost.
		double here = AppHost.LATITUDE + 0.009, there = AppHost.LONGITUDE;
		AppHost.run(5000);
		AppHost.moveTo(here, there);
		AppHost.run(1000);
		AppHost.setOnline(false);
		assertTrue(AppHost.visibleTexts(activity).contains(activity.getString(R.string.alert_title_for_unavaiable_network_service)));
		MapScreen.tap(activity, "OK");
		MapScreen.tap(activity, "All");

		Set<String> expected = new TreeSet<>();
		int radius = UserDefaults.getInstance().getRadius();
		for (JSONWrapper section : stored.getArray("sections")) {
			for (JSONWrapper node : section.getArray("results")) {
				// The radius is in km, hence × 1000 against MapScreen's metres.
				if (MapScreen.distance(here, there, node.getDouble("latitude"), node.getDouble("longitude")) <= radius * 1000) {
					expected.add(MapScreen.key(node.getDouble("latitude"), node.getDouble("longitude")));
				}
			}
		}
		// At least one shelter must qualify, and fewer than the first section holds, so the radius
		// filter really drops some.
		assertTrue(expected.size() > 0 && expected.size() < stored.getArray("sections").getObjectAt(0).getArray("results").length());
		assertEquals(expected, MapScreen.markers(map));

		// The base map now comes from the tiles stored while online; others are not there.
		assertDrawn(baseMap(map).getTile(x, y, z));
		// Tile x + 4 was never requested online, so offline there is nothing to return for it.
		assertEquals(TileProvider.NO_TILE, baseMap(map).getTile(x + 4, y, z));

		// A stored shelter just beyond my radius due east is not among them: the radius reaches
		// as far east and west as north and south.
		JSONWrapper east = stored.getArray("sections").getObjectAt(0).getArray("results").getObjectAt(0);
		double lat = east.getDouble("latitude"), lng = east.getDouble("longitude");
		AppHost.setOnline(true);
		AppHost.run(5000);
		// Moves due west of the shelter by 3.5% more than the radius. Metres are turned into
		// degrees of longitude with an Earth radius of 6,371,000 m: one degree spans 111,195 m ×
		// cos(lat). At latitude 35.7 with a 1 km radius that is 1035 / 90,300 ≈ 0.0115 degrees.
		AppHost.moveTo(lat, lng - 1.035 * radius * 1000 / (6371000 * Math.toRadians(1) * Math.cos(Math.toRadians(lat))));
		AppHost.run(1000);
		AppHost.setOnline(false);
		MapScreen.tap(activity, "OK");
		assertFalse(MapScreen.markers(map).contains(MapScreen.key(lat, lng)));
	}

	@Test
	public void withoutExternalStorageTheTilesStoredOnlineAreStillDrawnOffline() {
		MapActivity activity = MapScreen.openFromHome();
		GoogleMap map = MapScreen.map(activity);
		int[] xyz = drawTheTileUnderTheCamera(map);
		AppHost.run(5000);

		AppHost.setOnline(false);
		MapScreen.tap(activity, "OK");

		assertDrawn(baseMap(map).getTile(xyz[0], xyz[1], xyz[2]));
	}

	private static TileProvider baseMap(GoogleMap map) {
		TileOverlay base = null;
		// If several overlays had z-index 1, the last one found would be taken.
		for (TileOverlay overlay : map.getTileOverlays()) if (overlay.getZIndex() == 1) base = overlay;
		assertNotNull(base);
		return base.getTileProvider();
	}

	/** The map draws its tiles while online: the tile under the camera, as the renderer asks; its x, y, z. */
	private static int[] drawTheTileUnderTheCamera(GoogleMap map) {
		CameraPosition camera = map.getCameraPosition();
		int z = (int) camera.zoom;
		// Web Mercator tile indices, with the zoom truncated (15.7 becomes 15). At z = 1, the
		// point at latitude 0 and longitude 0 gives x = floor(180 / 360 × 2) = 1 and y = floor(0.5
		// × 2) = 1.
		int x = (int) Math.floor((camera.target.longitude + 180) / 360 * (1 << z));
		double latitude = Math.toRadians(camera.target.latitude);
		int y = (int) Math.floor((1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * (1 << z));
		for (TileOverlay overlay : map.getTileOverlays()) overlay.getTileProvider().getTile(x, y, z);
		return new int[] {x, y, z};
	}

	private static void assertDrawn(Tile tile) {
		assertNotEquals(TileProvider.NO_TILE, tile);
		// The tile must also decode as an image, not merely differ from NO_TILE.
		assertNotNull(BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length));
	}

}

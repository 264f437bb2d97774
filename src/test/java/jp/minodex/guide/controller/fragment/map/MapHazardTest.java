package jp.minodex.guide.controller.fragment.map;

import static jp.minodex.guide.controller.fragment.map.MapScreen.map;
import static jp.minodex.guide.controller.fragment.map.MapScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.model.map.HiResTileImageProvider;
import jp.minodex.java.ui.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A hazard map over the map screen. The map stand-in draws no tiles, so the test asks the
 * overlay's tile provider for the tile where a place is, as the map's renderer would, and reads its
 * pixel there. Native graphics, because the app stitches the server's tiles with Android's Canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapHazardTest {

	private static final int ZOOM = 14;
	private static final int FLOOD = 0xFFD8C0, STORM_SURGE = 0xFFD8C0;

	private static List<TileOverlay> hazardOverlays(GoogleMap map) {
		List<TileOverlay> overlays = new ArrayList<>();
		for (TileOverlay overlay : map.getTileOverlays()) if (overlay.getZIndex() == 2f) overlays.add(overlay);
		return overlays;
	}

	/** The ARGB pixel of the overlay's tile at the place, as the renderer would draw it. */
	private static int pixelAt(TileOverlay overlay, double latitude, double longitude) throws Exception {
		double world = 256.0 * (1 << ZOOM);
		double x = (longitude + 180) / 360 * world;
		double sin = Math.sin(Math.toRadians(latitude));
		double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
		Tile tile = overlay.getTileProvider().getTile((int) (x / 256), (int) (y / 256), ZOOM);
		assertNotNull(tile.data);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(tile.data));
		int scale = image.getWidth() / 256;
		return image.getRGB((int) ((x % 256) * scale), (int) ((y % 256) * scale));
	}

	private static void assertColour(int rgb, int pixel) {
		assertEquals(Integer.toHexString(pixel), 0x80, pixel >>> 24, 1);
		for (int shift = 0; shift <= 16; shift += 8) {
			assertEquals(Integer.toHexString(pixel), (rgb >> shift) & 0xFF, (pixel >> shift) & 0xFF, 2);
		}
	}

	@Test
	public void aHazardMapOverlaysTheServersTilesAndItsUsagePageOpens() throws Exception {
		MapActivity activity = MapTest.openMapAt(AppHost.LATITUDE, AppHost.LONGITUDE);
		GoogleMap map = map(activity);
		assertTrue(hazardOverlays(map).isEmpty());

		tap(activity, "Hazard");
		assertTrue(AppHost.visibleTexts(activity).containsAll(List.of("Landslide hazard", "Flood hazard", "Tsunami hazard", "Storm surge hazard", "How to read hazard maps")));
		tap(activity, "Flood hazard");
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("option_tag"));
		assertEquals(1, hazardOverlays(map).size());
		TileOverlay flood = hazardOverlays(map).get(0);
		assertTrue(flood.getTileProvider() instanceof HiResTileImageProvider);
		// Where I am lies in a flood zone of the server's data.
		assertColour(FLOOD, pixelAt(flood, AppHost.LATITUDE, AppHost.LONGITUDE));

		// The shown hazard, chosen again, goes away.
		tap(activity, "Hazard");
		tap(activity, "Flood hazard");
		assertTrue(hazardOverlays(map).isEmpty());

		tap(activity, "Hazard");
		tap(activity, "How to read hazard maps");
		Intent usage = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), usage.getComponent().getClassName());
		assertEquals(AppHost.server().baseUrl() + "/assets/hazard/usage_en.html", usage.getStringExtra("url_string"));
		assertTrue(hazardOverlays(map).isEmpty());
		assertNotNull(AppHost.startNext(activity));
	}

	@Test
	public void anotherHazardTakesThePlaceOfTheShownOneAndOfflineNoneOpens() throws Exception {
		MapActivity activity = MapTest.openMapAt(AppHost.LATITUDE, AppHost.LONGITUDE);
		GoogleMap map = map(activity);
		tap(activity, "Hazard");
		tap(activity, "Flood hazard");

		// Storm surge zones lie on Yokohama's coast, none where I am.
		tap(activity, "Hazard");
		tap(activity, "Storm surge hazard");
		assertEquals(1, hazardOverlays(map).size());
		assertEquals(0, pixelAt(hazardOverlays(map).get(0), AppHost.LATITUDE, AppHost.LONGITUDE) >>> 24);
		assertColour(STORM_SURGE, pixelAt(hazardOverlays(map).get(0), 35.4550, 139.6450));

		// Offline the hazard maps cannot be had: an alert says so and no choice opens.
		AppHost.setOnline(false);
		tap(activity, "OK");
		assertFalse(AppHost.visibleTexts(activity).contains("No connection"));
		tap(activity, "Hazard");
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("option_tag"));
		assertTrue(AppHost.visibleTexts(activity).contains("No connection"));
	}
}

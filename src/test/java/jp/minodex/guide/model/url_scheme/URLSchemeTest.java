/*
 * Checks that a link using the app's own scheme opens the app on the screen the link names. Each
 * link is resolved through the package manager to the activity that declares the scheme, and is
 * then delivered either as the launch intent of a cold start or as the intent that brings a
 * backgrounded app forward. waitForNext waits until the tab screen has queued its next activity,
 * and AppHost.startNext then builds that activity so the test can inspect it. One test compares
 * the map's markers with the facility data handed to the map screen. The other checks that each
 * link opens its screen only once, and that an unknown path starts nothing.
 */
package jp.minodex.guide.model.url_scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.maps.model.Marker;

import java.util.HashSet;
import java.util.Set;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link with the app's own scheme opens the app on the linked content. */
@RunWith(RobolectricTestRunner.class)
public class URLSchemeTest {

	@Test
	public void aLinkStartsTheAppColdOnTheCivilProtectionFacilitiesAroundTheDevice() {
		AppHost.returningUser();
		// The link is the launch intent itself, so the tab screen has to forward it to the map
		// screen on its own.
		TabActivity tab = AppHost.launch(link("jp.minodex.guide://open/map/civil_protection"));

		MapActivity map = AppHost.startNext(waitForNext(tab));
		assertNotNull(map);
		AppHost.run(3000);

		// The facilities the server found around the device, each a marker on the map.
		JSONWrapper found = Temporary.getObject(map, map.getIntent().getStringExtra("civilProtectionShelterDataSource"));
		// Positions are keyed as "latitude,longitude" strings, built from the same
		// double-to-string concatenation used for the markers below. Equal doubles therefore give
		// equal keys, e.g. 35.69 and 139.7 both become "35.69,139.7".
		Set<String> expected = new HashSet<>();
		for (JSONWrapper section : found.getArray("sections")) {
			for (JSONWrapper facility : section.getArray("results")) {
				assertTrue(facility.getStr("title", "").startsWith("新宿区国民保護避難施設"));
				expected.add(facility.getDouble("latitude", 0.0) + "," + facility.getDouble("longitude", 0.0));
			}
		}
		// Without this check, an empty expected set would make the containsAll below pass with
		// nothing shown.
		assertFalse(expected.isEmpty());
		Set<String> shown = new HashSet<>();
		for (Marker marker : MapScreen.map(map).getMarkers()) shown.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
		// containsAll rather than equals, so the map may carry other markers besides these
		// facilities.
		assertTrue(shown.containsAll(expected));
	}

	@Test
	public void aLinkToTheRunningAppOpensItsScreenOnceAndAnUnknownPathOnlyBringsTheAppBack() {
		TabActivity tab = AppHost.launchToTabs();
		AppHost.toBackground();

		AppHost.toForeground(link("jp.minodex.guide://open/personfinder/enroll"));
		// No safety profile yet, so the profile screen comes first.
		assertTrue(AppHost.startNext(waitForNext(tab)) instanceof PersonFinderEditActivity);
		// A later return with no link must not replay the link already handled: after two seconds
		// nothing new is started from the top screen.
		AppHost.toBackground();
		AppHost.toForeground(null);
		AppHost.run(2000);
		assertNull(shadowOf(AppHost.top()).getNextStartedActivity());

		AppHost.toBackground();
		AppHost.toForeground(link("jp.minodex.guide://open/map/search"));
		assertTrue(AppHost.startNext(waitForNext(tab)) instanceof MapActivity);

		AppHost.toBackground();
		// "open/news" opens no screen here: the tabs stay on top and start no activity.
		AppHost.toForeground(link("jp.minodex.guide://open/news"));
		AppHost.run(2000);
		assertEquals(tab, AppHost.top());
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	/** The link as a browser hands it to Android, resolved to the activity that declares its scheme. */
	private static Intent link(String uri) {
		// CATEGORY_BROWSABLE limits resolution to activities whose filters accept links from a
		// browser.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo info = AppHost.context().getPackageManager().resolveActivity(intent, 0);
		// The URI is the failure message, so the assertion names the link that no activity
		// declares.
		assertNotNull(uri, info);
		// Making the intent explicit gives AppHost a concrete component to launch or deliver to.
		return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	private static Activity waitForNext(Activity activity) {
		// Returns the same activity so the call can be nested inside AppHost.startNext. Whether
		// the wait timed out is left to the caller's assertions.
		AppHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		return activity;
	}
}

/*
 * Checks the detail screen for timeline entries under the Japanese locale, so the row titles and
 * the app's messages match the server's Japanese data. Each test opens the disaster tab, taps a
 * row, and moves with the Up and Down buttons through the entries in list order: civil protection,
 * evacuation order, landslide warning, then a notice with a picture. Links are read from the HTML
 * loaded into the web view and tapped through its client. The intents that result are inspected
 * through Robolectric's shadow before AppHost starts them.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import static jp.minodex.guide.controller.fragment.disaster_info.DisasterScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.List;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.map.MapFragment;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.controller.fragment.person_finder.PersonFinderEditFragment;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An entry in detail, stepping to the previous and next; the links of a detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP")
public class DisasterInfoDetailTest {

	@Test
	public void aRowOpensItsEntryAndUpAndDownStepThroughTheList() {
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapRow(tabs, "避難指示が発令されました");
		DisasterInfoDetailActivity detail = AppHost.startNext(tabs);

		assertEquals("避難指示が発令されました", title(detail));
		// The assertion message is the page text itself, so a failure prints what the page
		// actually shows.
		assertTrue(pageText(detail), pageText(detail).startsWith("避難指示が発令されました " + detail.getString(R.string.message_for_evacuation_order_level_4)));
		// Up moves one entry toward the top of the list, so from the evacuation order it reaches
		// civil protection. Two Downs from there pass the evacuation order and land on the
		// landslide warning.
		tapButton(detail, "Up");
		assertEquals("国民保護に関する情報", title(detail));
		assertTrue(pageText(detail).startsWith("国民保護に関する情報"));
		tapButton(detail, "Down");
		tapButton(detail, "Down");
		assertEquals("土砂災害警戒情報", title(detail));
		assertTrue(pageText(detail).startsWith("土砂災害警戒情報"));

		tapButton(detail, "Close");
		assertTrue(detail.isFinishing());
		assertEquals(tabs, AppHost.top());
	}

	@Test
	public void eachEntryIsRenderedByItsKindAndTheEndsOfTheListStopTheSteps() {
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapRow(tabs, "国民保護に関する情報");
		DisasterInfoDetailActivity detail = AppHost.startNext(tabs);

		// Civil protection: the facilities around me.
		assertFalse(button(detail, "Up").isEnabled());
		// Civil protection is the first entry, so Up is disabled and the only link is the
		// facilities map.
		assertTrue(links(detail).get(0).endsWith("/map/civil_protection"));
		tapButton(detail, "Down");
		// An evacuation order of level 4: its message and colour, the shelter map and safety registration.
		assertTrue(page(detail).contains("background-color: #c13300;"));
		assertTrue(pageText(detail).contains(detail.getString(R.string.message_for_evacuation_order_level_4)));
		assertTrue(links(detail).get(0).endsWith("/map/search") && links(detail).get(1).endsWith("/personfinder/enroll"));
		tapButton(detail, "Down");
		// A landslide warning: AI advice on this entry.
		assertTrue(links(detail).get(0).endsWith("/chatgpt/000/1002"));
		assertTrue(pageText(detail).contains(detail.getString(R.string.title_for_chatgpt_advice_000)));
		tapButton(detail, "Down");
		// A notice with a picture: the picture, and the body's page, phone number and address as links.
		assertTrue(page(detail).contains("<img src=\"" + AppHost.server().baseUrl() + "/assets/alerts/1004.jpg\">"));
		// The notice's body yields exactly these three links, in the order they appear, and it is
		// the last entry, so Down is disabled.
		assertEquals(List.of("https://line.me/R/ti/p/@bousai-kunren", "tel:0353211111", "mailto:kunren@bousai.example.jp"), links(detail));
		assertFalse(button(detail, "Down").isEnabled());
		assertTrue(button(detail, "Up").isEnabled());
	}

	@Test
	public void theCivilProtectionLinkOpensTheMapOfTheFacilitiesAroundMe() {
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapRow(tabs, "国民保護に関する情報");
		DisasterInfoDetailActivity detail = AppHost.startNext(tabs);

		// The server out of reach: no map opens, rather than one with no facilities on it.
		AppHost.serverGone();
		tapLink(detail, link(detail, "/map/civil_protection"));
		AppHost.run(2000);
		assertNull(shadowOf(detail).peekNextStartedActivity());
		AppHost.server();

		tapLink(detail, link(detail, "/map/civil_protection"));
		// The map intent is sent only after the facilities have been fetched, so this waits up to
		// ten seconds.
		AppHost.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000);

		Intent intent = shadowOf(detail).peekNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(MapMapFragment.Mode.DISASTER_INFO_CIVIL_PROTECTION, intent.getSerializableExtra("mode"));
		// The intent carries only a key; the facilities sit in Temporary under it. The results of
		// the first section are read, and an empty array stands in when they are missing, which
		// fails the length check.
		JSONWrapper facilities = Temporary.getObject(detail, intent.getStringExtra("civilProtectionShelterDataSource"))
				.getArray("sections").getObjectAt(0).getArray("results", new JSONArray());
		assertTrue(facilities.length() > 0);
		for (JSONWrapper facility : facilities) {
			assertTrue(facility.getStr("title"), facility.getStr("title").contains("国民保護避難施設"));
			// Every listed facility must lie within 1 km of AppHost's fixed location.
			assertTrue(distanceKm(facility.getDouble("latitude"), facility.getDouble("longitude")) <= 1.0);
		}
		MapActivity map = AppHost.startNext(detail);
		assertTrue(map.getRootFragment() instanceof MapFragment);
	}

	@Test
	public void theOtherLinksOpenTheShelterMapSafetyRegistrationThePageThePhoneAndTheMail() {
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapRow(tabs, "避難指示が発令されました");
		DisasterInfoDetailActivity detail = AppHost.startNext(tabs);

		tapLink(detail, link(detail, "/map/search"));
		Intent intent = shadowOf(detail).peekNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		// The shelter map intent has no extras, unlike the civil protection one, which carries a
		// mode and a data key.
		assertNull(intent.getExtras());
		MapActivity map = AppHost.startNext(detail);
		assertTrue(map.getRootFragment() instanceof MapFragment);
		map.finish();
		// Running the looper after finish lets the detail resume before its next link is tapped.
		AppHost.run(500);

		// No profile of mine yet: safety registration begins with it.
		tapLink(detail, link(detail, "/personfinder/enroll"));
		PersonFinderEditActivity edit = AppHost.startNext(detail);
		assertTrue(edit.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonFinderEditFragment));
		edit.finish();
		AppHost.run(500);

		tapButton(detail, "Down");
		tapButton(detail, "Down");
		tapLink(detail, "https://line.me/R/ti/p/@bousai-kunren");
		// getNextStartedActivity removes the intent it returns, so each later tap's intent is read
		// on its own.
		intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://line.me/R/ti/p/@bousai-kunren"), intent.getData());
		tapLink(detail, "tel:0353211111");
		intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals(Uri.parse("tel:0353211111"), intent.getData());
		tapLink(detail, "mailto:kunren@bousai.example.jp");
		intent = shadowOf(detail).getNextStartedActivity();
		// The mail goes out through a chooser; the address is on the send intent wrapped inside
		// it.
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(List.of("kunren@bousai.example.jp"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
	}

	private static String title(DisasterInfoDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.title)).getText().toString();
	}

	/**
	 * distanceBetween writes metres into result[0]; for example, 850 m gives 0.85 km.
	 */
	private static double distanceKm(double latitude, double longitude) {
		float[] result = new float[1];
		android.location.Location.distanceBetween(AppHost.LATITUDE, AppHost.LONGITUDE, latitude, longitude, result);
		return result[0] / 1000.0;
	}
}

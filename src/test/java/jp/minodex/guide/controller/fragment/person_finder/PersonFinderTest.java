/*
 * Drives the person finder end to end on Robolectric, starting from the home tab's enrol and
 * search buttons. The tests cover the enrol form, the profile and group-code screen, and search
 * with its detail and waypoint map. Each test moves from one screen to the next with
 * AppHost.startNext. Screens are worked by their visible text through find, tap and type, which
 * walk the view tree the way a user reads it. The PFIF XML the form would send is read from the
 * PersonFinderEnrollDataSource singleton, and search results from WebAPI. Both are shared state
 * that the screens update as the test taps.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.controller.activity.PersonFinderSearchActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.event.OpenedShelterEvent;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The person finder (enrol, profile and family group code, search), from the home
 * tab's safety buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFinderTest {

	/** The device's position in AppHost, as the enrol form shows it. */
	private static final String POSITION = "35.689500, 139.691750";
	/**
	 * One day in milliseconds, 86,400,000; the 24L keeps later products such as 60 * DAY =
	 * 5,184,000,000 in long range.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	// ---------------------------------------------------------------------------------------------
	// Enrol
	// ---------------------------------------------------------------------------------------------

	@Test
	public void enrolsFromTheHomeTabAndIsThenFoundBySearch() throws Exception {
		// Storing both names first lets the enrol button open the form directly instead of the
		// profile editor.
		TabActivity tabs = launchWithProfile("Tanaka", "Ichiro");
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity form = AppHost.startNext(tabs);
		assertTrue(form instanceof PersonFinderEnrollActivity);
		assertTrue(AppHost.visibleTexts(form).contains("Tanaka Ichiro"));
		assertTrue(AppHost.visibleTexts(form).contains(POSITION));

		// Tapping the shown "30 days" value climbs to the row that takes the tap and opens the
		// choices; "60 days" then picks one, and the next assert checks the row now shows it.
		tap(form, "Injured");
		type(form, "Message to your family", "At the school gym");
		tap(form, "30 days");
		tap(form, "60 days");
		assertNotNull(find(form, "60 days"));
		tap(form, "Register");
		// The toast arrives after the form's request completes, so the test polls for it rather
		// than asserting at once.
		AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals(form.getString(R.string.message_for_person_finder_enroll_did_succeed), ShadowToast.getTextOfLatestToast());
		// The form closes itself some time after the toast; running the host lets that happen
		// before isDestroyed is checked.
		AppHost.run(3000);
		assertTrue(form.isDestroyed());

		Activity search = openSearch(tabs);
		type(search, "Name", "ichiro");
		tap(search, "Search");
		tap(search, "Tanaka Ichiro");
		// The detail shows the description as the status, a blank line, then the message, in the
		// same order the form writes it.
		assertNotNull(find(search, "Injured\n\nAt the school gym"));
		assertNotNull(find(search, POSITION));
		JSONWrapper record = WebAPI.getInstance().getPersonFinderSearchDataSource().getObjectAt(0);
		// The expiry chosen on the form survives the round trip: expiry minus entry is 60 * DAY =
		// 5,184,000,000 ms.
		assertEquals(60 * DAY, utc(record.getStr("pfif:expiry_date")) - utc(record.getStr("pfif:entry_date")));
	}

	@Test
	public void theFormMakesTheRecordFromTheChosenStatusAndExpiry() throws Exception {
		TabActivity tabs = launchWithProfile("Tanaka", "Ichiro");
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity form = AppHost.startNext(tabs);

		// Nothing chosen: the first status and 30 days.
		String pfif = PersonFinderEnrollDataSource.getInstance().getXMLStringOfPFIF();
		// With no choice made, the description is the first status followed by an empty message
		// after the blank line.
		assertEquals("Safe\n\n", element(pfif, "description"));
		assertEquals(30 * DAY, utc(element(pfif, "expiry_date")) - utc(element(pfif, "entry_date")));
		assertEquals("Tanaka Ichiro", element(pfif, "full_name"));
		assertEquals(POSITION, element(pfif, "last_known_location"));

		tap(form, "Need help");
		// Picking 90, 60 and then 30 changes the value on every pass and ends back at the default.
		// For 90 days the gap is 7,776,000,000 ms.
		for (int days : new int[] {90, 60, 30}) {
			tap(form, "Expires after");
			tap(form, days + " days");
			assertNotNull(find(form, days + " days"));
			pfif = PersonFinderEnrollDataSource.getInstance().getXMLStringOfPFIF();
			assertEquals(days * DAY, utc(element(pfif, "expiry_date")) - utc(element(pfif, "entry_date")));
		}
		// Changing the expiry leaves the chosen status in place.
		assertEquals("Need help\n\n", element(pfif, "description"));

		// Cancel closes the form and sends nothing.
		tap(form, "Cancel");
		assertTrue(form.isDestroyed());
		// No toast means no register request was ever sent.
		assertNull(ShadowToast.getTextOfLatestToast());

		// Tied to a shelter (its detail's enrol button): the shelter names the form and fixes the status.
		AppHost.waitUntil(() -> WebAPI.getInstance().getOpenedShelterDataSource() != null, 10000);
		JSONWrapper shelter = WebAPI.getInstance().getOpenedShelterDataSource().getObjectAt(0);
		String name = shelter.getStr("title", shelter.getStr("name"));
		OpenedShelterEvent.WillPresentSafetyEnroll.execute(tabs, shelter);
		form = AppHost.startNext(tabs);
		assertNotNull(find(form, "Safety record at " + name));
		assertNotNull(find(form, "Evacuated to " + name));
		// A shelter-tied form has a fixed status, so the status choices are not shown.
		assertNull(find(form, "Need help"));
		type(form, "Message to your family", "With my son");
		pfif = PersonFinderEnrollDataSource.getInstance().getXMLStringOfPFIF();
		assertEquals("Evacuated to " + name + "\n\nWith my son", element(pfif, "description"));
		// Choosing an expiry builds the rows again; the message stays in its field.
		tap(form, "Expires after");
		tap(form, "60 days");
		assertNotNull(find(form, "With my son"));
	}

	@Test
	public void aFailedEnrolmentIsToldAndTheFormStillCloses() {
		TabActivity tabs = launchWithProfile("Tanaka", "Ichiro");
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity form = AppHost.startNext(tabs);

		// The server goes away while the form is open.
		AppHost.serverGone();
		// The failure toast appears instead of the success one, and the form still closes after
		// it.
		tap(form, "Register");
		AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals(form.getString(R.string.message_for_person_finder_enroll_did_fail), ShadowToast.getTextOfLatestToast());
		AppHost.run(3000);
		assertTrue(form.isDestroyed());
	}

	// ---------------------------------------------------------------------------------------------
	// Profile and family group code
	// ---------------------------------------------------------------------------------------------

	@Test
	public void aNewUserMakesAProfileAndAGroupCodeThenEnrols() {
		// Without stored names, the enrol button opens the profile editor instead of the form.
		TabActivity tabs = AppHost.launchToTabs();
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity edit = AppHost.startNext(tabs);
		assertTrue(edit instanceof PersonFinderEditActivity);

		// Both names are required before the profile can be saved.
		assertFalse(find(edit, "Save").isEnabled());
		type(edit, "Family name (required)", "Tanaka");
		assertFalse(find(edit, "Save").isEnabled());
		type(edit, "Given name (required)", "Ichiro");
		assertTrue(find(edit, "Save").isEnabled());
		tap(edit, "Female");

		assertFalse(find(edit, "Send code").isEnabled());
		tap(edit, "Create code");
		// The expected code is computed from the device UUID the same way the screen is expected
		// to derive it.
		String code = Crypto.MD5000(UserDefaults.getInstance().getUUID());
		assertNotNull(find(edit, code));
		assertTrue(find(edit, "Send code").isEnabled());
		tap(edit, "Send code");
		// Send code wraps an ACTION_SEND intent in a chooser. The inner intent carries the message
		// with the sender's name and the code.
		Intent chooser = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String message = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message, message.contains("Tanaka Ichiro has shared a family group code") && message.contains("Group code: " + code));

		tap(edit, "About group codes");
		Activity about = AppHost.startNext(edit);
		assertTrue(about instanceof BrowserActivity);
		assertTrue(about.getIntent().getStringExtra("content_string").contains("About family group codes"));
		// Backing out of the browser returns to the editor before the next row is tapped.
		about.onBackPressed();
		AppHost.run(500);

		tap(edit, "About the safety record format (PFIF)");
		tap(edit, "Open in browser");
		// Open in browser hands the PFIF page to an outside app through ACTION_VIEW instead of the
		// in-app browser.
		Intent web = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://zesty.ca/pfif/1.4/", web.getDataString());

		// Saving closes the profile and, since enrolling was not possible before, opens the form.
		tap(edit, "Save");
		// The profile is saved; because canEnroll was false when the editor opened, saving also
		// opens the enrol form.
		assertTrue(edit.isFinishing());
		Activity form = AppHost.startNext(edit);
		assertTrue(form instanceof PersonFinderEnrollActivity);
		List<String> texts = AppHost.visibleTexts(form);
		assertTrue(texts.toString(), texts.contains("Tanaka Ichiro") && texts.contains("Female"));
		// The group code travels in the PFIF family_name element, not the user's family name.
		assertEquals(code, element(PersonFinderEnrollDataSource.getInstance().getXMLStringOfPFIF(), "family_name"));
	}

	@Test
	public void closingTheProfileReopensTheFormOnlyWhenEnrollingWasNotPossibleBefore() {
		// Cancel: nothing is stored and nothing opens.
		TabActivity tabs = AppHost.launchToTabs();
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity edit = AppHost.startNext(tabs);
		type(edit, "Family name (required)", "Tanaka");
		type(edit, "Given name (required)", "Ichiro");
		tap(edit, "Cancel");
		assertTrue(edit.isDestroyed());
		assertNull(shadowOf(edit).getNextStartedActivity());
		// Cancel wrote neither name, so enrolling is still not possible.
		assertFalse(PersonFinderEnrollDataSource.canEnroll());

		// From the form's Edit: saving goes back to the form, which shows the new name.
		UserDefaults.getInstance().setSafetyFamilyName("Tanaka");
		UserDefaults.getInstance().setSafetyGivenName("Ichiro");
		tabs.findViewById(R.id.enroll_button).performClick();
		Activity form = AppHost.startNext(tabs);
		tap(form, "Edit");
		edit = AppHost.startNext(form);
		assertTrue(edit instanceof PersonFinderEditActivity);
		type(edit, "Given name (required)", "Jiro");
		tap(edit, "Save");
		assertTrue(edit.isDestroyed());
		// Opened from the form's Edit, saving starts nothing and only finishes the editor, leaving
		// the same form on top with the new name.
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertTrue(AppHost.top() == form);
		assertTrue(AppHost.visibleTexts(form).contains("Tanaka Jiro"));
	}

	// ---------------------------------------------------------------------------------------------
	// Search
	// ---------------------------------------------------------------------------------------------

	@Test
	public void searchesByNameSeesADetailAndItsWaypointsThenSearchesAgain() {
		TabActivity tabs = AppHost.launchToTabs();
		Activity search = openSearch(tabs);
		assertTrue(search instanceof PersonFinderSearchActivity);
		// A kanji name filter matches only the 山田 record, not the 佐藤 one.
		type(search, "Name", "山田");
		tap(search, "Search");
		assertNotNull(find(search, "山田 花子(ヤマダ ハナコ)"));
		assertNull(find(search, "佐藤 太郎(サトウ タロウ)"));

		tap(search, "山田 花子(ヤマダ ハナコ)");
		assertNotNull(find(search, "Posted by 山田 花子"));
		assertNotNull(find(search, "避難所に着きました。無事です"));
		assertNotNull(find(search, "35.6990,139.7050"));

		tap(search, "Last known location");
		AppHost.run(1000);
		GoogleMap map = waypointMap((FragmentActivity) search);
		List<Marker> markers = map.getMarkers();
		// Two waypoints give two markers in time order. The second is the last known location,
		// with its title and an open info window, and the camera centres on it.
		assertEquals(2, markers.size());
		assertAt(35.6950, 139.7010, markers.get(0).getPosition());
		assertAt(35.6990, 139.7050, markers.get(1).getPosition());
		assertEquals(search.getString(R.string.title_safety_last_known_location), markers.get(1).getTitle());
		assertTrue(markers.get(1).isInfoWindowShown());
		// The route line joins the two waypoints.
		assertEquals(2, map.getPolylines().get(0).getPoints().size());
		assertAt(35.6990, 139.7050, map.getCameraPosition().target);

		// Each Back pops one level: map to detail, detail to results, results to the search form,
		// which no longer shows "Search results".
		tap(search, "Back");
		assertNotNull(find(search, "Posted by 山田 花子"));
		tap(search, "Back");
		tap(search, "Back");
		assertNull(find(search, "Search results"));

		// A katakana reading finds the other record, so names are matched by their reading as well
		// as by kanji.
		type(search, "Name", "サトウ");
		tap(search, "Search");
		assertNotNull(find(search, "佐藤 太郎(サトウ タロウ)"));
		assertNull(find(search, "山田 花子(ヤマダ ハナコ)"));
		tap(search, "Close");
		assertTrue(search.isDestroyed());
	}

	@Test
	public void theGroupCodeFindsMyFamilyAndAnEmptyOrUnknownNameFindsNoOne() throws Exception {
		AppHost.returningUser();
		// The same code is stored as this user's group code and sent in another device's record,
		// so "Search my family" should return only that record.
		String code = Crypto.MD5000(UserDefaults.getInstance().getUUID());
		UserDefaults.getInstance().setSafetyGroupCode(code);
		enrolElsewhere("publisher.example/family-0001", "Tanaka Hanako", code);
		TabActivity tabs = AppHost.launchToTabs();
		Activity search = openSearch(tabs);

		assertNotNull(find(search, code));
		tap(search, "Search my family");
		assertNotNull(find(search, "Tanaka Hanako"));
		assertNull(find(search, "山田 花子(ヤマダ ハナコ)"));
		tap(search, "Back");

		// Search stays disabled while the name field is empty.
		assertFalse(find(search, "Search").isEnabled());
		type(search, "Name", "Nobody Here");
		tap(search, "Search");
		assertNotNull(find(search, "Search results"));
		// An unknown name still opens the results page, but with zero records.
		assertEquals(0, WebAPI.getInstance().getPersonFinderSearchDataSource().length());
	}

	// ---------------------------------------------------------------------------------------------
	// The user's side
	// ---------------------------------------------------------------------------------------------

	/** A returning user whose profile an earlier visit stored. */
	private static TabActivity launchWithProfile(String familyName, String givenName) {
		// A returning user skips first-run screens, and the profile names are set before the tabs
		// launch so the first screen reads them.
		AppHost.returningUser();
		UserDefaults.getInstance().setSafetyFamilyName(familyName);
		UserDefaults.getInstance().setSafetyGivenName(givenName);
		return AppHost.launchToTabs();
	}

	/** The home tab's search button, then the person finder in the sheet. */
	private static Activity openSearch(TabActivity tabs) {
		// The search button opens an action sheet; the short run lets it appear before its
		// person-finder entry is tapped.
		tabs.findViewById(R.id.search_button).performClick();
		AppHost.run(300);
		tap(tabs, tabs.getString(R.string.title_actionsheet_safety_search_button_gpf));
		return AppHost.startNext(tabs);
	}

	/** Another device's enrolment, as the app sends it (the group code in the family_name field). */
	private static void enrolElsewhere(String id, String name, String code) throws Exception {
		// The record is built as plain XML with the group code in family_name, matching what the
		// app's form sends, so family search can find it.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><pfif:pfif xmlns:pfif=\"http://zesty.ca/pfif/1.4\"><pfif:person>"
				+ "<pfif:person_record_id>" + id + "</pfif:person_record_id><pfif:entry_date>2024-01-01T00:00:00Z</pfif:entry_date>"
				+ "<pfif:full_name>" + name + "</pfif:full_name><pfif:family_name>" + code + "</pfif:family_name>"
				+ "</pfif:person></pfif:pfif>";
		HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "/api/person_finder/enroll").openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/xml; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		// The server must accept the record (HTTP 200) before the app searches for it; the body is
		// read fully before the connection closes.
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			in.readAllBytes();
		}
	}

	/**
	 * Finds the map inside the waypoint screen's nested fragments and waits for getMapAsync to
	 * hand it over.
	 */
	private static GoogleMap waypointMap(FragmentActivity activity) {
		// A one-element array lets the lambda store the map, since a local it captures must be
		// effectively final.
		GoogleMap[] map = new GoogleMap[1];
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (!(fragment instanceof PersonFinderWaypointFragment)) continue;
			for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
				if (!(child instanceof PersonFinderWaypointMapFragment)) continue;
				((SupportMapFragment) child.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
			}
		}
		// Running the host delivers the async map callback; without it map[0] stays null and the
		// assert fails.
		AppHost.run(100);
		assertNotNull("no waypoint map", map[0]);
		return map[0];
	}

	private static void assertAt(double latitude, double longitude, LatLng position) {
		// Coordinates are compared within 1e-6 degrees so floating-point rounding doesn't fail the
		// test.
		assertEquals(latitude, position.latitude, 1e-6);
		assertEquals(longitude, position.longitude, 1e-6);
	}

	private static String element(String pfif, String name) {
		// Non-greedy and DOTALL, so it takes the first element of that name even when its text
		// spans lines, as descriptions with a blank line do.
		Matcher matcher = Pattern.compile("<pfif:" + name + ">(.*?)</pfif:" + name + ">", Pattern.DOTALL).matcher(pfif);
		// A missing element fails with its name as the message instead of throwing from group.
		assertTrue(name, matcher.find());
		return matcher.group(1);
	}

	private static long utc(String date) throws Exception {
		// The Z is a literal and the zone is set to UTC, so PFIF timestamps parse to epoch
		// milliseconds and their differences compare directly with DAY.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.parse(date).getTime();
	}

	// ---------------------------------------------------------------------------------------------
	// Finding, tapping and typing on the screen
	// ---------------------------------------------------------------------------------------------

	/** The topmost view showing the text (or hint), scrolling the screen's lists until it shows; null if none. */
	static TextView find(Activity activity, String text) {
		// The decor view covers dialogs and sheets attached to the window, not only the content
		// view.
		View root = activity.getWindow().getDecorView();
		TextView found = findIn(root, text);
		if (found != null) return found;
		for (ListView list : lists(root, new ArrayList<>())) {
			for (int i = 0; i < list.getCount(); i++) {
				// Rows off screen have no views, so each row is selected in turn and the tree is
				// searched again after a short run.
				list.setSelection(i);
				AppHost.run(50);
				found = findIn(root, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static List<ListView> lists(View view, List<ListView> out) {
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof ListView) out.add((ListView) view);
		if (view instanceof ViewGroup) {
			// Children are visited last to first, matching findIn, so lists drawn on top are
			// scrolled first.
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) lists(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	private static TextView findIn(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ViewGroup) {
			// Later children draw on top, so searching them first returns the topmost match.
			// Children are checked before the group itself.
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
				TextView found = findIn(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// The text and the hint are both trimmed, so fields found by their placeholder and
			// labels with padding spaces still match.
			if (text.equals(String.valueOf(textView.getText()).trim()) || text.equals(String.valueOf(textView.getHint()).trim())) return textView;
		}
		return null;
	}

	/** Taps the view showing the text, or the row around it that takes the tap. */
	static void tap(Activity activity, String text) {
		View view = find(activity, text);
		assertNotNull("no view shows " + text + " in " + AppHost.visibleTexts(activity), view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
		assertTrue(text + " takes no tap", view.hasOnClickListeners());
		view.performClick();
		// The run lets the tap's screen change or dialog settle before the next lookup.
		AppHost.run(500);
	}

	/** Types into the field of the row with the given title. */
	static void type(Activity activity, String title, String text) {
		View view = find(activity, title);
		assertNotNull("no field " + title, view);
		EditText field = null;
		// Walks up from the title one parent at a time. At each level it searches that parent's
		// subtree, so the nearest enclosing group that holds a field wins.
		for (View row = view; field == null && row.getParent() instanceof ViewGroup; row = (View) row.getParent()) {
			field = field((ViewGroup) row.getParent());
		}
		assertNotNull("no field near " + title, field);
		// Focus comes before setText so focus-driven listeners see the field as the one being
		// edited.
		field.requestFocus();
		field.setText(text);
		AppHost.run(100);
	}

	/**
	 * Depth-first in child order, returning the first EditText found, or null if there is none.
	 */
	private static EditText field(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = field(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}

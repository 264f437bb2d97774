package jp.minodex.guide.model.push_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.tab.TabFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A disaster or safety message, as a system notification in the background and an alert in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/** The message for the evacuation order of the server's data set (id 1001, for Shinjuku). */
	private static final Map<String, String> EVACUATION_ORDER = Map.of("id", "1001", "title", "避難指示", "body", "新宿区に避難指示が出ました");

	@Test
	public void aMessageInTheBackgroundIsANotificationWhoseTapOpensTheDetailOnce() {
		TabActivity tab = AppHost.launchToTabs();
		AppHost.toBackground();

		Push.receive(EVACUATION_ORDER);

		List<Notification> notifications = Push.notifications();
		assertEquals(1, notifications.size());
		assertEquals("避難指示", shadowOf(notifications.get(0)).getContentTitle().toString());
		assertEquals("新宿区に避難指示が出ました", shadowOf(notifications.get(0)).getContentText().toString());

		Intent tap = Push.tap(notifications.get(0));
		assertEquals(TabActivity.class.getName(), tap.getComponent().getClassName());
		AppHost.toForeground(tap);

		assertTrue(detailHTML(detailOpenedFrom(tab)).contains(detail()));

		// Back in the app later: the message does not open again.
		AppHost.toBackground();
		AppHost.toForeground(null);
		AppHost.run(2000);
		assertNull(shadowOf(AppHost.top()).getNextStartedActivity());
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void aTapOnANotificationStartsTheAppColdOnTheDetail() {
		AppHost.returningUser();
		// The process was started for the message: no screen is open.
		Push.receive(EVACUATION_ORDER);
		assertEquals(1, Push.notifications().size());

		TabActivity tab = AppHost.launch(Push.tap(Push.notifications().get(0)));

		assertTrue(detailHTML(detailOpenedFrom(tab)).contains(detail()));

		// The screens are closed while the process lives on; the next tap starts them again.
		AppHost.top().finish();
		AppHost.run(500);
		tab.finish();
		AppHost.run(1000);
		Push.receive(EVACUATION_ORDER);
		TabActivity again = AppHost.launch(Push.tap(Push.notifications().get(1)));
		assertTrue(detailHTML(detailOpenedFrom(again)).contains(detail()));
	}

	@Test
	public void aMessageInTheForegroundAsksBeforeOpeningTheDetail() {
		TabActivity tab = AppHost.launchToTabs();

		Push.receive(EVACUATION_ORDER);

		assertTrue(Push.notifications().isEmpty());
		assertTrue(AppHost.visibleTexts(tab).contains("新宿区に避難指示が出ました"));
		AppHost.tap(tab, "Open");

		assertTrue(detailHTML(detailOpenedFrom(tab)).contains(detail()));
		assertFalse(AppHost.visibleTexts(tab).contains("Open"));
	}

	@Test
	public void aMessageThatCannotBeShownOpensNothing() {
		TabActivity tab = AppHost.launchToTabs();

		// "Close" shuts the alert without opening anything.
		Push.receive(EVACUATION_ORDER);
		AppHost.tap(tab, "Close");
		AppHost.run(1000);
		assertFalse(AppHost.visibleTexts(tab).contains("Open"));
		assertNull(shadowOf(tab).getNextStartedActivity());

		// A message without a title or a body is dropped, in the foreground and in the background.
		Push.receive(Map.of("id", "1001", "body", "本文"));
		assertFalse(AppHost.visibleTexts(tab).contains("Open"));
		AppHost.toBackground();
		Push.receive(Map.of("id", "1001", "title", "題名"));
		assertTrue(Push.notifications().isEmpty());

		// A notice the server does not know: the tap brings the app back, no detail opens.
		Push.receive(Map.of("id", "9999", "title", "題名", "body", "本文"));
		AppHost.toForeground(Push.tap(Push.notifications().get(0)));
		AppHost.run(2000);
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertTrue(tab.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TabFragment);
	}

	/** The detail of the message's notice as the server holds it: its title, then its level (4) as the app words it. */
	private static String detail() {
		try {
			return ((JSONObject) AppHost.api("/api/notifications/" + EVACUATION_ORDER.get("id"))).getString("detail_title")
					+ "</h1><div class=\"kPaddingMLR\"><p class=\"evacuationOrder kFontSize10 kPaddingSTLBR\">Level 4";
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static DisasterInfoDetailActivity detailOpenedFrom(Activity activity) {
		AppHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		DisasterInfoDetailActivity detail = AppHost.startNext(activity);
		assertNotNull(detail);
		AppHost.run(1000);
		return detail;
	}

	private static String detailHTML(Activity detail) {
		WebView web = AppHost.find(detail.getWindow().getDecorView(), WebView.class);
		assertNotNull(web);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}

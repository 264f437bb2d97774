/*
 * Drives the AI advice flow on the landslide warning entry under Robolectric: open the entry from
 * the disaster tab, tap its advice link, answer the confirmation alert, then read the advice
 * screen. DisasterScreens does the taps and reads the web page. AppHost runs the main looper,
 * starts the activity that was last asked for, and queries the test server, so the expected advice
 * comes from the same server answer the app shows. The advice link carries a state segment before
 * the entry id, and the tests follow it from 000 through 100 to 200.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import static jp.minodex.guide.controller.fragment.disaster_info.DisasterScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.ChatGPTAdviceActivity;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.TabActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AI advice on an entry: asked for, prepared by the server, then shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatGPTAdviceTest {

	@Test
	public void confirmedAdviceIsShownOnceTheServerHasIt() {
		DisasterInfoDetailActivity detail = openLandslideWarning();

		// link() returns the first href that contains the fragment, whatever its state segment is,
		// so the same lookup works before and after the advice is prepared.
		tapLink(detail, link(detail, "/chatgpt/"));
		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.message_for_alert_to_confirm_chatgpt_advice)));
		tapButton(detail, detail.getString(R.string.title_for_confirm));
		// The advice screen starts only once the server has answered, so this polls for a pending
		// started intent for up to a minute instead of running the looper for a fixed time.
		AppHost.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 60000);
		ChatGPTAdviceActivity advice = AppHost.startNext(detail);

		assertEquals(advice.getString(R.string.title_for_chatgpt_advice), ((TextView) advice.findViewById(R.id.title)).getText().toString());
		// Both sides collapse whitespace the same way, so line breaks in the server's content
		// cannot make the texts differ.
		assertEquals(advice(), pageText(advice));
		tapButton(advice, "Close");
		assertTrue(advice.isFinishing());
		// Closing the advice leaves the detail on top, not the tab screen it came from.
		assertEquals(detail, AppHost.top());
	}

	@Test
	public void cancelAsksNothingAndTheButtonFollowsTheAdvice() {
		DisasterInfoDetailActivity detail = openLandslideWarning();

		tapLink(detail, link(detail, "/chatgpt/000/"));
		tapButton(detail, detail.getString(R.string.title_for_cancel));
		AppHost.run(10000);
		// After a cancel the link still ends in the 000 state, and no activity is pending, so
		// cancelling sends no request.
		assertTrue(link(detail, "/chatgpt/").endsWith("/chatgpt/000/1002"));
		assertNull(shadowOf(detail).peekNextStartedActivity());

		// While the server prepares the advice the button says so; the advice opens when it is ready.
		tapLink(detail, link(detail, "/chatgpt/000/"));
		tapButton(detail, detail.getString(R.string.title_for_confirm));
		// The page rewrites the link's state segment while the request is pending, and this polls
		// that segment for up to five seconds.
		AppHost.waitUntil(() -> link(detail, "/chatgpt/").endsWith("/chatgpt/100/1002"), 5000);
		assertTrue(pageText(detail).contains(detail.getString(R.string.title_for_chatgpt_advice_100)));
		AppHost.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 60000);
		// The advice screen opens by itself once it is ready; finishing it brings the detail back
		// so its rewritten page can be read.
		AppHost.startNext(detail).finish();
		AppHost.run(500);

		// Ready: the button opens the advice at once.
		assertTrue(pageText(detail).contains(detail.getString(R.string.title_for_chatgpt_advice_200)));
		// In the 200 state the tap starts the advice screen straight away, with no alert and no
		// wait.
		tapLink(detail, link(detail, "/chatgpt/200/"));
		ChatGPTAdviceActivity advice = AppHost.startNext(detail);
		assertEquals(advice(), pageText(advice));
	}

	/** The advice the server has prepared for the landslide warning (1002), as the page shows its text. */
	private static String advice() {
		try {
			// The English answer is asked for because this class sets no locale qualifier, so
			// Robolectric runs in English.
			JSONObject answer = (JSONObject) AppHost.api("/api/chatgpt/1002", new JSONObject().put("lang", "en"));
			return answer.getString("content").replaceAll("\\s+", " ").trim();
		} catch (org.json.JSONException e) {
			// JSONException is checked; wrapping it lets advice() sit inside an assertion without
			// a throws clause.
			throw new IllegalStateException(e);
		}
	}

	private static DisasterInfoDetailActivity openLandslideWarning() {
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapRow(tabs, "土砂災害警戒情報");
		return AppHost.startNext(tabs);
	}
}

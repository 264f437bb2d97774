/*
 * A Robolectric test of going offline and back while a BrowserActivity is open over the tabs.
 * Losing the network finishes the browser, shows a dialog and disables the three middle tabs.
 * Coming back online enables every tab once WebAPI reports a new home fetch.
 */
package jp.minodex.guide.controller.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Network loss and return, on the tab screen with another screen open above it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

	@Test
	public void lossClosesOtherScreensAndDisablesNetworkTabsReturnRefreshes() {
		TabActivity tab = AppHost.launchToTabs();
		tab.findViewById(R.id.info_button).performClick();
		Activity browser = AppHost.startNext(tab);
		assertTrue(browser instanceof BrowserActivity);
		TabLayout tabs = tab.findViewById(R.id.tab_layout);

		AppHost.setOnline(false);
		assertTrue(browser.isFinishing());
		assertEquals(tab, AppHost.top());
		assertTrue(AppHost.visibleTexts(tab).contains("No connection"));
		boolean[] clickable = new boolean[5];
		for (int i = 0; i < 5; i++) clickable[i] = tabs.getTabAt(i).view.isClickable();
		// Only the first and last of the five tabs stay clickable offline.
		assertTrue(clickable[0] && !clickable[1] && !clickable[2] && !clickable[3] && clickable[4]);
		AppHost.tap(tab, "OK");
		assertTrue(AppHost.visibleTexts(tab).contains("Offline"));

		List<WebAPI.WebAPIBindStatus> statuses = new ArrayList<>();
		// observeForever needs no lifecycle owner, so the statuses are collected for the whole
		// test.
		WebAPI.getInstance().getBindStatus().observeForever(statuses::add);
		// The observer is handed the status of the fetch before the loss at once: only a new fetch counts.
		statuses.clear();
		AppHost.setOnline(true);
		// The test waits up to 20 s for a new home fetch before the tabs are checked.
		assertTrue(AppHost.waitUntil(() -> statuses.contains(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME), 20000));
		for (int i = 0; i < 5; i++) assertTrue(tabs.getTabAt(i).view.isClickable());
		assertFalse(AppHost.visibleTexts(tab).contains("Offline"));
	}
}

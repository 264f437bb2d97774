/*
 * Checks the area-info tab when the app's server no longer answers: after a normal launch to the
 * tab screen, the server goes away, the tab is opened, and the test expects an error toast, an
 * empty list and the usual title.
 */
package jp.minodex.guide.controller.fragment.area_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The area-info tab when the app's server cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class AreaInfoServerDownTest {

	@Test
	public void aFailedFetchShowsTheErrorBannerAndNoList() {
		TabActivity activity = AppHost.launchToTabs();
		// The tab screen has already loaded from the live server, so only the area tab's own fetch
		// meets the stopped server.
		AppHost.serverGone();
		// The toast count is taken before the tap, so the later check counts only toasts raised by
		// the tab's fetch.
		int shown = ShadowToast.shownToastCount();
		AppHost.tapTab(activity, 1);
		AppHost.run(3000);

		assertTrue(ShadowToast.shownToastCount() > shown);
		// The toast carries a custom view, and its text is read through the UI library's text id.
		TextView banner = ShadowToast.getLatestToast().getView().findViewById(jp.minodex.java.ui.R.id.text);
		assertEquals("Some information could not be loaded.", banner.getText().toString());
		AreaInfoFragment tab = (AreaInfoFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AreaInfoFragment).findFirst().orElseThrow();
		assertEquals(0, AreaInfoTest.list(tab).getAdapter().getCount());
		assertEquals("Area", ((TextView) tab.requireView().findViewById(R.id.title)).getText().toString());
	}
}

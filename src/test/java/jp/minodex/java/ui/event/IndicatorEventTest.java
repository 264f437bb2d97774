package jp.minodex.java.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.OtherSettingActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loading indicator on the tab screen: presented and hidden within one turn of the main looper, and after another screen closed with one shown. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorEventTest {

	@Test
	public void aHideBeforeThePendingAddRunsLeavesNoIndicatorAndTapsReachTheTabs() {
		TabActivity activity = AppHost.launchToTabs();

		activity.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
		activity.onDispatchEvent(IndicatorEvent.WillHideIndicator);
		AppHost.run(500);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("indicator"));

		// A finger on the settings tab.
		View tab = ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(4).view;
		int[] at = new int[2];
		tab.getLocationInWindow(at);
		MapScreen.tapAt(activity, at[0] + tab.getWidth() / 2f, at[1] + tab.getHeight() / 2f);
		assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void anIndicatorLeftOnAClosedScreenKeepsNoLaterOneAway() {
		TabActivity activity = AppHost.launchToTabs();
		// Another screen closes while its indicator shows, as the back key does during a fetch.
		activity.startActivity(new Intent(activity, OtherSettingActivity.class));
		OtherSettingActivity other = AppHost.startNext(activity);
		other.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
		AppHost.run(100);
		other.finish();
		AppHost.run(500);

		activity.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
		AppHost.run(100);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("indicator"));
		activity.onDispatchEvent(IndicatorEvent.WillHideIndicator);
		AppHost.run(100);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("indicator"));
	}
}

package jp.minodex.guide.controller.fragment.launch;

import static org.junit.Assert.assertTrue;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void aReturningUserGetsFromTheLaunchScreenToTheTabs() {
		TabActivity activity = AppHost.launchToTabs();
		System.out.println("TEXTS " + AppHost.visibleTexts(activity));
		assertTrue(AppHost.visibleTexts(activity).size() > 0);
	}
}

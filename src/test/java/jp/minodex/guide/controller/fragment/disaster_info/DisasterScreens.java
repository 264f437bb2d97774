package jp.minodex.guide.controller.fragment.disaster_info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.java.ui.view.PinnedHeaderListView;

/**
 * What a user of the disaster-info screens sees and taps, for the tests of this package: the tabs,
 * the lists, the alert buttons and the links of the detail pages.
 */
final class DisasterScreens {

	private DisasterScreens() {}

	/** Taps the "Disaster" tab of the tab bar and waits for the timelines to show. */
	static void openDisasterTab(TabActivity activity) {
		AppHost.tapTab(activity, 2);
		AppHost.waitUntil(() -> !areaTabTitles(activity).isEmpty() && currentList(activity) != null, 10000);
		AppHost.run(500);
	}

	/** The titles of the area tabs above the timelines. */
	static List<String> areaTabTitles(Activity activity) {
		List<String> titles = new ArrayList<>();
		TabLayout layout = activity.findViewById(R.id.disaster_info_area_tab_layout);
		if (layout == null || !onScreen(layout)) return titles;
		for (int i = 0; i < layout.getTabCount(); i++) {
			View custom = layout.getTabAt(i).getCustomView();
			if (custom != null) titles.add(((TextView) custom.findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	/** Taps the area tab with the given title. */
	static void tapAreaTab(Activity activity, String title) {
		TabLayout layout = activity.findViewById(R.id.disaster_info_area_tab_layout);
		for (int i = 0; i < layout.getTabCount(); i++) {
			View custom = layout.getTabAt(i).getCustomView();
			if (((TextView) custom.findViewById(R.id.title)).getText().toString().equals(title)) {
				layout.getTabAt(i).view.performClick();
				AppHost.run(1000);
				return;
			}
		}
		throw new AssertionError("No area tab " + title + " in " + areaTabTitles(activity));
	}

	/** Taps the "Timeline" (0) or "Radio" (1) page tab of the disaster-info tab. */
	static void tapCategory(Activity activity, int position) {
		TabLayout layout = activity.findViewById(R.id.disaster_info_category_tab_layout);
		layout.getTabAt(position).view.performClick();
		AppHost.run(1000);
	}

	/** The list of the page on screen. */
	static PinnedHeaderListView currentList(Activity activity) {
		List<PinnedHeaderListView> lists = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), PinnedHeaderListView.class, lists);
		for (PinnedHeaderListView list : lists) {
			if (onScreen(list) && list.getChildCount() > 0) return list;
		}
		return null;
	}

	/** The rows of the list on screen, as shown: section titles and row titles in order. */
	static List<String> shownRows(Activity activity) {
		List<String> rows = new ArrayList<>();
		PinnedHeaderListView list = currentList(activity);
		if (list == null) return rows;
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView section = row.findViewById(R.id.section);
			if (section != null && section.getVisibility() == View.VISIBLE) rows.add("# " + section.getText());
			rows.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		return rows;
	}

	/** Taps the row with the given title in the list on screen. */
	static void tapRow(Activity activity, String title) {
		PinnedHeaderListView list = currentList(activity);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
				row.performClick();
				AppHost.run(500);
				return;
			}
		}
		throw new AssertionError("No row " + title + " in " + shownRows(activity));
	}

	/** Taps the shown button with the given text (alert actions, navigation-bar buttons). */
	static void tapButton(Activity activity, String text) {
		Button button = button(activity, text);
		if (button == null) throw new AssertionError("No button " + text + " in " + AppHost.visibleTexts(activity));
		button.performClick();
		AppHost.run(500);
	}

	static Button button(Activity activity, String text) {
		List<Button> buttons = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), Button.class, buttons);
		for (Button button : buttons) {
			if (button.isShown() && button.getText().toString().equals(text)) return button;
		}
		return null;
	}

	/** The web view of a detail or advice screen. */
	static WebView webView(Activity activity) {
		return AppHost.find(activity.getWindow().getDecorView(), WebView.class);
	}

	/** The page the web view shows. */
	static String page(Activity activity) {
		WebView view = webView(activity);
		return view == null || shadowOf(view).getLastLoadDataWithBaseURL() == null ? null : shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** The visible text of the page the web view shows (tags, styles and images left out). */
	static String pageText(Activity activity) {
		String page = page(activity);
		if (page == null) return null;
		String body = page.replaceAll("(?s)<head>.*</head>", "").replaceAll("(?s)<img[^>]*>", "");
		return Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
	}

	/** The links of the page the web view shows. */
	static List<String> links(Activity activity) {
		List<String> links = new ArrayList<>();
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page(activity));
		while (m.find()) links.add(Html.fromHtml(m.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
		return links;
	}

	/** The link of the page whose address contains the given text. */
	static String link(Activity activity, String part) {
		for (String link : links(activity)) {
			if (link.contains(part)) return link;
		}
		throw new AssertionError("No link with " + part + " in " + links(activity));
	}

	/** A tap on a link of the page: the web view asks its client first and loads the page otherwise. */
	static void tapLink(Activity activity, String url) {
		WebView view = webView(activity);
		if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) view.loadUrl(url);
		AppHost.run(500);
	}

	/**
	 * Whether the view is shown on the current page of every pager around it. (Without drawing,
	 * Robolectric does not run a pager's scroll animation, so the page's laid-out place tells.)
	 */
	static boolean onScreen(View view) {
		if (!view.isShown()) return false;
		View child = view;
		for (ViewParent parent = view.getParent(); parent instanceof View; child = (View) parent, parent = parent.getParent()) {
			if (parent instanceof ViewPager) {
				ViewPager pager = (ViewPager) parent;
				int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
				if (child.getLeft() != pager.getPaddingLeft() + pager.getCurrentItem() * (pageWidth + pager.getPageMargin())) return false;
			}
		}
		return true;
	}

	static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
		}
	}
}

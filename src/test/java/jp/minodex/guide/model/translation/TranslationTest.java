package jp.minodex.guide.model.translation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The translate button of the other screens that have it: each translates what it shows
 * through the replacement server's translation service, with the rules its raw file names, and
 * undo restores it.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

	@Test
	public void theDisasterInfoTimelineRadioAndDetailTranslate() {
		AppHost.radioAreaStored("R13104-1", "新宿区 防災行政無線 北部");
		TabActivity activity = AppHost.launchToTabs();
		AppHost.tapTab(activity, 2);
		AppHost.run(2000);
		View tab = activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof DisasterInfoFragment).findFirst().orElseThrow().requireView();
		Button translate = tab.findViewById(R.id.translate_button);

		// The timeline: the area's title and the entries; the date of the section stays as it is.
		assertTrue(AppHost.visibleTexts(tab).containsAll(List.of("東京都新宿区", "避難指示が発令されました")));
		toggle(translate, "Original");
		List<String> shown = AppHost.visibleTexts(tab);
		assertTrue(shown.toString(), shown.containsAll(List.of("TokyoShinjuku", "Evacuation orderが発令されました", "landslidewarninginformation")));
		assertTrue(shown.stream().anyMatch(text -> text.matches("\\d{4}-\\d{2}-\\d{2}")));
		toggle(translate, "Translate");
		assertTrue(AppHost.visibleTexts(tab).containsAll(List.of("東京都新宿区", "避難指示が発令されました")));

		// The radio page: the radio area's title and its broadcast.
		((TabLayout) tab.findViewById(R.id.disaster_info_category_tab_layout)).getTabAt(1).view.performClick();
		AppHost.run(1000);
		toggle(translate, "Original");
		assertTrue(AppHost.visibleTexts(tab).containsAll(List.of("Shinjuku disaster prevention行政無線 北部", "Shinjuku disaster prevention行政無線 北部 放送")));
		toggle(translate, "Translate");
		((TabLayout) tab.findViewById(R.id.disaster_info_category_tab_layout)).getTabAt(0).view.performClick();
		AppHost.run(1000);

		// The detail of an entry.
		tap(tab, "避難指示が発令されました");
		Activity detail = AppHost.startNext(activity);
		assertNotNull(detail);
		Button detailTranslate = detail.findViewById(R.id.translate_button);
		toggle(detailTranslate, "Original");
		assertTrue(AppHost.visibleTexts(detail).contains("Evacuation orderが発令されました"));
		toggle(detailTranslate, "Translate");
		assertTrue(AppHost.visibleTexts(detail).contains("避難指示が発令されました"));
	}

	@Test
	public void theAreaSettingListsTranslate() {
		TabActivity activity = AppHost.launchToTabs();
		AppHost.tapTab(activity, 4);

		// Disaster-information areas: the prefectures, then the cities of one.
		tap(activity.getWindow().getDecorView(), "Disaster information areas");
		Activity areas = AppHost.startNext(activity);
		tap(areas.getWindow().getDecorView(), "Add an area");
		AppHost.run(2000);
		toggle(button(areas, "Translate"), "Original");
		assertTrue(AppHost.visibleTexts(areas).containsAll(List.of("Saitama", "Tokyo", "Kanagawa", "Shizuoka")));
		tap(areas.getWindow().getDecorView(), "Kanagawa");
		AppHost.run(2000);
		toggle(button(areas, "Translate"), "Original");
		assertTrue(AppHost.visibleTexts(areas).containsAll(List.of("Yokohama", "Kawasaki")));
		tap(areas.getWindow().getDecorView(), "Close");
		assertTrue(areas.isFinishing());

		// Radio areas: the prefectures to choose from.
		tap(activity.getWindow().getDecorView(), "Radio areas");
		Activity radio = AppHost.startNext(activity);
		tap(radio.getWindow().getDecorView(), "Add");
		Activity geography = AppHost.startNext(radio);
		AppHost.run(2000);
		Button translate = button(geography, "Translate");
		toggle(translate, "Original");
		assertTrue(AppHost.visibleTexts(geography).containsAll(List.of("Saitama", "Tokyo", "Kanagawa", "Shizuoka")));
		toggle(translate, "Translate");
		assertTrue(AppHost.visibleTexts(geography).containsAll(List.of("埼玉県", "東京都", "神奈川県", "静岡県")));
		assertFalse(AppHost.visibleTexts(geography).contains("Tokyo"));
	}

	// ------------------------------------------------------------------------

	/** Taps the button and waits until the translation is back and the button says so. */
	private static void toggle(Button button, String label) {
		button.performClick();
		assertTrue(AppHost.waitUntil(() -> button.getText().toString().equals(label), 20000));
		AppHost.run(1000);
	}

	private static Button button(Activity activity, String label) {
		View found = AppHost.find(activity.getWindow().getDecorView(), label);
		assertTrue(found instanceof Button);
		return (Button) found;
	}

	/** Taps the view (a row or a button) that shows the text, then the answers come in. */
	private static void tap(View root, String text) {
		AppHost.tap(root, text);
		AppHost.run(700);
	}
}

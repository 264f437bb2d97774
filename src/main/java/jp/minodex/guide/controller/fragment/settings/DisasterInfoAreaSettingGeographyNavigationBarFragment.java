/*
 * Builds the geography screen's top bar: a title, a back button that sends WillBack to the hosting
 * activity, and, outside Japanese, a translate button. The prefecture argument is parsed in
 * onStart, and a non-null prefecture makes the button work on the cities translator rather than
 * the prefectures one. The button shows the undo label when the chosen translator exists and
 * reports isDone, and the do label otherwise. A tap shows the indicator, starts translation, and
 * in its callback hides the indicator and asks the parent geography fragment to refresh.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyListener;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class DisasterInfoAreaSettingGeographyNavigationBarFragment extends DisasterInfoAreaSettingGeographyBaseFragment {
    private static final String TAG = DisasterInfoAreaSettingGeographyNavigationBarFragment.class.getSimpleName();

    private FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding binding;

    /**
     * Stays null in prefecture mode; set from the "prefecture" argument in onStart.
     */
    private JSONWrapper prefecture;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting_geography_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // updateState is not called here: the parent assigns this fragment's arguments only after
        // its own layout is inflated, so onStart reads them and updates then.
        return binding.getRoot();
    }

    @Override public void onStart() {
        super.onStart();

        if (getArguments() != null) {
            try {
                String prefectureText = getArguments().getString("prefecture", null);
                if (prefectureText != null) {
                    prefecture = new JSONWrapper(new JSONObject(prefectureText));
                }
            } catch (JSONException e) {
                Log.e(TAG, "updateState: ", e);
            }
        }

        updateState();
    }

    public void updateState() {
        // Returns when called before onCreateView has stored the root.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_disaster_info_area);
        ((Button) view.findViewById(R.id.back_button)).setOnClickListener(view -> {
            ((DisasterInfoAreaSettingGeographyListener) requireActivity()).onDispatchEvent(DisasterInfoAreaSettingGeographyEvent.WillBack);
        });
        if (Language.isJapanese() == false) {  // 日本語以外では翻訳ボタンを表示する
            ((Space) view.findViewById(R.id.spacer)).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.translate_button)).setVisibility(View.VISIBLE);
            // Example: a translator that exists and reports isDone gives the undo label; a null
            // translator or one not done keeps this do label.
            String title_for_translate_button = getString(R.string.title_for_do_translate_button);
            if (prefecture == null) {
                if (WebAPI.getInstance().getDisasterInfoAreaSettingPrefecturesDataSourceTranslator() != null && WebAPI.getInstance().getDisasterInfoAreaSettingPrefecturesDataSourceTranslator().isDone() == true) {
                    title_for_translate_button = getString(R.string.title_for_undo_translate_button);
                }
                ((Button) view.findViewById(R.id.translate_button)).setOnClickListener(view -> {
                    // Without a translator the tap is ignored before the indicator is shown.
                    if (WebAPI.getInstance().getDisasterInfoAreaSettingPrefecturesDataSourceTranslator() == null) {
                        return;
                    }
                    // indicatorListener comes from the base class; the indicator shown here is
                    // hidden only inside the translate callback.
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                    WebAPI.getInstance().getDisasterInfoAreaSettingPrefecturesDataSourceTranslator().translate(() -> {
                        indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                        // The instanceof check also covers a null parent, so when this fragment
                        // has another host the callback only hides the indicator.
                        if (getParentFragment() instanceof DisasterInfoAreaSettingGeographyFragment) {
                            ((DisasterInfoAreaSettingGeographyFragment) getParentFragment()).updateState();
                        }
                    });
                });
            } else {
                // Same do/undo choice as above, made against the cities translator because a
                // prefecture is already chosen.
                if (WebAPI.getInstance().getDisasterInfoAreaSettingCitiesDataSourceTranslator() != null && WebAPI.getInstance().getDisasterInfoAreaSettingCitiesDataSourceTranslator().isDone() == true) {
                    title_for_translate_button = getString(R.string.title_for_undo_translate_button);
                }
                ((Button) view.findViewById(R.id.translate_button)).setOnClickListener(view -> {
                    if (WebAPI.getInstance().getDisasterInfoAreaSettingCitiesDataSourceTranslator() == null) {
                        return;
                    }
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                    WebAPI.getInstance().getDisasterInfoAreaSettingCitiesDataSourceTranslator().translate(() -> {
                        indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                        if (getParentFragment() instanceof DisasterInfoAreaSettingGeographyFragment) {
                            ((DisasterInfoAreaSettingGeographyFragment) getParentFragment()).updateState();
                        }
                    });
                });
            }
            ((Button) view.findViewById(R.id.translate_button)).setText(title_for_translate_button);
        }
    }
}

/*
 * Shows the title bar of the disaster information screen and changes its buttons by device
 * language and by the selected segmented tab. onCreateView inflates the layout and observes the
 * WebAPI bind status, and each change runs the title-only updateState(). The tab-aware
 * updateState(int) runs only when called directly. In Japanese it shows a settings button for tab
 * 0 or a radio area button for tab 1, and each one sends an event to the host activity. In other
 * languages it shows a translate button that runs the timeline or radio translator while an
 * indicator is shown, then asks the parent DisasterInfoFragment to refresh.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoNavigationBarBinding;
import jp.minodex.guide.event.DisasterInfoEvent;
import jp.minodex.guide.event.DisasterInfoListener;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;

@SuppressWarnings("ConstantConditions")
public class DisasterInfoNavigationBarFragment extends DisasterInfoBaseFragment {
    private static final String TAG = DisasterInfoNavigationBarFragment.class.getSimpleName();

    private FragmentDisasterInfoNavigationBarBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. It
        // refreshes only the title, never the tab-dependent buttons.
        WebAPI.getInstance().getBindStatus().observe(getViewLifecycleOwner(), bindStatus -> updateState());

        return view;
    }

    @Override
    public void updateState() {
        // view is assigned in onCreateView, so a call made before inflation changes nothing.
        if (view == null) {
            return;
        }

        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.title_for_navigation_disaster_info);
    }

    /**
     * Index 0 selects the first tab and 1 the second. Outside Japanese, any value other than 0
     * takes the radio branch, so index 2 would use the radio translator.
     */
    public void updateState(int selectedSegmentedTabIndex) {
        if (view == null) {
            return;
        }
        Log.e(TAG, "updateState: " + selectedSegmentedTabIndex);
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.title_for_navigation_disaster_info);

        // This branch returns early, so the translate button's visibility and listener are left
        // untouched in Japanese.
        if (Language.isJapanese()) {
            Space spacer = view.findViewById(R.id.spacer);
            spacer.setVisibility(View.GONE);
            Button button = view.findViewById(R.id.disaster_info_setting_button);
            // The host activity must implement DisasterInfoListener. Otherwise the cast throws
            // ClassCastException when the button is clicked.
            button.setOnClickListener(v -> ((DisasterInfoListener) requireActivity()).onDispatchEvent(DisasterInfoEvent.WillPresentDeisasterInfoSetting));
            view.findViewById(R.id.disaster_info_setting_button).setVisibility(selectedSegmentedTabIndex == 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.radio_area_setting_button).setOnClickListener(v -> ((DisasterInfoListener) requireActivity()).onDispatchEvent(DisasterInfoEvent.WillPresentRadioAreaSetting));
            view.findViewById(R.id.radio_area_setting_button).setVisibility(selectedSegmentedTabIndex == 1 ? View.VISIBLE : View.GONE);
            return;
        }

        Space spacer = view.findViewById(R.id.spacer);
        spacer.setVisibility(View.GONE);
        view.findViewById(R.id.translate_button).setVisibility(View.VISIBLE);
        // The button shows the do-translate title unless the current tab's translator exists and
        // reports isDone. In that case it shows the undo title instead.
        String translationButtonTitle = getString(R.string.title_for_do_translate_button);
        if (selectedSegmentedTabIndex == 0) {
            if (WebAPI.getInstance().getTimelineDataSourcesTranslator() != null && WebAPI.getInstance().getTimelineDataSourcesTranslator().isDone()) {
                translationButtonTitle = getString(R.string.title_for_undo_translate_button);
            }
            Button translationButton = view.findViewById(R.id.translate_button);
            // Each call replaces the listener, so a click uses the translator for the tab of the
            // most recent call. With no translator the click does nothing and no indicator
            // appears.
            translationButton.setOnClickListener(v -> {
                if (WebAPI.getInstance().getTimelineDataSourcesTranslator() == null) {
                    return;
                }
                indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                // When translation finishes, the indicator is hidden and the parent refreshes with
                // the tab index captured when this listener was made. If the parent is not a
                // DisasterInfoFragment, only the indicator is hidden.
                WebAPI.getInstance().getTimelineDataSourcesTranslator().translate(() -> {
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    if (getParentFragment() instanceof DisasterInfoFragment) {
                        ((DisasterInfoFragment) getParentFragment()).updateState(selectedSegmentedTabIndex);
                    }
                });
            });
        } else {
            if (WebAPI.getInstance().getRadioDataSourceTranslator() != null && WebAPI.getInstance().getRadioDataSourceTranslator().isDone()) {
                translationButtonTitle = getString(R.string.title_for_undo_translate_button);
            }
            Button translationButton = view.findViewById(R.id.translate_button);
            translationButton.setOnClickListener(v -> {
                if (WebAPI.getInstance().getRadioDataSourceTranslator() == null) {
                    return;
                }
                indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                WebAPI.getInstance().getRadioDataSourceTranslator().translate(() -> {
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    if (getParentFragment() instanceof DisasterInfoFragment) {
                        ((DisasterInfoFragment) getParentFragment()).updateState(selectedSegmentedTabIndex);
                    }
                });
            });
        }
        // The title is set after both branches and reflects the translator state at this call. The
        // parent's refresh after translating is what updates it.
        Button translationButton = view.findViewById(R.id.translate_button);
        translationButton.setText(translationButtonTitle);
    }
}

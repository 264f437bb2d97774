/*
 * Sets up the area info tab's navigation bar: the title and, when the language is not Japanese, a
 * translate button in place of the spacer. The button's label depends on whether the area info
 * translator reports done. A tap shows the indicator and runs the translation. When it completes,
 * the indicator is hidden and the parent AreaInfoFragment is asked to refresh, which also reruns
 * this method to relabel the button.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoNavigationBarBinding;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;

public class AreaInfoNavigationBarFragment extends AreaInfoBaseFragment {
    private static final String TAG = "AreaInfoNavigationBarFragment";
    private FragmentAreaInfoNavigationBarBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        if (view == null) return;

        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_tab_area_info);
        // Resets to the Japanese layout first, so repeated calls start from a known state before
        // the non-Japanese branch switches it.
        view.<Space>findViewById(R.id.spacer).setVisibility(View.VISIBLE);
        view.<Button>findViewById(R.id.translate_button).setVisibility(View.GONE);
        if (!Language.isJapanese()) {
            view.<Space>findViewById(R.id.spacer).setVisibility(View.GONE);
            view.<Button>findViewById(R.id.translate_button).setVisibility(View.VISIBLE);

            String doTranslate = getString(R.string.title_for_do_translate_button);
            // 初期値は「翻訳する」を設定
            String translateButtonTitle = doTranslate;
            // Without a translator the label stays at the initial do-translate text.
            if (WebAPI.getInstance().getAreaInfoDataSourceTranslator() != null &&
                    WebAPI.getInstance().getAreaInfoDataSourceTranslator().isDone()) {
                translateButtonTitle = getString(R.string.title_for_undo_translate_button);
            }

            view.<Button>findViewById(R.id.translate_button).setText(translateButtonTitle);
            view.<Button>findViewById(R.id.translate_button).setOnClickListener(sender -> {
                // Without a translator a tap does nothing and no indicator is shown.
                if (WebAPI.getInstance().getAreaInfoDataSourceTranslator() == null) return;

                indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                WebAPI.getInstance().getAreaInfoDataSourceTranslator().translate(() -> {
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    // The refresh goes through the parent, and only when the parent is an
                    // AreaInfoFragment; otherwise only the indicator is hidden.
                    if (getParentFragment() instanceof AreaInfoFragment) {
                        ((AreaInfoFragment) getParentFragment()).updateState();
                    }
                });
            });
        }
    }
}

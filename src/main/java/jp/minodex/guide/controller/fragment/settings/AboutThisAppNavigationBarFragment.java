/*
 * Builds the title bar of the about-this-app screen: it sets the title text and wires the close
 * button to send WillClose to the hosting activity, which must implement AboutThisAppListener or
 * the click fails with a ClassCastException.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAboutThisAppNavigationBarBinding;
import jp.minodex.guide.event.AboutThisAppEvent;
import jp.minodex.guide.event.AboutThisAppListener;
import jp.minodex.java.ui.model.StyleManager;

public class AboutThisAppNavigationBarFragment extends AboutThisAppBaseFragment {
    private static final String TAG = "AboutThisAppNavigationBarFragment";

    private FragmentAboutThisAppNavigationBarBinding binding;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_this_app_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // updateState runs only after view is assigned; a call made earlier reaches the null guard
        // below and does nothing.
        updateState();
        return binding.getRoot();
    }

    /**
     * The listener is reattached on every call, so repeated updates replace the click handler
     * rather than adding more.
     */
    public void updateState() {
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_about_this_app);
        ((Button) view.findViewById(R.id.close_button)).setOnClickListener(view -> {
            ((AboutThisAppListener) requireActivity()).onDispatchEvent(AboutThisAppEvent.WillClose);
        });
    }
}

/*
 * Shows the title bar of the other settings screen. updateState sets the title text and wires the
 * close button to send OtherSettingEvent.WillClose to the host activity, which must implement
 * OtherSettingListener. updateState does nothing until onCreateView has stored the root view.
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
import jp.minodex.guide.databinding.FragmentOtherSettingNavigationBarBinding;
import jp.minodex.guide.event.OtherSettingEvent;
import jp.minodex.guide.event.OtherSettingListener;
import jp.minodex.java.ui.model.StyleManager;

public class OtherSettingNavigationBarFragment extends OtherSettingBaseFragment {

    private static final String TAG = "OtherSettingNavigationBarFragment";

    private FragmentOtherSettingNavigationBarBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_setting_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Runs once view is set, so the title and close handler are in place before the view is
        // shown.
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        // updateState can be called before the view exists; there are no title or button views to
        // set up then.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_other_settings);
        ((Button) view.findViewById(R.id.close_button)).setOnClickListener(v -> {
            ((OtherSettingListener)requireActivity()).onDispatchEvent(OtherSettingEvent.WillClose);
        });
    }
}

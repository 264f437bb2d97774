/*
 * Inflates the radio area setting layout and leaves its state updates to the base class's
 * updateAsMainState.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingBinding;
import jp.minodex.java.ui.model.StyleManager;

public class RadioAreaSettingFragment
    extends RadioAreaSettingBaseFragment {
    private static final String TAG = "RadioAreaSettingFragment";

    private FragmentRadioAreaSettingBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_radio_area_setting,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        // All state handling comes from the base class, so this view adds nothing of its own.
        updateAsMainState();
    }
}

/*
 * Inflates the disaster-info area setting screen with data binding, gives it the shared
 * StyleManager instance, stores the root in the inherited view field and then applies the base
 * class's main-state update.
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
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingBinding;
import jp.minodex.java.ui.model.StyleManager;

public class DisasterInfoAreaSettingFragment extends DisasterInfoAreaSettingBaseFragment {
    private static final String TAG = "DisasterInfoAreaSettingFragment";

    private FragmentDisasterInfoAreaSettingBinding binding;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // Assigning view before updateState means the update sees this freshly inflated root
        // rather than an unset field.
        view = binding.getRoot();
        updateState();
        return view;
    }

    public void updateState() {
        updateAsMainState();
    }
}

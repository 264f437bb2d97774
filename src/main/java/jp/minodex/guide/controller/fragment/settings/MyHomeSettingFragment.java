/*
 * Inflates the main home-setting screen, gives its binding the shared StyleManager, and leaves the
 * screen's state handling to the base class through updateAsMainState.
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
import jp.minodex.guide.databinding.FragmentMyHomeSettingBinding;
import jp.minodex.java.ui.model.StyleManager;

public class MyHomeSettingFragment extends MyHomeSettingBaseFragment {
    private final static String TAG = MyHomeSettingFragment.class.getSimpleName();

    private FragmentMyHomeSettingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_home_setting, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        // Every update goes to updateAsMainState, including the first one from onCreateView, which
        // comes after view is assigned.
        updateAsMainState();
    }
}

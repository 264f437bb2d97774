/*
 * Inflates the geography screen and passes its own arguments to the list and navigation bar child
 * fragments held in that layout, so all three read the same prefecture and editing values.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyBinding;
import jp.minodex.java.ui.model.StyleManager;

public class DisasterInfoAreaSettingGeographyFragment extends DisasterInfoAreaSettingGeographyBaseFragment {
    private static final String TAG = "DisasterInfoAreaSettingGeographyFragment";

    private FragmentDisasterInfoAreaSettingGeographyBinding binding;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting_geography, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Both children are looked up by id right after inflation, so they must already be in the
        // child fragment manager; requireNonNull throws NullPointerException if either is missing.
        // The list child's setArguments override redraws it at once, while the navigation bar
        // reads the bundle in its onStart.
        Objects.requireNonNull((DisasterInfoAreaSettingGeographyListFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.list)).setArguments(getArguments());
        Objects.requireNonNull((DisasterInfoAreaSettingGeographyNavigationBarFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar)).setArguments(getArguments());
        updateState();
        return view;
    }

    public void updateState() {
        updateAsMainState();
    }
}

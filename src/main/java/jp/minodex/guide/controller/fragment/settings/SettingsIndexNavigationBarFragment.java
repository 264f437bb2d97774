/*
 * Fills the settings screen's navigation bar with its fixed title. onCreateView inflates the
 * layout, stores the root in the shared view field and calls updateState, which sets the title
 * from a string resource.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentSettingsIndexNavigationBarBinding;
import jp.minodex.java.ui.model.StyleManager;

public class SettingsIndexNavigationBarFragment extends SettingsIndexBaseFragment {
    private static final String TAG = SettingsIndexNavigationBarFragment.class.getSimpleName();
    private FragmentSettingsIndexNavigationBarBinding binding;
    
    // region # Override Fragment class's method.
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_index_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // Stored in the base class field before updateState runs, because updateState does nothing
        // while view is null.
        view = binding.getRoot();
        updateState();
        
        return binding.getRoot();
    }
    
    // endregion
    
    // region # Override BaseFragment class's method.
    
    @Override
    public void updateState() {
        // Guards calls made before onCreateView, when no view exists yet.
        if (view == null) {
            return;
        }
        
        TextView titleView = view.findViewById(R.id.title);
        {
            // The title is a fixed resource, so repeated calls always set the same text.
            titleView.setText(R.string.title_for_navigation_settings);
        }
    }
    
    // endregion
}

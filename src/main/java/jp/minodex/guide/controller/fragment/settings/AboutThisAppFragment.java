/*
 * Inflates the about-this-app screen with data binding, gives the layout the shared StyleManager
 * instance, stores the root in the inherited view field and then applies the base class's
 * main-state update.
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
import jp.minodex.guide.databinding.FragmentAboutThisAppBinding;
import jp.minodex.java.ui.model.StyleManager;

public class AboutThisAppFragment extends AboutThisAppBaseFragment {
    private static final String TAG = "AboutThisAppFragment";

    private FragmentAboutThisAppBinding binding;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_this_app, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // The root is stored before updateState runs so the state update is made against the
        // layout just inflated.
        view = binding.getRoot();
        updateState();
        return view;
    }

    public void updateState() {
        updateAsMainState();
    }
}

/*
 * Inflates the fake-location layout, hands it the shared StyleManager, and stores the root in the
 * inherited view field. Every state refresh, including the one made at creation, is delegated to
 * the base class's updateAsMainState.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentFakeLocationBinding;
import jp.minodex.java.ui.model.StyleManager;

public class FakeLocationFragment extends FakeLocationBaseFragment {
    static private final String TAG = "FakeLocationFragment";

    private FragmentFakeLocationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fake_location, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        // The root is stored before updateState so that the base class's update can reach the
        // inflated views.
        view = binding.getRoot();

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }
}

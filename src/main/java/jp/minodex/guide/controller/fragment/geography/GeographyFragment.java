/*
 * Inflates the geography screen, which hosts the list and the navigation bar as child fragments,
 * and hands both of them the arguments it was given before it refreshes its own state.
 */
package jp.minodex.guide.controller.fragment.geography;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentGeographyBinding;
import jp.minodex.java.ui.model.StyleManager;

public class GeographyFragment extends GeographyBaseFragment {

    private static final String TAG = GeographyFragment.class.getSimpleName();

    private FragmentGeographyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geography, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // Next, the child list and navigation bar fragments, which the inflated layout hosts under
        // R.id.list and R.id.navigation_bar, get this fragment's own arguments, so both read the
        // same "item" in their onResume. If either child is absent, requireNonNull throws.
        view = binding.getRoot();
        ((GeographyListFragment)Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.list))).setArguments(getArguments());
        ((GeographyNavigationBarFragment)Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.navigation_bar))).setArguments(getArguments());
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }

}

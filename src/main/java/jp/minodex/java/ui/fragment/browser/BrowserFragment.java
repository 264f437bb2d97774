/*
 * Hosts the browser screen: it inflates a layout bound to the shared StyleManager and hands its
 * own arguments bundle to the page fragment embedded in that layout, so the page can load the
 * given URL or HTML. Its updateState only delegates to the base class's main-state update.
 */
package jp.minodex.java.ui.fragment.browser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.databinding.FragmentBrowserBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * This class is for showing browser(= navigation bar + page view)
 */
public class BrowserFragment extends BrowserBaseFragment {
    private static final String TAG = BrowserFragment.class.getSimpleName();
    private FragmentBrowserBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        if (getArguments() != null) {
            Log.e(TAG, "onCreateView: url_string: " + getArguments().getString("url_string", null));
            Log.e(TAG, "onCreateView: content_string: " + getArguments().getString("content_string", null));
        }
        // pass the arguments on to the child page fragment
        BrowserPageFragment fragment = (BrowserPageFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.page));
        // Setting the bundle calls BrowserPageFragment.setArguments, which reruns its updateState.
        // If no child fragment sits under R.id.page, requireNonNull throws instead.
        fragment.setArguments(getArguments());
        return view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }
}

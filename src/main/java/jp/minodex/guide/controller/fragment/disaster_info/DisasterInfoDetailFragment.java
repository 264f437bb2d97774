/*
 * Shows one disaster information item through two child fragments that the layout places by id: a
 * web view and a navigation bar. onCreateView passes this fragment's own arguments to both
 * children, so they read the same key and position, and updateState only applies the base class
 * main state.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailBinding;
import jp.minodex.java.ui.model.StyleManager;

public class DisasterInfoDetailFragment extends DisasterInfoDetailBaseFragment {
    private static final String TAG = DisasterInfoDetailFragment.class.getSimpleName();
    private FragmentDisasterInfoDetailBinding binding;

    public DisasterInfoDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_detail, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();
        // NOTE: 子Fragmentに引数を渡す
        DisasterInfoDetailWebViewFragment webViewFragment = (DisasterInfoDetailWebViewFragment)
                Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.web_view);
        // requireNonNull throws if the layout has no child fragment with this id.
        Objects.requireNonNull(webViewFragment).setArguments(getArguments());
        DisasterInfoDetailNavigationBarFragment navigationBarFragment = (DisasterInfoDetailNavigationBarFragment)
                Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar);
        Objects.requireNonNull(navigationBarFragment).setArguments(getArguments());
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }
}

/*
 * Hosts the monument screen, made of a list child fragment and a navigation bar child fragment,
 * both declared in this layout. After inflating, it hands its own arguments Bundle to both
 * children, so they work from the same shelter data, then refreshes through the base class's
 * main-state handling.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMonumentBinding;
import jp.minodex.java.ui.model.StyleManager;

public class MonumentFragment extends MonumentBaseFragment {
    private static final String TAG = MonumentFragment.class.getSimpleName();
    private FragmentMonumentBinding binding;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monument, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();
        
        // Both children must be in the inflated layout under these ids, or requireNonNull throws.
        // They get the same arguments Bundle, from which the list fragment reads "shelter" in
        // onResume.
        Objects.requireNonNull(((MonumentListFragment) Objects.requireNonNull(
                this.getChildFragmentManager().findFragmentById(R.id.list))
        )).setArguments(getArguments());
        Objects.requireNonNull(((MonumentNavigationBarFragment) Objects.requireNonNull(
                this.getChildFragmentManager().findFragmentById(R.id.navigation_bar))
        )).setArguments(getArguments());
        
        this.updateState();
        return this.view;
    }
    
    @Override
    public void updateState() {
        // Delegates to the base class's main-state handling.
        updateAsMainState();
    }
}

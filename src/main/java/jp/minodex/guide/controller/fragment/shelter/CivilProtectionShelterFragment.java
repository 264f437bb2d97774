/*
 * Hosts the civil-protection shelter screen, made of a list child fragment and a navigation bar
 * child fragment, both declared in this layout. After inflating, it hands its own arguments Bundle
 * to both children, so they read the same shelter data. Both updateState and a change in network
 * state lead to updateAsMainState.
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
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterBinding;
import jp.minodex.java.ui.model.StyleManager;

public class CivilProtectionShelterFragment extends CivilProtectionShelterBaseFragment {
    private static final String TAG = CivilProtectionShelterFragment.class.getSimpleName();
    private FragmentCivilProtectionShelterBinding binding;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_civil_protection_shelter, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();
        
        // The children are found by their layout ids right after inflation. If either is missing,
        // requireNonNull throws. Both get the same arguments Bundle; the navigation bar reads
        // "shelter" from it in onResume.
        Objects.requireNonNull(((CivilProtectionShelterListFragment) Objects.requireNonNull(
                this.getChildFragmentManager().findFragmentById(R.id.list))
        )).setArguments(getArguments());
        Objects.requireNonNull(((CivilProtectionShelterNavigationBarFragment) Objects.requireNonNull(
                this.getChildFragmentManager().findFragmentById(R.id.navigation_bar))
        )).setArguments(getArguments());
        
        this.updateState();
        return this.view;
    }
    
    @Override
    public void updateState() {
        // All state updates are delegated to the base class's main-state handling.
        updateAsMainState();
    }
    
    @Override
    public void updateStateByNetworkState() {
        // A change in network state is handled as an ordinary state refresh.
        updateState();
    }
}

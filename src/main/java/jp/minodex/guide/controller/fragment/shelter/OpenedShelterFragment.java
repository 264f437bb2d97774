/*
 * Hosts the opened-shelter screen, which is made of two child fragments: a list and a navigation
 * bar. It finds them by ID in the child fragment manager and passes each one the arguments this
 * fragment received. All state refreshes, including network-state changes, go through
 * updateAsMainState.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOpenedShelterBinding;
import jp.minodex.java.ui.model.StyleManager;

public class OpenedShelterFragment extends OpenedShelterBaseFragment {
    private static final String TAG = OpenedShelterFragment.class.getSimpleName();
    private FragmentOpenedShelterBinding binding;
    public OpenedShelterFragment(){}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_opened_shelter, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();

        // Both children must already exist under these IDs once the layout is inflated.
        // requireNonNull turns a missing child into a NullPointerException here.
        OpenedShelterListFragment openedShelterListFragment = (OpenedShelterListFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.list);
        // The list and the navigation bar both receive this fragment's arguments, so each reads
        // the same keys.
        Objects.requireNonNull(openedShelterListFragment).setArguments(getArguments());

        OpenedShelterNavigationBarFragment openedShelterNavigationBarFragment = (OpenedShelterNavigationBarFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar);
        Objects.requireNonNull(openedShelterNavigationBarFragment).setArguments(getArguments());

        updateState();
        return this.view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }

    @Override
    public void updateStateByNetworkState() {
        // A network-state change gets no separate handling and simply reruns the full state
        // update.
        updateState();
    }
}

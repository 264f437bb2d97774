/*
 * Hosts a waypoint screen made of a map child fragment and a navigation-bar child fragment, and
 * passes both of them the arguments this fragment received.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointBinding;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderWaypointFragment extends PersonFinderWaypointBaseFragment {
    private static final String TAG = "PersonFinderWaypointFragment";
    
    private FragmentPersonFinderWaypointBinding binding;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_waypoint, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
    
        // The child fragments are declared in the layout and looked up by id right after
        // inflation; requireNonNull throws if either is absent.
        PersonFinderWaypointMapFragment mapFragment = (PersonFinderWaypointMapFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.map));
        // The map and navigation bar get the same Bundle, so both read the same values.
        mapFragment.setArguments(getArguments());
        
        PersonFinderWaypointNavigationBarFragment navigationBarFragment = (PersonFinderWaypointNavigationBarFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.navigation_bar));
        navigationBarFragment.setArguments(getArguments());
        
        updateState();
        
        return view;
    }
    
    /**
     * Delegates to updateAsMainState from the base class.
     */
    @Override public void updateState() {
        updateAsMainState();
    }
}

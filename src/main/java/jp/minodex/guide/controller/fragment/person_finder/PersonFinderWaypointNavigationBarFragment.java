/*
 * Top bar of the waypoint map screen: it shows a fixed title and turns back and close button taps
 * into WillBack and WillClose events. These events are sent to the host activity, which must
 * implement PersonFinderWaypointListener. updateState rebinds the title and listeners each time it
 * runs.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointNavigationBarBinding;
import jp.minodex.guide.event.PersonFinderWaypointEvent;
import jp.minodex.guide.event.PersonFinderWaypointListener;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderWaypointNavigationBarFragment extends PersonFinderWaypointBaseFragment {
    private static final String TAG = PersonFinderWaypointNavigationBarFragment.class.getSimpleName();

    //ui
    private FragmentPersonFinderWaypointNavigationBarBinding binding;

    public PersonFinderWaypointNavigationBarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_waypoint_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Runs after view is assigned, because updateState returns early while view is null.
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        // Title text is fixed and does not depend on any person data.
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.title_for_person_finder_detail_last_known_location);
        //back button
        Button backButton = view.findViewById(R.id.back_button);
        // The activity is cast when the button is tapped, not at creation, so a host without the
        // listener fails only on the tap. Setting the listener again on a later updateState
        // replaces the previous one.
        backButton.setOnClickListener(view -> {
            ((PersonFinderWaypointListener) requireActivity()).onDispatchEvent(PersonFinderWaypointEvent.WillBack);
        });
        //close button
        Button closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> {
            ((PersonFinderWaypointListener) requireActivity()).onDispatchEvent(PersonFinderWaypointEvent.WillClose);
        });
    }
}

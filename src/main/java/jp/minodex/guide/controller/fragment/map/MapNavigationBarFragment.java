/*
 * Shows the map's navigation bar, titled from a shelter object and carrying close and "another
 * search" buttons that send map events to the hosting activity. onCreateView inflates the
 * data-bound layout and stores its root in the inherited view field. onResume reloads the shelter
 * from Temporary using the "key" argument, then calls updateState, which rewrites the title and
 * both click handlers. The "another search" button is enabled only while DeviceNetwork reports
 * Online, checked at each updateState.
 */
package jp.minodex.guide.controller.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapNavigationBarBinding;
import jp.minodex.guide.event.MapEvent;
import jp.minodex.guide.event.MapListener;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class MapNavigationBarFragment extends MapBaseFragment {
    private static final String TAG = "MapNavigationBarFragment";

    private FragmentMapNavigationBarBinding binding;
    /**
     * Stays null when the fragment has no arguments, in which case the default search title is
     * shown.
     */
    private JSONWrapper shelter;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments() != null) {
            String key = getArguments().getString("key", null);
            // Reloaded on every resume, so an object replaced under the same key is picked up when
            // the fragment returns.
            this.shelter = Temporary.getObject(requireContext(), key);
        }

        updateState();
    }

    @Override
    public void updateState() {
        // The view is set only in onCreateView, so earlier calls do nothing.
        if (view == null) {
            return;
        }

        ((TextView)view.findViewById(R.id.title)).setText(R.string.title_for_map_search);

        // The default title is set first, so a shelter without a "title" shows the search title
        // rather than an earlier shelter's title.
        if (shelter != null && shelter.getStr("title", null) != null) {
            ((TextView)view.findViewById(R.id.title)).setText(shelter.getStr("title"));
        }

        ((Button)view.findViewById(R.id.close_button)).setOnClickListener((view) -> ((MapListener)requireActivity()).onDispatchEvent(MapEvent.WillClose));
        ((Button)view.findViewById(R.id.another_search_button)).setOnClickListener((view) -> ((MapListener)requireActivity()).onDispatchEvent(MapEvent.WillPresentAnotherSearch));
        ((Button)view.findViewById(R.id.another_search_button)).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
    }
}

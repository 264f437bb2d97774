/*
 * Shows the fake-location search field and forwards each submitted query as a WillSearch event
 * through the inherited listener. updateState attaches the query listener once the view exists,
 * and onCreateView calls it right after inflation.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentFakeLocationSearchBarBinding;
import jp.minodex.guide.event.FakeLocationEvent;
import jp.minodex.java.ui.model.StyleManager;

public class FakeLocationSearchBarFragment extends FakeLocationBaseFragment {
    @SuppressWarnings("unused")
    private final static String TAG = FakeLocationSearchBarFragment.class.getSimpleName();
    private FragmentFakeLocationSearchBarBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fake_location_search_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        SearchView searchBar = view.findViewById(R.id.search);
        // A new query listener replaces the old one on each updateState, so a submit never
        // dispatches twice.
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Only a submit dispatches, and the query string s is passed on unchanged.
                listener.onDispatchEvent(FakeLocationEvent.WillSearch, s);
                // Returning false means the listener has not claimed the event, so SearchView may
                // still run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Text edits are ignored, so no search runs on each keystroke.
                return false;
            }
        });
    }
}

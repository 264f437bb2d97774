/*
 * Shows the search screen's title bar and sends taps on its close button to the host activity as a
 * WillClose event.
 */
package jp.minodex.guide.controller.fragment.person_finder;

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
import jp.minodex.guide.databinding.FragmentPersonFinderSearchNavigationBarBinding;
import jp.minodex.guide.event.PersonFinderSearchEvent;
import jp.minodex.guide.event.PersonFinderSearchListener;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderSearchNavigationBarFragment extends PersonFinderSearchBaseFragment {
    private static final String TAG = "PersonFinderSearchNavigationBarFragment";
    
    private FragmentPersonFinderSearchNavigationBarBinding binding;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework attaches the returned view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_search_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        
        updateState();
        
        return view;
    }
    
    /**
     * Sets the title and replaces the click listener each time, so calling it again has no further
     * effect.
     */
    @Override public void updateState() {
        if (view == null) {
            return;
        }
        
        TextView titleLabel = view.findViewById(R.id.title);
        titleLabel.setText(R.string.title_for_person_finder_search);
        
        Button closeButton = view.findViewById(R.id.close_button);
        // The host activity must implement PersonFinderSearchListener; otherwise the cast fails
        // when the button is tapped.
        closeButton.setOnClickListener(v -> ((PersonFinderSearchListener) requireActivity()).onDispatchEvent(PersonFinderSearchEvent.WillClose));
    }
}

/*
 * Shows the fake-location screen's title bar and turns its close button into a WillClose event
 * sent to the hosting activity. onCreateView assigns the shared view field before it calls
 * updateState, because updateState returns early while view is null.
 */
package jp.minodex.guide.controller.fragment.settings;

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
import jp.minodex.guide.databinding.FragmentFakeLocationNavigationBarBinding;
import jp.minodex.guide.event.FakeLocationEvent;
import jp.minodex.guide.event.FakeLocationListener;
import jp.minodex.java.ui.model.StyleManager;

public class FakeLocationNavigationBarFragment extends FakeLocationBaseFragment {
    @SuppressWarnings("unused")
    private final static String TAG = FakeLocationNavigationBarFragment.class.getSimpleName();
    private FragmentFakeLocationNavigationBarBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fake_location_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return binding.getRoot();
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        // Sets the title text on every update.
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.title_for_about_this_app_row_of_debug_fake_location);

        Button closeButton = view.findViewById(R.id.close_button);
        // The host activity must implement FakeLocationListener, or the cast throws
        // ClassCastException when the button is pressed. Calling updateState again only replaces
        // the click listener.
        closeButton.setOnClickListener(view -> ((FakeLocationListener)requireActivity()).onDispatchEvent(FakeLocationEvent.WillClose));
    }
}

/*
 * Shows the home-setting screen's title bar and turns its close button into a WillClose event sent
 * to the hosting activity. onCreateView assigns the shared view field before it calls updateState,
 * because updateState returns early while view is null.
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
import jp.minodex.guide.databinding.FragmentMyHomeSettingNavigationBarBinding;
import jp.minodex.guide.event.MyHomeSettingEvent;
import jp.minodex.guide.event.MyHomeSettingListener;
import jp.minodex.java.ui.model.StyleManager;

public class MyHomeSettingNavigationBarFragment extends MyHomeSettingBaseFragment {
    @SuppressWarnings("unused")
    private final static String TAG = MyHomeSettingNavigationBarFragment.class.getSimpleName();
    private FragmentMyHomeSettingNavigationBarBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_home_setting_navigation_bar, container, false);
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

        TextView title = view.findViewById(R.id.title);
        // Sets the title text on every update.
        title.setText(R.string.title_for_other_setting_row_of_my_home);

        Button closeButton = view.findViewById(R.id.close_button);
        // The host activity must implement MyHomeSettingListener, or the cast throws
        // ClassCastException when the button is pressed. Calling updateState again only replaces
        // the click listener.
        closeButton.setOnClickListener(view -> ((MyHomeSettingListener)requireActivity()).onDispatchEvent(MyHomeSettingEvent.WillClose));
    }
}

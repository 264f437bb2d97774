/*
 * Shows the push notification settings title and wires the close button. Tapping close tells the
 * host activity, through PushNotificationSettingListener, that the screen will close.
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
import jp.minodex.guide.databinding.FragmentPushNotificationSettingNavigationBarBinding;
import jp.minodex.guide.event.PushNotificationSettingEvent;
import jp.minodex.guide.event.PushNotificationSettingListener;
import jp.minodex.java.ui.model.StyleManager;

public class PushNotificationSettingNavigationBarFragment
    extends PushNotificationSettingBaseFragment {
    private static final String TAG = "PushNotificationSettingNavigationBarFragment";

    private FragmentPushNotificationSettingNavigationBarBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_push_notification_setting_navigation_bar,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        // Nothing to update before onCreateView has produced a view.
        if (view == null) {
            return;
        }

        TextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setText(R.string.title_for_setting_of_push_notification);

        Button closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(_view -> {
            // The host activity must implement PushNotificationSettingListener, or this cast
            // throws on tap.
            PushNotificationSettingListener listener = (PushNotificationSettingListener) requireActivity();
            listener.onDispatchEvent(PushNotificationSettingEvent.WillClose);
        });
    }
}

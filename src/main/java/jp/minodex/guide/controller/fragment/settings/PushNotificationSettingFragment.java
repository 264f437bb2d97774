/*
 * Inflates the push notification settings layout, gives it the shared StyleManager, and stores its
 * root in the inherited view field. Refreshing is left entirely to the base class's
 * updateAsMainState, which is called once during view creation and again on every updateState
 * call.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPushNotificationSettingBinding;
import jp.minodex.java.ui.model.StyleManager;

public class PushNotificationSettingFragment extends PushNotificationSettingBaseFragment {

    private static final String TAG = "PushNotificationSettingFragment";

    private FragmentPushNotificationSettingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_notification_setting, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Called only after view is assigned, so the base class's update has a layout to work on.
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }
}

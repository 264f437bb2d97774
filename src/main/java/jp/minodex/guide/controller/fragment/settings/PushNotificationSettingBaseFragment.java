/*
 * Captures the host as a PushNotificationSettingListener when the fragment attaches: super runs
 * first, then the instanceof check throws for any other context, and only after that check is
 * listener assigned.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.PushNotificationSettingListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the push notification settings screens. The host must implement
 * PushNotificationSettingListener, or attaching fails.
 */
public abstract class PushNotificationSettingBaseFragment extends BaseFragment {
    /**
     * Set in onAttach(Context) and read by subclasses in this package; null before that.
     */
    PushNotificationSettingListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof PushNotificationSettingListener)) {
            throw new RuntimeException(context + " must implement PushNotificationSettingListener");
        }
        listener = (PushNotificationSettingListener) context;
    }
}

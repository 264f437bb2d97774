/*
 * Lets subclasses call back to the host: onAttach(Context) rejects a context that is not a
 * RadioAreaSettingListener with a RuntimeException naming it, and otherwise stores it in listener.
 * The Activity overload only calls super.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.RadioAreaSettingListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the radio area settings screens. The host must implement RadioAreaSettingListener, or
 * attaching fails.
 */
public abstract class RadioAreaSettingBaseFragment extends BaseFragment {
    /**
     * Package-private; null until the fragment has attached.
     */
    RadioAreaSettingListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof RadioAreaSettingListener)) {
            throw new RuntimeException(context + " must implement RadioAreaSettingListener");
        }
        listener = (RadioAreaSettingListener) context;
    }
}

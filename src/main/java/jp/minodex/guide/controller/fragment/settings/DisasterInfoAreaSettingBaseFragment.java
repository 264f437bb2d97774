/*
 * Gives the disaster info area settings subclasses a host reference. onAttach(Context) checks the
 * context's type, then stores it, so subclasses can send their settings events to the hosting
 * activity.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DisasterInfoAreaSettingListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the disaster info area settings screens. The host must implement
 * DisasterInfoAreaSettingListener, or attaching fails.
 */
public abstract class DisasterInfoAreaSettingBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    DisasterInfoAreaSettingListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof DisasterInfoAreaSettingListener)) {
            throw new RuntimeException(context + " must implement DisasterInfoAreaSettingListener");
        }
        listener = (DisasterInfoAreaSettingListener) context;
    }
}

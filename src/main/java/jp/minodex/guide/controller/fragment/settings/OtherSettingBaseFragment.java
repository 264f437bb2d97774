/*
 * Ties each fragment to its host: on attach the context is tested against OtherSettingListener
 * and, if it passes, stored cast in listener, through which subclasses report to the host.
 * onAttach(Activity) adds nothing beyond super.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.OtherSettingListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the other settings screens. The host must implement OtherSettingListener, or attaching
 * fails.
 */
public abstract class OtherSettingBaseFragment extends BaseFragment {
    /**
     * Null until attach; package-private so subclasses in the same package can use it.
     */
    OtherSettingListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof OtherSettingListener)) {
            throw new RuntimeException(context + " must implement OtherSettingListener");
        }
        listener = (OtherSettingListener) context;
    }
}

/*
 * Resolves the host as the settings index listener at attach time: after super.onAttach, an
 * instanceof check throws on a host that lacks SettingsIndexListener, and the cast host is saved
 * in listener for subclasses.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.SettingsIndexListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the settings index screens. The host must implement SettingsIndexListener, or attaching
 * fails.
 */
public abstract class SettingsIndexBaseFragment extends BaseFragment {
    /**
     * Null before attach; visible to subclasses in this package.
     */
    SettingsIndexListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof SettingsIndexListener)) {
            throw new RuntimeException(context + " must implement SettingsIndexListener");
        }
        listener = (SettingsIndexListener) context;
    }
}

/*
 * Gives launch subclasses their host. onAttach(Context) checks the context's type and stores it,
 * so the subclass can report its events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.launch;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.LaunchListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the launch screen. The host must implement LaunchListener, or attaching fails.
 */
public abstract class LaunchBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) has run; package-private, so subclasses in this package reach
     * the host through it.
     */
    LaunchListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof LaunchListener)) {
            throw new RuntimeException(context + " must implement LaunchListener");
        }
        listener = (LaunchListener) context;
    }
}

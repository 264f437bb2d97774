/*
 * Gives about-this-app subclasses a host reference. onAttach(Context) checks the context's type,
 * then stores it, so subclasses can send their events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.AboutThisAppListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the about this app screens. The host must implement AboutThisAppListener, or attaching
 * fails.
 */
public abstract class AboutThisAppBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    AboutThisAppListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof AboutThisAppListener)) {
            throw new RuntimeException(context + " must implement AboutThisAppListener");
        }
        listener = (AboutThisAppListener) context;
    }
}

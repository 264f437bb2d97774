/*
 * On attach, checks the host context for MonumentListener and throws a RuntimeException carrying
 * the context's string if it is missing. Otherwise it stores the host in listener for subclasses
 * to call; onAttach(Activity) only defers to super.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.MonumentListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the monument screens. The host must implement MonumentListener, or attaching fails.
 */
public abstract class MonumentBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) runs.
     */
    MonumentListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof MonumentListener)) {
            throw new RuntimeException(context + " must implement MonumentListener");
        }
        listener = (MonumentListener) context;
    }
}

/*
 * Gives fake location subclasses a host reference. onAttach(Context) checks the context's type,
 * then stores it, so subclasses can send their events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.FakeLocationListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the fake location screens. The host must implement FakeLocationListener, or attaching
 * fails.
 */
public abstract class FakeLocationBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    FakeLocationListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof FakeLocationListener)) {
            throw new RuntimeException(context + " must implement FakeLocationListener");
        }
        listener = (FakeLocationListener) context;
    }
}

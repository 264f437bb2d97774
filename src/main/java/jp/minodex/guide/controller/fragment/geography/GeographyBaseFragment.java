/*
 * Gives region and shelter list subclasses a host reference. onAttach(Context) checks the
 * context's type and keeps it, so subclasses can send their events up to the activity.
 */
package jp.minodex.guide.controller.fragment.geography;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.GeographyListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the region and shelter list screens. The host must implement GeographyListener, or
 * attaching fails.
 */
public abstract class GeographyBaseFragment extends BaseFragment {
    /**
     * Null before onAttach(Context); package-private, so subclasses in this package call the host
     * through it.
     */
    GeographyListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof GeographyListener)) {
            throw new RuntimeException(context + " must implement GeographyListener");
        }
        listener = (GeographyListener) context;
    }
}

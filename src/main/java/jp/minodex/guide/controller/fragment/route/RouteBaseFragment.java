/*
 * Gives route subclasses their host. onAttach(Context) checks the context's type and keeps it, so
 * subclasses can send route events up to the activity.
 */
package jp.minodex.guide.controller.fragment.route;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.RouteListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the route screens. The host must implement RouteListener, or attaching fails.
 */
public abstract class RouteBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) has run; package-private, so subclasses in this package reach
     * the host through it.
     */
    RouteListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof RouteListener)) {
            throw new RuntimeException(context + " must implement RouteListener");
        }
        listener = (RouteListener) context;
    }
}

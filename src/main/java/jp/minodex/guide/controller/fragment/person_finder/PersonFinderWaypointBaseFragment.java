/*
 * Gives person finder waypoint subclasses a host reference. onAttach(Context) checks the context's
 * type, then stores it, so subclasses can pass waypoint events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.PersonFinderWaypointListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the person finder waypoint screens. The host must implement
 * PersonFinderWaypointListener, or attaching fails.
 */
public abstract class PersonFinderWaypointBaseFragment extends BaseFragment {
    /**
     * Null before onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    PersonFinderWaypointListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof PersonFinderWaypointListener)) {
            throw new RuntimeException(context + " must implement PersonFinderWaypointListener");
        }
        listener = (PersonFinderWaypointListener) context;
    }
}

/*
 * Gives person finder enrol subclasses a host reference. onAttach(Context) checks the context's
 * type, then stores it, so subclasses can pass enrol events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.PersonFinderEnrollListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the person finder enrol screens. The host must implement PersonFinderEnrollListener, or
 * attaching fails.
 */
public abstract class PersonFinderEnrollBaseFragment extends BaseFragment {
    /**
     * Null before onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    PersonFinderEnrollListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof PersonFinderEnrollListener)) {
            throw new RuntimeException(context + " must implement PersonFinderEnrollListener");
        }
        listener = (PersonFinderEnrollListener) context;
    }
}

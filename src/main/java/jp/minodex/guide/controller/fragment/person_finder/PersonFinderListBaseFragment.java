/*
 * Gives person finder result subclasses a host reference. onAttach(Context) checks the context's
 * type, then stores it, so subclasses can pass list events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.PersonFinderListListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the person finder result screens. The host must implement PersonFinderListListener, or
 * attaching fails.
 */
public abstract class PersonFinderListBaseFragment extends BaseFragment {
    /**
     * Null before onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    PersonFinderListListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof PersonFinderListListener)) {
            throw new RuntimeException(context + " must implement PersonFinderListListener");
        }
        listener = (PersonFinderListListener) context;
    }
}

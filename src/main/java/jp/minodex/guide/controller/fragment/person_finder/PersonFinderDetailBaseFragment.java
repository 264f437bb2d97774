/*
 * Gives person finder detail subclasses a host reference. onAttach(Context) checks the context's
 * type, then stores it, so subclasses can send detail events to the activity that holds them.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.PersonFinderDetailListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the person finder detail screens. The host must implement PersonFinderDetailListener,
 * or attaching fails.
 */
public abstract class PersonFinderDetailBaseFragment extends BaseFragment {
    /**
     * Null before onAttach(Context) runs; package-private, so subclasses in this package call the
     * host through it.
     */
    PersonFinderDetailListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof PersonFinderDetailListener)) {
            throw new RuntimeException(context + " must implement PersonFinderDetailListener");
        }
        listener = (PersonFinderDetailListener) context;
    }
}

/*
 * Builds the navigation bar for the person-finder enrollment screen. onCreateView inflates a
 * data-bound layout, gives it the shared StyleManager, stores the root in the inherited view field
 * and then calls updateState to fill it. updateState sets the title and wires the cancel and edit
 * buttons. A click casts the host activity to PersonFinderEnrollListener and dispatches WillClose
 * or WillPresentEdit, so a host that does not implement that listener fails with a
 * ClassCastException on the first click.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollNavigationBarBinding;
import jp.minodex.guide.event.PersonFinderEnrollEvent;
import jp.minodex.guide.event.PersonFinderEnrollListener;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderEnrollNavigationBarFragment extends PersonFinderEnrollBaseFragment {
    private static final String TAG = "PersonFinderEnrollNavigationBarFragment";
    private FragmentPersonFinderEnrollNavigationBarBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_enroll_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // view must be set before updateState runs, because updateState does nothing while view is
        // null.
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        // Called before onCreateView has set view, there is nothing to fill yet.
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_person_finder_enroll);
        ((Button) view.findViewById(R.id.cancel_button)).setOnClickListener(view1 -> ((PersonFinderEnrollListener)requireActivity()).onDispatchEvent(PersonFinderEnrollEvent.WillClose));
        ((Button) view.findViewById(R.id.edit_button)).setOnClickListener(view1 -> ((PersonFinderEnrollListener)requireActivity()).onDispatchEvent(PersonFinderEnrollEvent.WillPresentEdit));
    }
}

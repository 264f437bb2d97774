/*
 * Drives the navigation bar of the person finder edit screen. It inflates the bar through data
 * binding and keeps the save button's enabled state in step with the edit data source's can-save
 * LiveData. It wires cancel and save to close events sent to the hosting activity, which must
 * implement PersonFinderEditListener or a click throws ClassCastException. Save stores the edit
 * through the data source and then sends the close event, together with a flag captured when the
 * view was created.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEditNavigationBarBinding;
import jp.minodex.guide.event.PersonFinderEditEvent;
import jp.minodex.guide.event.PersonFinderEditListener;
import jp.minodex.guide.model.person_finder.PersonFinderEditDataSource;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderEditNavigationBarFragment extends PersonFinderEditBaseFragment {

    private static final String TAG = "PersonFinderEditNavigationBarFragment";
    private FragmentPersonFinderEditNavigationBarBinding binding;
    /**
     * Set once per view creation: true when enrollment was not possible at that moment. It is sent
     * with the close event after a save.
     */
    private boolean willLaunchEnrollAfterEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read before any editing happens, so a save made later in this view does not change the
        // flag.
        willLaunchEnrollAfterEdit = !PersonFinderEnrollDataSource.canEnroll();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_edit_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        // The observer is bound to the view lifecycle owner, so the button stops receiving
        // can-save updates once the view is destroyed.
        Observer<Boolean> canSave = ((Button) view.findViewById(R.id.save_button))::setEnabled;
        PersonFinderEditDataSource.getInstance().getCanSave().observe(getViewLifecycleOwner(), canSave);

        updateState();

        return this.view;
    }

    @Override
    public void updateState() {

        // Nothing can be wired before onCreateView has set the view.
        if (this.view == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_person_finder_edit);
        ((Button) view.findViewById(R.id.cancel_button)).setOnClickListener(v ->
                ((PersonFinderEditListener) requireActivity()).onDispatchEvent(PersonFinderEditEvent.WillClose));

        ((Button) view.findViewById(R.id.save_button)).setOnClickListener(v -> {
            // Saving runs before the close event is dispatched, so the edit is already stored when
            // the activity handles WillClose.
            PersonFinderEditDataSource.getInstance().save();
            ((PersonFinderEditListener) requireActivity()).onDispatchEvent(PersonFinderEditEvent.WillClose, willLaunchEnrollAfterEdit);
        });

    }

}

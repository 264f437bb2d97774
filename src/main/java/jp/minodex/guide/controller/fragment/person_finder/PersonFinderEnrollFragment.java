/*
 * Hosts the enrollment screen. It inflates a layout holding the list and navigation bar child
 * fragments, hands both of them this fragment's own arguments, and then refreshes through the base
 * class's main-state update.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollBinding;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderEnrollFragment extends PersonFinderEnrollBaseFragment {

    private static final String TAG = "PersonFinderEnrollFragment";
    private FragmentPersonFinderEnrollBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_enroll, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();
        // Both children are looked up by id in the child fragment manager, and requireNonNull
        // throws if the layout lacks either one. The list fragment reads its shelter key from
        // these forwarded arguments.
        Objects.requireNonNull((PersonFinderEnrollListFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.list))
                .setArguments(getArguments());

        Objects.requireNonNull((PersonFinderEnrollNavigationBarFragment) Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar))
                .setArguments(getArguments());

        updateState();

        return this.view;
    }

    @Override
    public void updateState() {

        updateAsMainState();

    }
}

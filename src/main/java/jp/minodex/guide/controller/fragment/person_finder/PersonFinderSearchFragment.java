/*
 * Hosts the main layout of the person-finder search screen. onCreateView inflates the data-bound
 * layout, gives it the shared StyleManager, stores the root in the inherited view field and then
 * calls updateState. updateState leaves all refresh work to the base class.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderSearchBinding;
import jp.minodex.java.ui.model.StyleManager;

public class PersonFinderSearchFragment extends PersonFinderSearchBaseFragment {
    private static final String TAG = "PersonFinderSearchFragment";

    private FragmentPersonFinderSearchBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_search, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // Assigned before updateState so the inherited refresh logic works on the new root.
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        // No screen-specific state; the inherited updateAsMainState does the full refresh.
        updateAsMainState();
    }
}

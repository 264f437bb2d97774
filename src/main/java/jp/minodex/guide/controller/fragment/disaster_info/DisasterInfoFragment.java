/*
 * Hosts the disaster information screen, whose child category fragment sits at R.id.category, and
 * forwards refresh and scroll requests to it. updateState(int) hands a selected position to that
 * child as its "position" argument, then calls updateAsMainState like the plain updateState.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoBinding;
import jp.minodex.java.ui.model.StyleManager;

public class DisasterInfoFragment extends DisasterInfoBaseFragment {
    private static final String TAG = DisasterInfoFragment.class.getSimpleName();

    private FragmentDisasterInfoBinding binding;

    /*
    | View
     */
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        this.view = this.binding.getRoot();

        // Refreshes once the root view is assigned.
        this.updateState();

        return this.view;
    }

    @Override
    public void updateState() {
        this.updateAsMainState();
    }

    public void updateState(final int selectedPosition) {
        /*
        | Prepare with the arguments
         */
        final Bundle bundle = new Bundle();
        bundle.putInt("position", selectedPosition);
        // Throws NullPointerException when no fragment is attached under R.id.category, unlike
        // scrollUp, which returns quietly in that case.
        Objects.requireNonNull(
                (DisasterInfoCategoryFragment)Objects.requireNonNull(
                        this.getChildFragmentManager()
                ).findFragmentById(R.id.category)
        ).setArguments(bundle);

        this.updateAsMainState();
    }

    public void scrollUp() {
        final DisasterInfoCategoryFragment fragment = (DisasterInfoCategoryFragment)Objects.requireNonNull(
                this.getChildFragmentManager()
        ).findFragmentById(R.id.category);
        // Returns quietly when the child fragment is not attached yet.
        if (fragment == null) {
            return;
        }

        fragment.scrollUp();
    }
}

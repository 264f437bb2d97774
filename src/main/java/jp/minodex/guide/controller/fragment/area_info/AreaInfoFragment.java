/*
 * Top-level area-info fragment. It inflates its layout, delegates updateState to
 * updateAsMainState, and forwards scrollUp to the AreaInfoListFragment child under R.id.list. It
 * attaches only to hosts that implement the three listeners its base class requires.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoBinding;
import jp.minodex.java.ui.model.StyleManager;

public class AreaInfoFragment extends AreaInfoBaseFragment {

	private static final String TAG = "AreaInfoFragment";

	private FragmentAreaInfoBinding binding;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info, container, false);

		binding.setStyleManager(StyleManager.getInstance());

		view = binding.getRoot();

		updateState();

        return view; }
	@Override public void updateState() { updateAsMainState(); }

	//### actions
	public void scrollUp() {
		var listFragment = (AreaInfoListFragment)Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.list);
		// Does nothing when no fragment is registered under R.id.list.
		if (listFragment == null) { return; }
		listFragment.scrollUp(); }

}

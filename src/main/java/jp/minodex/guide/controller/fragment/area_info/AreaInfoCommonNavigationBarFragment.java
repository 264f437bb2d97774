/*
 * Fills the navigation bar of the common area-info screen from the "item" JSON in its arguments.
 * The title is the item's "category" or a default string, and the back button sends WillBack to
 * the host activity. A translate button takes the spacer's place only when the language is not
 * Japanese and the parent is an AreaInfoCommonFragment. The button calls the parent's translate().
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonNavigationBarBinding;
import jp.minodex.guide.event.AreaInfoCommonEvent;
import jp.minodex.guide.event.AreaInfoCommonListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaInfoCommonNavigationBarFragment extends AreaInfoCommonBaseFragment {
	private static final String TAG = "AreaInfoCommonNavigationBarFragment";

	private FragmentAreaInfoCommonNavigationBarBinding binding;

	private JSONWrapper current;
	private String title;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info_common_navigation_bar, container, false);

		binding.setStyleManager(StyleManager.getInstance());

		view = binding.getRoot();

		updateState();

		return view; }
	/**
	 * The host activity is cast to AreaInfoCommonListener when back is tapped, so it must
	 * implement that interface.
	 */
	@Override public void updateState() {
		if (view == null) { return; }

		// The default title is kept when there is no item, no "category" key, or JSON that cannot
		// be parsed.
		title = getString(R.string.title_for_navigation_area_info);
		if (getArguments() != null) {
			var item = getArguments().getString("item", null);
			if (item != null) {
				try {
					current = new JSONWrapper(new JSONObject(item));
					title = current.getStr("category", title);
				} catch (JSONException e) { Log.e(TAG, "onResume: ", e); } } }

		((TextView)view.findViewById(R.id.title)).setText(title);

		((Button)view.findViewById(R.id.back_button)).setOnClickListener(v -> {

			((AreaInfoCommonListener)requireActivity()).onDispatchEvent(AreaInfoCommonEvent.WillBack); });

		((Space)view.findViewById(R.id.spacer)).setVisibility(View.VISIBLE);
		((Button)view.findViewById(R.id.translate_button)).setVisibility(View.GONE); if (Language.isJapanese()) { return; }

		//### translator
		if (!(getParentFragment() instanceof AreaInfoCommonFragment)) { return; }
		// Swaps the spacer and the button here, reversing the defaults set above, which stay in
		// place for Japanese or for any other parent.
		var parentFragment = (AreaInfoCommonFragment)getParentFragment();

		((Space)view.findViewById(R.id.spacer)).setVisibility(View.GONE);
		((Button)view.findViewById(R.id.translate_button)).setVisibility(View.VISIBLE);

		var doTranslateTitle = getString(R.string.title_for_do_translate_button);
		var undoTranslateTitle = getString(R.string.title_for_undo_translate_button);

		// This local title shadows the field. The button reads undo once the parent's translator
		// reports done, and do otherwise, including when no translator was built.
		var title = doTranslateTitle;
		if (parentFragment.getTranslator() != null && parentFragment.getTranslator().isDone()) { title = undoTranslateTitle; }
		((Button)view.findViewById(R.id.translate_button)).setText(title);

		((Button)view.findViewById(R.id.translate_button)).setOnClickListener(v -> parentFragment.translate()); }

}

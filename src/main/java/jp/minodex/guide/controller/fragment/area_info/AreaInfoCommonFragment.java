/*
 * Hosts the common area-info screen. It parses the "item" JSON from its arguments, builds a
 * Translator over it, and passes the same arguments Bundle to its list and navigation-bar child
 * fragments. translate() shows the indicator and lets the Translator write its result back through
 * setTranslated, which stores the translated item into the arguments. It then calls updateState,
 * so the children receive the updated Bundle.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonBinding;
import jp.minodex.guide.model.translation.Translator;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaInfoCommonFragment extends AreaInfoCommonBaseFragment {
	private static final String TAG = "AreaInfoCommonFragment";

	private FragmentAreaInfoCommonBinding binding;

	private JSONWrapper item;
	private Translator translator;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info_common, container, false);

		binding.setStyleManager(StyleManager.getInstance());

		view = binding.getRoot();

		// With no arguments or no "item" string, item and translator stay null. A malformed JSON
		// string is only logged, which also leaves translator null.
		if (getArguments() != null) {
			var item = getArguments().getString("item", null);
			if (item != null) {
				try {
					this.item = new JSONWrapper(new JSONObject(item));

					//### translator
					Log.e(TAG, "onCreateView: Initialize translator.");
					// The third argument is the name of the setTranslated method below, passed as
					// a string.
					translator = new Translator(requireContext(), this, "setTranslated", this.item,
							"configuration_translate_rules_for_area_info_common");

				} catch (JSONException e) { Log.e(TAG, "onCreateView: ", e); } } }

		updateState();

		return view; }
	/**
	 * Both children must already exist in the child fragment manager under R.id.list and
	 * R.id.navigation_bar, or requireNonNull throws.
	 */
	@Override public void updateState() {

		((AreaInfoCommonListFragment)Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.list))).setArguments(getArguments());
		((AreaInfoCommonNavigationBarFragment)Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.navigation_bar))).setArguments(getArguments());

		updateAsMainState();

	}

	//### actions
	public void translate() {
		//### call translator
		indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
		translator.translate(() -> {
			indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
			updateState(); }); }

	//### getter / setter
	public Translator getTranslator() { return translator; }

	public void setTranslated(JSONWrapper item) {
		Log.e(TAG, "setItem: " + item);

		this.item = item;

		Bundle arguments = getArguments();
		// A new Bundle is created when none is set, so the item string is always stored.
		if (arguments == null) { arguments = new Bundle(); }
		arguments.putString("item", this.item.asObject().toString());
		setArguments(arguments); }

}

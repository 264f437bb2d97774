/*
 * Shows the "links" array of the area item in its arguments as a one-section pinned-header list.
 * updateState parses the "item" JSON into current. It then refreshes the existing adapter or, on
 * the first call with a view, builds the PinnedHeaderListView and its section header and adds them
 * to the root layout. Each link becomes a cell with a title and an optional profile image, and
 * tapping a cell sends WillNext with that link to listener.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonListBinding;
import jp.minodex.guide.databinding.ViewAreaInfoCellBinding;
import jp.minodex.guide.event.AreaInfoCommonEvent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaInfoCommonListFragment extends AreaInfoCommonBaseFragment {
	private static final String TAG = "AreaInfoCommonListFragment";

	private static final String LIST_VIEW_TAG = "list_view";

	private FragmentAreaInfoCommonListBinding binding;

	private AreaInfoCommonListAdapter adapter;

	private JSONWrapper current;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info_common_list, container, false);

		binding.setStyleManager(StyleManager.getInstance());

		view = binding.getRoot();

		updateState();

		return view; }
	@Override public void updateState() {
		// Returns until onCreateView has set view, because the list is added into that view.
		if (view == null) { return; }

		// When there is no item, the previous current is kept. A JSON error is only logged and
		// also keeps it.
		if (getArguments() != null) {
			var item = getArguments().getString("item", null);
			if (item != null) {
				try {
					current = new JSONWrapper(new JSONObject(item));
				} catch (JSONException e) { Log.e(TAG, "onResume: ", e); } } }

		//### if already exists, update data source only
		if (adapter != null) {
			// Later calls only reread current, so the list view and its header are built once per
			// adapter.
			adapter.updateDataSource();
			return; }

		//### ListView component implementation
		var viewGroup = (LinearLayout)view;
		// Removes a list view left by an earlier build, found by its tag, so the root never holds
		// two lists.
		var existingListView = view.findViewWithTag(LIST_VIEW_TAG);
		if (existingListView != null) { viewGroup.removeView((PinnedHeaderListView)existingListView); }

		adapter = new AreaInfoCommonListAdapter(this);

		PinnedHeaderListView pinnedHeaderListView = new PinnedHeaderListView(requireContext());
		AreaInfoCommonListSection listSection = new AreaInfoCommonListSection(requireContext(), getLayoutInflater(), pinnedHeaderListView);

		pinnedHeaderListView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
		pinnedHeaderListView.setDividerHeight(2);

		pinnedHeaderListView.setItemsCanFocus(true);

		pinnedHeaderListView.setAdapter(adapter);
		pinnedHeaderListView.setPinnedHeaderView(listSection.getView());

		pinnedHeaderListView.setTag(LIST_VIEW_TAG);

		// The root must be a LinearLayout for the cast above, and the list fills it in both
		// directions.
		viewGroup.addView(pinnedHeaderListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		viewGroup.requestLayout(); }

	//### list view component data source
	private class AreaInfoCommonListAdapter extends PinnedHeaderListAdapter {

		/**
		 * Builds the data source at once, so the list has content when it is first attached.
		 */
		public AreaInfoCommonListAdapter(@NonNull Fragment fragment) { super(fragment);
			updateDataSource(); }

		private void updateDataSource() {
			generateDataSource();
			notifyDataSetChanged(); }
		private void generateDataSource() {

			dataSource.clear();

			// With no current item or no "links" array, the source stays empty and the list shows
			// no rows.
			if (current == null || current.getArray("links", null) == null) { return; }

			List<JSONWrapper> linkList = new ArrayList<>();
			for (JSONWrapper link : current.getArray("links", null)) { linkList.add(link); }
			// All links go into one section keyed by the literal string "null", not a Java null.
			dataSource.add(new Pair("null", linkList)); }

		@Override public View getCellView(int position, View convertView, ViewGroup parent) {

			var jsonWrapper = (JSONWrapper)getItem(position);
			// A fresh cell layout is inflated on every call, even when convertView is reused. It
			// supplies new rows and also serves as the template for the default icon below.
			ViewAreaInfoCellBinding binding = DataBindingUtil.inflate(AreaInfoCommonListFragment.this.getLayoutInflater(), R.layout.view_area_info_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());

			if (convertView == null) { convertView = binding.getRoot(); }

			var title = jsonWrapper.getStr("title", null);
			// Falls back to "account_name" when the link has no "title".
			if (title == null) { title = jsonWrapper.getStr("account_name", null); }

			((TextView)convertView.findViewById(R.id.title)).setText(title);

			//### profile image
			if (jsonWrapper.getStr("profile_image_url", null) != null) {

				ImageView profile_image = convertView.findViewById(R.id.icon);
				// The bitmap comes from WebAPI's asset images, keyed by the profile URL.
				Bitmap bitmap = WebAPI.getInstance().getAssetImages().get(jsonWrapper.getStr("profile_image_url", null));

				profile_image.setImageBitmap(bitmap);

				float density = profile_image.getContext().getResources().getDisplayMetrics().density;
				var layoutParams = profile_image.getLayoutParams();
				// Sets the icon to 48 dp in pixels. At a density of 2.0 that is 96 px square.
				layoutParams.width = layoutParams.height = (int)(48 * density);
				profile_image.setLayoutParams(layoutParams); }
			else {
				// Restores the icon's layout defaults on a recycled row.
				ImageView profile_image = convertView.findViewById(R.id.icon);
				ImageView defaultImage = binding.getRoot().findViewById(R.id.icon);
				profile_image.setImageDrawable(defaultImage.getDrawable());
				var layoutParams = profile_image.getLayoutParams();
				layoutParams.width = defaultImage.getLayoutParams().width;
				layoutParams.height = defaultImage.getLayoutParams().height;
				profile_image.setLayoutParams(layoutParams); }

			// The listener is replaced on each bind, so a recycled row reports its current
			// position.
			convertView.setOnClickListener(v -> onSelectedAt(position));

			return convertView; }

		//### cell events
		private void onSelectedAt(int position) {
			var item = (JSONWrapper) getItem(position);
			listener.onDispatchEvent(AreaInfoCommonEvent.WillNext, item); } }

	//### list view component section
	private static class AreaInfoCommonListSection {

		private final ViewListSectionBinding binding;
		private View view;

		public AreaInfoCommonListSection(Context context, LayoutInflater inflater, ViewGroup container) {
			// Inflating against the list as container gives the root layout params without
			// attaching it, and configureView then edits those params.
			binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);

			var sectionView = (TextView)binding.getRoot(); configureView(context, sectionView);

			view = sectionView; }

		public View getView() { return view; }

		//### section style
		public static void configureView(@NonNull Context context, View view) {
			var sectionView = (TextView)view;

			// Left padding uses the small margin; the other three sides use the extra-small one.
			sectionView.setPadding((int)StyleManager.getInstance().getMarginS(), (int)StyleManager.getInstance().getMarginXS(), (int)StyleManager.getInstance().getMarginXS(), (int)StyleManager.getInstance().getMarginXS());

			sectionView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));

			// setTextSize reads its argument as sp, so the StyleManager value is divided by
			// scaledDensity. A value of 30 at a scaled density of 3.0 gives 10 sp.
			sectionView.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);

			// Measuring unconstrained gives the text's natural height, which is then fixed as the
			// header's layout height.
			sectionView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			var layoutParams = sectionView.getLayoutParams();
			layoutParams.height = sectionView.getMeasuredHeight();
			sectionView.setLayoutParams(layoutParams); } }

}

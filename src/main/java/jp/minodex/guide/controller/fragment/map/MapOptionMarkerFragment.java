/*
 * Builds the marker panel of the map options screen as a single-section pinned-header list. Each
 * row is either a marker option or a row of up to four evacuation-site sub-options, all read from
 * the shared marker options held by MapDataSource. onCreateView inflates the layout and calls
 * updateState, which creates the list view and adapter once and afterwards only regenerates the
 * rows. A tap edits the shared option JSON in place, publishes it back with setValue and calls
 * updateState so the rows are redrawn from the edited data.
 */
package jp.minodex.guide.controller.fragment.map;

import android.graphics.Color;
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
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapOptionTileBinding;
import jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionCellBinding;
import jp.minodex.guide.databinding.ViewMapOptionCellBinding;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.StringCaseUtil;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

public class MapOptionMarkerFragment extends MapOptionBaseFragment {
	// region constants
	private static final String TAG = "MapOptionMarkerFragment";
	/**
	 * Marks the list view so that later updateState calls can find it and tell whether it was
	 * already added.
	 */
	private static final String LIST_VIEW_TAG = "list_view";
	// endregion

	private MapOptionMarkerAdapter adapter;
	private FragmentMapOptionTileBinding binding;

	// region View
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_option_tile, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		view = binding.getRoot();

		// Must come after view is assigned, because updateState returns early while view is null.
		updateState();

		return view;
	}
	// endregion

	// region State
	@Override
	public void updateState() {
		super.updateState();

		// Before onCreateView has run there is no layout to put the list into.
		if (view == null) return;

		// The list view is built only once per adapter and layout. Later calls just rebuild the rows
		// from the current options.
		if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
			adapter.updateDataSource();
			return;
		}

		var layout = (LinearLayout) view.findViewById(R.id.list_layout);
		var listView = (PinnedHeaderListView) view.findViewWithTag(LIST_VIEW_TAG);
		// A list view left over without a matching adapter is removed first, so the layout never
		// holds two lists.
		if (listView != null) layout.removeView(listView);

		adapter = new MapOptionMarkerAdapter(this);

		listView = new PinnedHeaderListView(requireContext());
		// Rows are separated by a 2-pixel transparent gap rather than a visible line.
		listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
		listView.setDividerHeight(2);
		listView.setItemsCanFocus(true);
		listView.setAdapter(adapter);
		listView.setTag(LIST_VIEW_TAG);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);

		// The fixed height is given in dp and scaled by screen density; at density 2.0 it comes to
		// about 890.9, which the int cast truncates to 890 pixels.
		var layoutHeight = getResources().getDisplayMetrics().density * 445.45454545454544;
		layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) layoutHeight));
		layout.requestLayout();
	}

	// region PinnedHeaderListAdapter
	private static class MapOptionMarkerItem {
		/**
		 * MARKER rows show one option and toggle it, while EVACUATION_SITE_OPTIONS rows show a
		 * group of sub-options with one button each.
		 */
		public enum MapOptionMarkerItemType {
			MARKER,
			EVACUATION_SITE_OPTIONS
		}

		private MapOptionMarkerItemType type;
		/**
		 * For a MARKER row this is the option object itself; for a sub-option row it is a new JSON
		 * array of up to four sub-option objects.
		 */
		private JSONWrapper node;

		public MapOptionMarkerItem(MapOptionMarkerItemType type, JSONWrapper node) {
			this.type = type;
			this.node = node;
		}

		public MapOptionMarkerItemType getType() {
			return this.type;
		}

		public void setType(MapOptionMarkerItemType type) {
			this.type = type;
		}

		public JSONWrapper getNode() {
			return this.node;
		}

		public void setNode(JSONWrapper node) {
			this.node = node;
		}
	}

	private class MapOptionMarkerAdapter extends PinnedHeaderListAdapter {
		/**
		 * Read once in the constructor and then edited in place by the tap handlers, so it carries
		 * the toggle state between taps.
		 */
		JSONWrapper options;

		public MapOptionMarkerAdapter(Fragment fragment) {
			super(fragment);

			this.options = MapDataSource.getInstance().getMarkerOptions().getValue();
			updateDataSource();
		}

		private void updateDataSource() {
			generateDataSource();
			// The rows are rebuilt before notifying, so the list redraws from the current option
			// state.
			notifyDataSetChanged();
		}

		private void generateDataSource() {
			dataSource.clear();
			var itemList = new ArrayList<MapOptionMarkerItem>();
			for (var option : options) {
				// Options marked as not visible are still listed when the debug map filter is on.
				if (option.getBool("visible", false) || Debug.getInstance().isDebugMapFilter()) {
					itemList.add(new MapOptionMarkerItem(MapOptionMarkerItem.MapOptionMarkerItemType.MARKER, option));

					// Sub-options are added right after their evacuation-site marker; for example,
					// 10 sub-options give rows of 4, 4 and 2.
					if (option.getStr("type", "").equals("marker_evacuation_site") && option.getArray("options", new JSONArray()).length() > 0) {
						// Sub-options are grouped into rows of four
						int count = 0;
						JSONArray subArray = new JSONArray();
						for (var subOption : option.getArray("options", new JSONArray())) {
							subArray.put(subOption.asObject());
							count += 1;

							if (count == 4) {
								itemList.add(new MapOptionMarkerItem(MapOptionMarkerItem.MapOptionMarkerItemType.EVACUATION_SITE_OPTIONS, new JSONWrapper(subArray)));

								count = 0;
								subArray = new JSONArray();
							}
						}
						if (count > 0) {
							itemList.add(new MapOptionMarkerItem(MapOptionMarkerItem.MapOptionMarkerItemType.EVACUATION_SITE_OPTIONS, new JSONWrapper(subArray)));
						}
					}
				}
			}
			// Every row goes into one section, keyed by the string "null".
			dataSource.add(new Pair("null", itemList));
		}

		@Override
		public View getCellView(int index, View view, ViewGroup parent) {
			var item = (MapOptionMarkerItem) getItem(index);
			MapOptionMarkerItem.MapOptionMarkerItemType type = item.getType();
			if (type.equals(MapOptionMarkerItem.MapOptionMarkerItemType.MARKER)) return getMarkerCellView(index, view, parent);
			else  return getEvacuationSiteOptionCellView(index, view, parent);
		}

		/**
		 * For a marker cell this returns the taller of icon and title plus an XS margin above and
		 * below. For a sub-option cell it stacks the first button's icon and title heights plus
		 * the same margins. It returns 0 for any other binding or when a view is missing.
		 */
		private int getCellViewHeight(View view) {
			var binding = DataBindingUtil.getBinding(view);

			if (binding instanceof ViewMapOptionCellBinding) {
				var icon = view.findViewById(R.id.icon);
				var title = view.findViewById(R.id.title);

				if (icon == null || title == null) return 0;
				return (int) (Math.max(icon.getMeasuredHeight(), title.getMeasuredHeight()) + StyleManager.getInstance().getMarginXS() * 2.0);
			} else if (binding instanceof ViewMapMakerEvacuationSiteOptionCellBinding) {
				var button0 = view.findViewById(R.id.button0);
				if (button0 == null) return 0;

				var icon = button0.findViewById(R.id.icon);
				var title = button0.findViewById(R.id.title);

				if (icon == null || title == null) return 0;
				return (int) (icon.getMeasuredHeight() + title.getMeasuredHeight() + StyleManager.getInstance().getMarginXS() * 2.0);
			} else {
				return 0;
			}
		}

		private View getMarkerCellView(int index, View view, ViewGroup parent) {
			var item = (MapOptionMarkerItem) getItem(index);
			var node = item.getNode();

			// A new binding is inflated on every call, so the view passed in is replaced rather
			// than reused.
			var binding = (ViewMapOptionCellBinding) DataBindingUtil.inflate(
					getLayoutInflater(),
					R.layout.view_map_option_cell,
					parent,
					false
			);
			binding.setStyleManager(StyleManager.getInstance());
			binding.getRoot().setTag(index);
			view = binding.getRoot();

			// The title is stored as a key and is resolved to display text through Util.
			if (node.getStr("title", null) != null) {
				var title = node.getStr("title", null);
				((TextView) view.findViewById(R.id.title)).setText(Util.getStringFromUppercasedKey(requireContext(), title));
			}

			if (node.getStr("image", null) != null) {
				// The drawable name is the snake-cased image name with a suffix of "on" when the
				// "on" value is nonzero, and "off" otherwise.
				var imageName = String.format(
						Locale.US,
						"ic_%s_%s",
						StringCaseUtil.toSnakeCase(node.getStr("image")),
						node.getInt("on", 0) == 0 ? "off" : "on");
				// If the drawable cannot be loaded, its name and the error are logged and the icon
				// is hidden instead of letting the row fail.
				try {
					((ImageView) view.findViewById(R.id.icon)).setImageBitmap(Util.getBitmapFromVectorDrawableName(requireContext(), imageName));
					((ImageView) view.findViewById(R.id.icon)).setVisibility(View.VISIBLE);
				} catch (Exception e) {
					Log.e(TAG, "getCellView: " + imageName);
					Log.e(TAG, "getCellView: ", e);
					((ImageView) view.findViewById(R.id.icon)).setVisibility(View.GONE);
				}
			}

			view.setOnClickListener(v -> onSelectedAt(index));

			return view;
		}

		private View getEvacuationSiteOptionCellView(int index, View view, ViewGroup parent) {
			var item = (MapOptionMarkerItem) getItem(index);
			var node = item.getNode();

			var binding = (ViewMapMakerEvacuationSiteOptionCellBinding) DataBindingUtil.inflate(
					getLayoutInflater(),
					R.layout.view_map_maker_evacuation_site_option_cell,
					parent,
					false
			);
			binding.setStyleManager(StyleManager.getInstance());
			binding.getRoot().setTag(index);
			view = binding.getRoot();

			// The cell has buttons named button0 to button3, which are looked up by resource name.
			for (int i = 0; i < 4; i++) {
				var buttonName = String.format(Locale.US, "button%d", i);
				var button = view.findViewById(getResources().getIdentifier(buttonName, "id", requireContext().getPackageName()));

				var option = node.getObjectAt(i, null);
				// In a last row with fewer than four sub-options, the unused buttons are left as
				// inflated.
				if (button == null || option == null) continue;

				var iconName = String.format(Locale.US, "ic_%s", StringCaseUtil.toSnakeCase(option.getStr("image", "")));

				((ImageView) button.findViewById(R.id.icon)).setImageBitmap(Util.getBitmapFromVectorDrawableName(requireContext(), iconName));
				((TextView) button.findViewById(R.id.title)).setText(Util.getStringFromUppercasedKey(requireContext(), option.getStr("title", "")));

				var j = i;
				button.setOnClickListener(v -> onSelectedAt(index, j));

				// A sub-option that is off is drawn at 76 of 255 alpha, about 30 percent opacity.
				var alpha = option.getBool("on", false) ? 255 : 76;
				((ImageView) button.findViewById(R.id.icon)).setImageAlpha(alpha);

				// Keeps the title's RGB and replaces only its alpha, so the text dims together
				// with the icon.
				var textColor = ((TextView) button.findViewById(R.id.title)).getCurrentTextColor();
				((TextView) button.findViewById(R.id.title)).setTextColor(Color.argb(alpha, (textColor >> 16) & 0xFF, (textColor >> 8) & 0xFF, textColor & 0xFF));
			}

			return view;
		}
	// endregion

		private void onSelectedAt(int index) {
			var item = (MapOptionMarkerItem) getItem(index);

			// Only marker rows can be toggled here; sub-option rows go through the two-argument
			// overload.
			if (!item.getType().equals(MapOptionMarkerItem.MapOptionMarkerItemType.MARKER)) return;

			var id = item.getNode().getInt("id",null);
			if (id == null) return;

			// Options are matched by id rather than by row position. Every match is flipped, and
			// an evacuation-site marker also sets all its sub-options to its new state.
			for (var option : options) {
				if (option.getInt("id", null) != null && option.getInt("id", null).equals(id)) {
					var selected = option.getBool("on", false);
					option.put("on", !selected);

					if (option.getStr("type", "").equals("marker_evacuation_site")) {
						for (var subOption : option.getArray("options", new JSONArray())) {
							subOption.put("on", !selected);
						}
					}
				}
			}

			// Publishing the edited options lets other observers react, and updateState then
			// rebuilds the rows.
			MapDataSource.getInstance().getMarkerOptions().setValue(options);
			updateState();
		}

		private void onSelectedAt(int index, int subIndex) {
			var item = (MapOptionMarkerItem) getItem(index);
			if (!item.getType().equals(MapOptionMarkerItem.MapOptionMarkerItemType.EVACUATION_SITE_OPTIONS)) return;

			var option = item.getNode().getObjectAt(subIndex);
			var selected = option.getBool("on", false);

			// If the tapped sub-option is on while some other one is off, every sub-option is
			// switched on. Otherwise only the sub-options of the tapped type are switched on. For
			// example, with all on, a tap isolates that type; tapping the only one on restores
			// all; tapping one that is off isolates it.
			if (selected && isEvacuationSiteOptionsContainsFalse()) {
				for (var iOption : options) {
					if (!iOption.getStr("type", "").equals("marker_evacuation_site")) continue;
					for (var subOption : iOption.getArray("options", new JSONArray())) {
						subOption.put("on", true);
					}
				}
			} else {
				for (var iOption : options) {
					if (!iOption.getStr("type", "").equals("marker_evacuation_site")) continue;
					for (var subOption : iOption.getArray("options", new JSONArray())) {
						// The fallback "selected" differs from the "" fallback, so a tapped
						// sub-option with no type switches every untyped sub-option off.
						subOption.put("on", subOption.getStr("type", "").equals(option.getStr("type", "selected")));
					}
				}
			}

			MapDataSource.getInstance().getMarkerOptions().setValue(options);
			updateState();
		}

		/**
		 * Returns true at the first sub-option that is off across all evacuation-site options,
		 * counting a missing "on" as off; it returns false when there are none.
		 */
		private boolean isEvacuationSiteOptionsContainsFalse() {
			for (var iOption : options) {
				if (!iOption.getStr("type", "").equals("marker_evacuation_site")) continue;
				for (var subOption : iOption.getArray("options", new JSONArray())) {
					if (subOption.getBool("on", false)) continue;

					return true;
				}
			}

			return false;
		}
	}
	// endregion
	// endregion
}

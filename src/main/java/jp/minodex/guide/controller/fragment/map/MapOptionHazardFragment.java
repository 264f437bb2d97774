/*
 * Lists the hazard options from MapDataSource as one section in the option panel, each cell
 * showing a title and an on or off icon. updateState builds a MeasuredListView with a
 * MapOptionHazardAdapter once per inflated view and afterwards only regenerates the adapter's
 * data. The adapter records a height for each cell, and the list view sizes itself from that list.
 * Tapping a cell leaves at most that option on, writes the options back to MapDataSource and
 * dispatches WillCloseOption.
 */
package jp.minodex.guide.controller.fragment.map;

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
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapOptionTileBinding;
import jp.minodex.guide.databinding.ViewMapOptionCellBinding;
import jp.minodex.guide.event.MapEvent;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.MeasuredListView;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.util.StringCaseUtil;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONObject;

public class MapOptionHazardFragment extends MapOptionBaseFragment {
    private static final String TAG = "MapOptionHazardFragment";
    /**
     * Marks the list view so a later rebuild can find and remove the old one instead of stacking a
     * second list.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    private FragmentMapOptionTileBinding binding;
    private MapOptionHazardAdapter adapter;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_option_tile, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Cleared so a freshly inflated view gets its own list and adapter rather than refreshing
        // one bound to a discarded view.
        adapter = null;

        // Also installs the background and close-button handlers from the base class.
        updateState();

        return view;
    }

    @Override
    public void updateState() {
        super.updateState();

        if (view == null) {
            return;
        }

        // After the first build only the data is regenerated. The list view and its adapter are
        // recreated only with a new view.
        if (adapter != null) {
            adapter.updateDataSource();
            return;
        }

        LinearLayout layout = view.findViewById(R.id.list_layout);

        MeasuredListView oldMeasuredListView = view.findViewWithTag(LIST_VIEW_TAG);
        if (oldMeasuredListView != null) {
            layout.removeView(oldMeasuredListView);
        }

        adapter = new MapOptionHazardAdapter(this);
        MeasuredListView measuredListView = new MeasuredListView(requireContext());
        measuredListView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        // A transparent divider 2 pixels high acts as spacing between cells.
        measuredListView.setDividerHeight(2);
        measuredListView.setItemsCanFocus(true);
        measuredListView.setAdapter(adapter);
        measuredListView.setTag(LIST_VIEW_TAG);
        measuredListView.setVerticalScrollBarEnabled(false);
        measuredListView.setHorizontalScrollBarEnabled(false);

        layout.addView(measuredListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.requestLayout();
    }

    private class MapOptionHazardAdapter extends PinnedHeaderListAdapter {
        /**
         * Read once when the adapter is created; updateDataSource rebuilds rows from this same
         * object, which onSelectedAt mutates in place.
         */
        JSONWrapper options = MapDataSource.getInstance().getHazardOptions().getValue();
        /**
         * Cell heights indexed by position; entries start at 0 and are replaced with measured
         * heights in onPreBind.
         */
        List<Integer> cellHeightList = new ArrayList<>();

        public MapOptionHazardAdapter(Fragment fragment) {
            super(fragment);

            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * Everything goes into a single section keyed by the string "null", in options order, and
         * onSelectedAt relies on a cell's position being its index in options.
         */
        private void generateDataSource() {
            dataSource.clear();

            List<JSONWrapper> objectList = new ArrayList<>();

            for (JSONWrapper wrapper : options) {
                objectList.add(wrapper);
            }

            dataSource.add(new Pair<>("null", objectList));
        }

        /**
         * Returns 0 when the icon or title view is missing, so a malformed cell adds nothing to
         * the list height.
         */
        private int getCellViewHeight(View view) {
            View icon = view.findViewById(R.id.icon);
            View title = view.findViewById(R.id.title);

            if (icon == null || title == null) {
                return 0;
            }

            // The taller of icon and title plus a margin above and below; icon 48, title 40 and
            // marginXS 4 give 48 + 8 = 56, truncated to an int.
            double height = Math.max(
                icon.getMeasuredHeight(),
                title.getMeasuredHeight()
            ) + (StyleManager.getInstance().getMarginXS() * 2.0);

            return (int)height;
        }

        @Nullable
        @Override
        public View getCellView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            JSONWrapper cell = (JSONWrapper)getItem(position);

            ViewMapOptionCellBinding binding;

            if (convertView == null) {
                binding = DataBindingUtil.inflate(MapOptionHazardFragment.this.getLayoutInflater(), R.layout.view_map_option_cell, parent, false);
            }
            else {
                binding = DataBindingUtil.getBinding(convertView);
            }

            // A reused view that has no data binding is returned unchanged.
            if (binding == null) {
                return convertView;
            }

            binding.setStyleManager(StyleManager.getInstance());

            if (convertView == null) {
            // Registered only when the binding is first inflated, so a recycled view never
            // collects more than one callback.
            binding.addOnRebindCallback(new OnRebindCallback() {
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // The root's tag holds the position it was last bound to, set below before any
                    // rebind happens.
                    int tag = (int)binding.getRoot().getTag();

                    // Only positions already recorded in cellHeightList are remeasured; the list
                    // view is then resized from the updated heights.
                    if (cellHeightList.size() > tag) {
                        cellHeightList.set(tag, getCellViewHeight(binding.getRoot()));
                        ((MeasuredListView)parent).setHeightBasedOnCellHeightList(cellHeightList);
                    }

                    return super.onPreBind(binding);
                }
            });
            }

            // The tag is rewritten on every bind so onPreBind measures the cell for its current
            // position.
            binding.getRoot().setTag(position);

            if (convertView == null) {
                convertView = binding.getRoot();
            }
            else if (cellHeightList.size() - 1 < position) {
                cellHeightList.add(0);
            }

            if (cell.getStr("title", null) != null) {
                ((TextView)convertView.findViewById(R.id.title))
                    .setText(Util.getStringFromUppercasedKey(MapOptionHazardFragment.this.requireContext(), cell.getStr("title", null)));
            }

            if (cell.getStr("image", null) != null) {
                // A missing or 0 "on" shows the off icon and any other value the on icon; the
                // resource name is ic_ plus the snake-cased image name plus _on or _off, formatted
                // with Locale.US so the device locale cannot change it.
                String state = (cell.getInt("on", 0) == 0) ? "off" : "on";
                String imageId = String.format(Locale.US,"ic_%s_%s", StringCaseUtil.toSnakeCase(cell.getStr("image")), state);
                Bitmap bitmap = null;

                // If the drawable cannot be loaded, the error is logged and the icon is hidden
                // instead of the bind failing.
                try {
                    bitmap = Util.getBitmapFromVectorDrawableName(MapOptionHazardFragment.this.requireContext(), imageId);
                    ((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap(bitmap);
                    ((ImageView) convertView.findViewById(R.id.icon)).setVisibility(View.VISIBLE);
                }
                catch (Exception e) {
                    Log.e(TAG, "getCellView: " + imageId);
                    Log.e(TAG, "getCellView: ", e);
                    ((ImageView) convertView.findViewById(R.id.icon)).setVisibility(View.GONE);
                }
            }

            // Replaced on every bind so a recycled view reports the position it now shows.
            convertView.setOnClickListener((clicked_view) -> onSelectedAt(position));

            return convertView;
        }

        // Only one hazard option can be on at a time; selecting the active one turns all off.
        private void onSelectedAt(int position) {
            JSONWrapper cell = options.getObjectAt(position, new JSONObject());
            // The tapped option's state is read before the reset; with states [0, 1, 0], tapping 1
            // leaves all off and tapping 2 leaves only index 2 on.
            int on = cell.getInt("on", 0);

            for (JSONWrapper wrapper : this.options) {
                wrapper.put("on", 0);
            }

            if (on == 0) {
                JSONWrapper cellOfRefByPosition = options.getObjectAt(position, new JSONObject());
                cellOfRefByPosition.put("on", 1);
            }

            // Publishes the mutated options back to the shared data source before the panel
            // closes.
            MapDataSource.getInstance().getHazardOptions().setValue(this.options);

            // Each selection also asks for the option panel to close.
            MapOptionHazardFragment.this.listener.onDispatchEvent(MapEvent.WillCloseOption);
        }
    }
}

/*
 * Lists the map tile options held by MapDataSource as one headerless section. Each row shows an
 * icon chosen by the option's on flag. Tapping a row sets on to 1 for that option and 0 for all
 * others, writes the options back to MapDataSource, and closes the option panel. updateState
 * builds the list view and adapter once per layout; later calls only regenerate the adapter's
 * rows.
 */
package jp.minodex.guide.controller.fragment.map;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class MapOptionTileFragment extends MapOptionBaseFragment {
    private static final String TAG = "MapOptionTileFragment";

    private FragmentMapOptionTileBinding binding;
    private MapOptionTileAdapter adapter;
    private static final String LIST_VIEW_TAG = "list_view";

    public MapOptionTileFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_option_tile, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        super.updateState();
        if (view == null) return;

        // Once the adapter exists and the list view is in this layout, later calls only refresh its
        // data. The list view is built once per layout.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }

        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        MeasuredListView listView = (MeasuredListView) view.findViewWithTag(LIST_VIEW_TAG);
        // Reached only when there is no adapter or no tagged list yet, so any stale list is
        // removed before a fresh one is added.
        if (listView != null) listLayout.removeView(listView);

        adapter = new MapOptionTileAdapter(MapOptionTileFragment.this);
        listView = new MeasuredListView(requireContext());
        listView.setDivider(new ColorDrawable(
                ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        listView.setDividerHeight(1 * 2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(LIST_VIEW_TAG);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        // Unlike the risk list, this list fills its parent. Height corrections come only from the
        // rebind callbacks.
        listLayout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listLayout.requestLayout();
    }

    private class MapOptionTileAdapter extends PinnedHeaderListAdapter {
        /**
         * Captured once, when the adapter is created. updateDataSource iterates this same wrapper,
         * so it reflects in-place changes to it, such as those made by onSelectedAt, but not a
         * different value set in MapDataSource later.
         */
        JSONWrapper options = MapDataSource.getInstance().getTileOptions().getValue();
        /**
         * Holds the measured cell height per position, in the same way and with the same tag-based
         * indexing as the risk list.
         */
        List<Integer> cellHeightList = new ArrayList<>();

        public MapOptionTileAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        private void generateDataSource() {
            dataSource.clear();
            List<JSONWrapper> items = new ArrayList<>();
            for (JSONWrapper item: options) {
                items.add(item);
            }
            // All options go into one section titled "null", the marker value also used by the
            // risk list.
            dataSource.add(new Pair<>("null", items));
        }

        /**
         * The row height is the taller of icon and title plus marginXS above and below. Cells
         * without both views give 0.
         */
        private int getCellViewHeight(View view) {
            View iconView = view.findViewById(R.id.icon);
            View titleView = view.findViewById(R.id.title);
            if (iconView == null || titleView == null) return 0;
            return (int) (Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight()) +
                    StyleManager.getInstance().getMarginXS() * 2);
        }

        @Override
        public View getCellView(final int section, View convertView, final ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(section);
            ViewMapOptionCellBinding binding;
            // Recycled views reuse their existing binding. If no binding can be obtained, the view
            // is returned unchanged.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_map_option_cell, parent, false);
            } else {
                binding = DataBindingUtil.getBinding(convertView);
            }
            if (binding == null) return convertView;
            binding.setStyleManager(StyleManager.getInstance());
            // The rebind callback is attached only to freshly inflated bindings, so a recycled
            // binding does not gather another callback each time it is reused.
            if (convertView == null) binding.addOnRebindCallback(new OnRebindCallback<>() {
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    int position = (int) binding.getRoot().getTag();
                    if (cellHeightList.size() > position) {
                        int cellHeight = getCellViewHeight(binding.getRoot());
                        cellHeightList.set(position, cellHeight);
                        ((MeasuredListView) parent).setHeightBasedOnCellHeightList(cellHeightList);
                    }
                    return super.onPreBind(binding);
                }
            });
            binding.getRoot().setTag(section);
            if (convertView == null) {
                convertView = binding.getRoot();
            } else if (cellHeightList.size() - 1 < section) {
                cellHeightList.add(0);
            }

            // The title is passed through Util.getStringFromUppercasedKey before display. A
            // missing title leaves whatever text the view already had.
            if (item.getStr("title", null) != null) {
                TextView titleView = (TextView) convertView.findViewById(R.id.title);
                titleView.setText(Util.getStringFromUppercasedKey(
                        requireContext(), item.getStr("title", null)));
            }
            if (item.getStr("image", null) != null) {
                String imageName = item.getStr("image");
                int on = item.getInt("on", 0);
                String key = on == 0 ? "off" : "on";
                // The resource name is built from the image name with slashes removed, converted
                // by StringCaseUtil.toSnakeCase, and suffixed "_on" when on is nonzero or "_off"
                // otherwise.
                String resName = String.format(
                        Locale.US, "ic_%s_%s", StringCaseUtil.toSnakeCase(imageName.replace("/", "")), key);
                try {
                    @SuppressLint("DiscouragedApi")
                    int id = requireContext().getResources().getIdentifier(
                            resName, "mipmap", requireContext().getPackageName());
                    Drawable image = ResourcesCompat.getDrawable(requireContext().getResources(), id, null);
                    ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
                    imageView.setImageDrawable(image);
                    imageView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e(TAG, "getCellView: " + resName);
                    Log.e(TAG, "getCellView: ", e);
                    ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
                    imageView.setVisibility(View.GONE);
                }
            }

            convertView.setOnClickListener(v -> onSelectedAt(section));
            return convertView;
        }

        /**
         * Clears every option's on flag, then sets it to 1 at the tapped index. If that index has
         * no object, getObjectAt returns a new detached JSONObject, so no option ends up selected.
         * Writing the options back to MapDataSource happens before the close event is sent.
         */
        private void onSelectedAt(int section) {
            for (JSONWrapper item: options) {
                item.put("on", 0);
            }
            options.getObjectAt(section, new JSONObject()).put("on", 1);
            MapDataSource.getInstance().getTileOptions().setValue(options);
            listener.onDispatchEvent(MapEvent.WillCloseOption);
        }
    }
}

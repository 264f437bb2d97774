/*
 * Shows risk information for the coordinate held by MapDataSource as a sectioned list. The data is
 * fetched from WebAPI when the view is created. The first updateState after onCreateView sets the
 * title, starts the fetch and returns. The fetch callback stores the response, or a one-element
 * fallback array if the request failed, and calls updateState again. That second call builds a
 * fresh MeasuredListView and adapter. The adapter turns each top-level category into a section of
 * rows, picks a shelter or generic cell layout per row, and first sizes the list from an estimated
 * height. Tapping a disaster_info row that carries a detail string closes the option panel and
 * dispatches the parsed detail.
 */
package jp.minodex.guide.controller.fragment.map;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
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

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapOptionRiskInfoBinding;
import jp.minodex.guide.databinding.ViewMapRiskInfoCellBinding;
import jp.minodex.guide.databinding.ViewMapRiskInfoShelterCellBinding;
import jp.minodex.guide.event.MapEvent;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.ActivityIndicatorView;
import jp.minodex.java.ui.view.MeasuredListView;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOptionRiskInfoFragment extends MapOptionBaseFragment {
    private static final String TAG = "MapOptionRiskInfoFragment";
    /**
     * Read once when the class is initialised. Section headers use it as their text size, and the
     * adapter uses it as the base character size for its height estimates.
     */
    private static final double FONT_SIZE = StyleManager.getInstance().getFontSize9();
    private static final double COLOR_FONT_SIZE = StyleManager.getInstance().getFontSize10();

    private FragmentMapOptionRiskInfoBinding binding;
    private MapOptionRiskInfoAdapter adapter;
    /**
     * Set only inside the fetch callback. The adapter iterates it while being constructed, so an
     * adapter may only be built after this holds a value.
     */
    private JSONWrapper response;
    /**
     * Decides which of its two paths updateState takes. While false, updateState fetches; once
     * true, it builds the list from response.
     */
    private boolean didFetchDataSource;
    private static final String LIST_VIEW_TAG = "list_view";

    public MapOptionRiskInfoFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_option_risk_info, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Reset on every view creation, so a recreated view fetches again instead of showing a
        // list for a layout that was never filled.
        didFetchDataSource = false;
        updateState();

        return view;
    }

    @Override
    public void updateState() {
        super.updateState();
        // Without an inflated view there is nothing to update, so the call does nothing.
        if (view == null) return;

        TextView titleLabel = (TextView) view.findViewById(R.id.title);
        titleLabel.setText(MapDataSource.getInstance().getRiskIntoTitle());

        // On the first pass only the title is set and the fetch started. The list is built on the
        // pass triggered from the fetch callback.
        if (!didFetchDataSource) {
            fetch();
            return;
        }

        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        MeasuredListView listView = (MeasuredListView) view.findViewWithTag(LIST_VIEW_TAG);
        // Removes the list left by an earlier pass, found by its tag, so repeated calls replace
        // the list instead of stacking them.
        if (listView != null) listLayout.removeView(listView);

        // A new adapter is created on each pass, so it reads whatever response currently holds.
        adapter = new MapOptionRiskInfoAdapter(MapOptionRiskInfoFragment.this);
        listView = new MeasuredListView(requireContext());
        listView.setDivider(new ColorDrawable(
                ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        // The 2 px gap between rows comes from the transparent divider.
        listView.setDividerHeight(1 * 2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(LIST_VIEW_TAG);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        // The height starts at the adapter's estimate instead of wrap content. The rebind
        // callbacks in the adapter later resize the list from measured cell heights.
        listLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, adapter.estimateHeight()));
        listLayout.requestLayout();
    }

    /**
     * Shows the indicator, then requests the data for the coordinate. The callback hides the
     * indicator on both success and failure.
     */
    private void fetch() {
        presentIndicator();
        WebAPI.getInstance().fetchRiskInfoBindDataSource(
                MapDataSource.getInstance().getRiskIntoCoordinate(), (response, error) -> {
                    // Set before either branch calls updateState. Otherwise updateState would see
                    // false and start another fetch instead of building the list.
                    didFetchDataSource = true;
                    hideIndicator();
                    if (error != null) {
                        Log.e(TAG, "fetch: ", error);
                        // On error the list is still built, from a single-element array holding
                        // the object WebAPI generates for the coordinate. If building that array
                        // throws, the exception is only logged, and response and the list stay as
                        // they were.
                        try {
                            JSONArray fallbackResponse = new JSONArray();
                            fallbackResponse.put(WebAPI.getInstance().generateRiskInfoCoordinateObject(
                                    MapDataSource.getInstance().getRiskIntoCoordinate()));
                            this.response = new JSONWrapper(fallbackResponse);
                            updateState();
                        } catch (JSONException e) {
                            Log.e(TAG, "fetch: ", e);
                        }
                    } else {
                        this.response = response;
                        updateState();
                    }
                });
    }

    private void presentIndicator() {
        // Both indicator helpers do nothing when there is no view.
        if (view == null) return;

        ActivityIndicatorView indicatorView = (ActivityIndicatorView) view.findViewById(R.id.indicator);
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.start();
    }

    private void hideIndicator() {
        if (view == null) return;

        ActivityIndicatorView indicatorView = (ActivityIndicatorView) view.findViewById(R.id.indicator);
        indicatorView.setVisibility(View.GONE);
        indicatorView.stop();
    }

    /**
     * Styles list section headers. Its static configureView is also applied by the adapter to each
     * bound header and to the pinned header.
     */
    private static class MapOptionRiskInfoSection {
        private final ViewListSectionBinding binding;
        private View view;

        public MapOptionRiskInfoSection(@NonNull Context context, LayoutInflater inflater, ViewGroup container) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);
            TextView textView = (TextView) binding.getRoot();
            configureView(context, textView);
            view = textView;
        }

        public View getView() { return view; }

        /**
         * Applies padding, a white background, orange text and the section font, then fixes the
         * view's height to its own measured height.
         */
        public static void configureView(Context context, View view) {
            TextView textView = (TextView) view;
            // style
            textView.setPadding((int) StyleManager.getInstance().getMarginS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS());
            textView.setBackgroundColor(ResourcesCompat.getColor(
                    context.getResources(), R.color.view_color_white, null));
            // setTextSize takes scaled pixels, so FONT_SIZE is divided by scaledDensity, which
            // treats it as a pixel value. For example, 27 with a scaledDensity of 3 gives 9 sp.
            textView.setTextSize((float) FONT_SIZE / context.getResources().getDisplayMetrics().scaledDensity);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ResourcesCompat.getColor(
                    context.getResources(), R.color.view_color_orange, null));
            // adjust height
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = textView.getMeasuredHeight();
            textView.setLayoutParams(params);
        }
    }

    /**
     * Builds one section per category. It keeps, per item position, the measured height of generic
     * cells in cellHeightList, which the rebind callbacks hand to the list so it can size itself.
     */
    private class MapOptionRiskInfoAdapter extends PinnedHeaderListAdapter {
        private final Size charSize = StyleManager.getBaseCharacterSizeWithFont(FONT_SIZE);
        private final Size colorCharSize = StyleManager.getBaseCharacterSizeWithFont(COLOR_FONT_SIZE);
        /**
         * Indexed by the position stored in each cell's tag. Entries start at 0 and are
         * overwritten with measured heights in onPreBind.
         */
        private final List<Integer> cellHeightList = new ArrayList<>();

        public MapOptionRiskInfoAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * Each category becomes a pair of its title and its rows. A missing title becomes the
         * string "null", which estimateHeight treats as having no header. A missing rows array
         * gives an empty section.
         */
        private void generateDataSource() {
            dataSource.clear();
            for (JSONWrapper category: response) {
                String title = category.getStr("title", "null");
                List<JSONWrapper> rows = new ArrayList<>();
                for (JSONWrapper row: category.getArray("rows", new JSONArray())) {
                    rows.add(row);
                }
                dataSource.add(new Pair<>(title, rows));
            }
        }

        @Override
        public void bindSectionHeader(View itemView, int section, boolean displaySectionHeader) {
            super.bindSectionHeader(itemView, section, displaySectionHeader);
            TextView textView = (TextView) itemView.findViewById(R.id.section);
            MapOptionRiskInfoSection.configureView(requireContext(), textView);
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            super.configurePinnedHeader(header, position, alpha);
            TextView textView = (TextView) header.findViewById(R.id.section);
            MapOptionRiskInfoSection.configureView(requireContext(), textView);
        }

        /**
         * Adds one header height per titled section and one row height per item. Rows with a color
         * use the larger color font height. Each of these adds 2 × marginXS. For example, with
         * marginXS 4, charSize height 20 and colorCharSize height 22, one titled section with a
         * colored row and a plain row gives 28 + 30 + 28 = 86. An empty dataSource gives 0.
         */
        public int estimateHeight() {
            if (dataSource.size() < 1) return 0;
            int height = 0;
            int marginXS = (int) StyleManager.getInstance().getMarginXS();
            for (Pair<String, List<?>> row: dataSource) {
                if (!row.first.equals("null")) {
                    height += charSize.getHeight() + (marginXS * 2);
                }
                // The rows were stored as JSONWrapper items in generateDataSource, which is what
                // makes this cast hold.
                for (JSONWrapper item: (List<JSONWrapper>) row.second) {
                    int itemHeight = item.getStr("color", null) != null
                            ? colorCharSize.getHeight()
                            : charSize.getHeight();
                    height += itemHeight + (marginXS * 2);
                }
            }
            return height;
        }

        /**
         * Only generic risk cells are measured; any other binding, such as the shelter cell's,
         * yields 0. The result is the taller of title and description plus marginXS above and
         * below.
         */
        private int getCellViewHeight(View view) {
            ViewDataBinding binding = DataBindingUtil.getBinding(view);
            if (!(binding instanceof ViewMapRiskInfoCellBinding)) return 0;
            View titleView = view.findViewById(R.id.title);
            View descriptionView = view.findViewById(R.id.description);
            if (titleView == null || descriptionView == null) return 0;
            return (int) (Math.max(titleView.getMeasuredHeight(), descriptionView.getMeasuredHeight()) +
                    StyleManager.getInstance().getMarginXS() * 2);
        }

        /**
         * The section argument is used as the item position for getItem. A type of "shelter"
         * selects the shelter layout. Any other type, including a missing one, selects the generic
         * layout.
         */
        @Override
        public View getCellView(final int section, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(section);
            String type = item.getStr("type", "");
            if (type.equals("shelter")) {
                return getShelterCellView(section, convertView, parent);
            } else {
                return getGenericCellView(section, convertView, parent);
            }
        }

        private View getGenericCellView(int section, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(section);
            // A new binding is inflated on every call. It becomes the returned view only when
            // convertView is null; otherwise the recycled view is filled and returned.
            ViewMapRiskInfoCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_map_risk_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            // Before each rebind, the cell's tag gives its position. If cellHeightList already has
            // that slot, the cell's measured height is stored there and the parent list is resized
            // from the whole list. The parent must be a MeasuredListView for this cast.
            binding.addOnRebindCallback(new OnRebindCallback<>() {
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
            // The position tag is what the rebind callback reads back.
            binding.getRoot().setTag(section);
            if (convertView == null) {
                convertView = binding.getRoot();
            } else if (cellHeightList.size() - 1 < section) {
                cellHeightList.add(0);
            }

            String type = item.getStr("type", null);
            // Rows whose type starts with disaster_info show the indicator. All other rows hide it
            // and get a white background.
            if (type != null && type.startsWith("disaster_info")) {
                convertView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.indicator).setVisibility(View.GONE);
                convertView.setBackgroundColor(ResourcesCompat.getColor(
                        getResources(), R.color.view_color_white, null));
            }
            if (item.getStr("title", null) != null) {
                convertView.findViewById(R.id.title).setVisibility(View.VISIBLE);
                // The title column is fixed at five base characters wide, so descriptions start at
                // the same offset in every row.
                int titleWidth = charSize.getWidth() * 5;
                TextView textView = (TextView) convertView.findViewById(R.id.title);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width = titleWidth;
                textView.setLayoutParams(params);
                textView.setText(item.getStr("title"));
            } else {
                convertView.findViewById(R.id.title).setVisibility(View.GONE);
            }
            if (item.getStr("color", null) != null) {
                ImageView colorView = (ImageView) convertView.findViewById(R.id.color);
                colorView.setVisibility(View.VISIBLE);
                // The swatch is two characters of the size-10 font wide and one base character
                // high. The color string is given a leading "#" before it is parsed.
                int colorWidth = StyleManager.getBaseCharacterSizeWithFont(
                        StyleManager.getInstance().getFontSize10()).getWidth() * 2;
                int color = StyleManager.getColorFromRGB("#" + item.getStr("color"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorView.getLayoutParams();
                params.width = colorWidth;
                params.height = charSize.getHeight();
                colorView.setLayoutParams(params);
                colorView.setBackgroundColor(color);
            } else {
                convertView.findViewById(R.id.color).setVisibility(View.GONE);
            }
            // The description is cleared when missing, so a recycled view does not keep the
            // previous row's text.
            if (item.getStr("description", null) != null) {
                TextView textView = (TextView) convertView.findViewById(R.id.description);
                textView.setText(item.getStr("description"));
            } else {
                ((TextView) convertView.findViewById(R.id.description)).setText("");
            }

            // Every generic row gets a click listener, but onSelectedAt acts only on disaster_info
            // rows.
            convertView.setOnClickListener(v -> onSelectedAt(section));
            return convertView;
        }

        /**
         * Uses the same binding and height-slot handling as the generic cell, but sets only the
         * description. It attaches no click listener, so tapping a shelter row does nothing.
         */
        private View getShelterCellView(int section, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(section);
            ViewMapRiskInfoShelterCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_map_risk_info_shelter_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            binding.addOnRebindCallback(new OnRebindCallback<>() {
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

            if (item.getStr("description", null) != null) {
                TextView textView = (TextView) convertView.findViewById(R.id.description);
                textView.setText(item.getStr("description"));
            } else {
                ((TextView) convertView.findViewById(R.id.description)).setText("");
            }

            return convertView;
        }

        /**
         * Acts only on disaster_info rows that have a detail string. The detail is parsed as a
         * JSON object, then the option panel is asked to close before the detail is presented. If
         * parsing fails, the error is logged and no event is sent.
         */
        private void onSelectedAt(int position) {
            JSONWrapper item = (JSONWrapper) getItem(position);
            String type = item.getStr("type", "");
            if (type.startsWith("disaster_info")) {
                if (item.getStr("detail", null) != null) {
                    try {
                        JSONObject responseObject = new JSONObject(item.getStr("detail"));
                        JSONWrapper response = new JSONWrapper(responseObject);
                        listener.onDispatchEvent(MapEvent.WillCloseOption);
                        listener.onDispatchEvent(MapEvent.WillPresentDisasterInfoDetail, response);
                    } catch (JSONException e) {
                        Log.e(TAG, "onSelectedAt: ", e);
                    }
                }
            }
        }
    }
}

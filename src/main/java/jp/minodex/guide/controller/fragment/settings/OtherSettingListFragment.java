/*
 * Builds the "other settings" screen as a sectioned list whose sections and rows come from a raw
 * JSON configuration resource. Section and row titles are swapped for localized strings, and the
 * radius and limit row titles are filled with the current UserDefaults values. The rows are
 * grouped into (title, rows) pairs in the adapter's dataSource, and a tap on a row is sent to the
 * host activity as an OtherSettingEvent. updateState builds and attaches the list view only once
 * and tags it; later calls only rebuild the data, so edited values show up in the titles. The host
 * activity must implement OtherSettingListener, because the adapter casts it to that type.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOtherSettingListBinding;
import jp.minodex.guide.databinding.ViewSettingsIndexCellBinding;
import jp.minodex.guide.databinding.ViewSpacerCellBinding;
import jp.minodex.guide.event.OtherSettingEvent;
import jp.minodex.guide.event.OtherSettingListener;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherSettingListFragment extends OtherSettingBaseFragment {

    private static final String TAG = "OtherSettingListFragment";

    /**
     * Tag put on the list view that updateState adds at run time, so later calls can find it
     * inside the root layout and tell whether the list is already attached.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    private FragmentOtherSettingListBinding binding;

    /**
     * Kept across updateState calls so that a refresh can reuse it and only rebuild its data
     * instead of building a new list view.
     */
    private OtherSettingListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated with attachToRoot false; the root is stored in the inherited
        // view field, which updateState needs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_setting_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Runs after view is set so the list is built and added before the root is returned.
        updateState();
        return view;

    }

    @Override
    public void updateState() {
        // updateState can run before onCreateView has set view; in that case there is no layout to
        // fill yet, so it does nothing.
        if (view == null) {
            return;
        }
        // Has already set adapter.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            // The data is regenerated from the configuration, so the radius and limit titles pick
            // up values changed since the last call.
            adapter.updateDataSource();
            return;
        }
        // The root of the layout must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) view;
        PinnedHeaderListView listView = (PinnedHeaderListView) view.findViewWithTag(LIST_VIEW_TAG);
        // This is reached when a tagged list exists but there is no adapter; the old list is
        // removed so two lists are never stacked in the layout.
        if (listView != null) {
            layout.removeView(listView);
        }
        // The adapter's constructor already fills its data source, so the list has rows as soon as
        // it is attached.
        adapter = new OtherSettingListAdapter(this);
        listView = new PinnedHeaderListView(requireContext());
        // The header is inflated with the list view as its parent only to get layout params; it is
        // not added to that list.
        OtherSettingListSection pinnedHeader = new OtherSettingListSection(requireContext(), getLayoutInflater(), listView);
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // Divider height is given in pixels.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(pinnedHeader.getView());
        listView.setPinEnabled(false);
        // The tag lets the next updateState take the reuse path above.
        listView.setTag(LIST_VIEW_TAG);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(listView, layoutParams);
        layout.requestLayout();
    }

    /**
     * Builds and styles the TextView used as the list's pinned header. Its static configureView is
     * also used by the adapter, so section headers inside the list get the same styling.
     */
    private static class OtherSettingListSection {
        private final ViewListSectionBinding binding;

        private View mView;

        public OtherSettingListSection(Context context, LayoutInflater inflater, ViewGroup container) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);
            TextView view = (TextView) binding.getRoot();
            configureView(context, view);
            mView = view;
        }

        public View getView() {
            return mView;
        }

        /**
         * The view must be a TextView that already has layout params, because the height is
         * written into them; inflating with a container, as the constructor does, supplies them.
         */
        public static void configureView(Context context, View view) {
            TextView headerView = (TextView) view;
            StyleManager manager = StyleManager.getInstance();
            headerView.setPadding(
                    (int) manager.getMarginS(),
                    (int) (manager.getMarginM() + manager.getMarginS()),
                    (int) manager.getMarginXS(),
                    (int) manager.getMarginXS()
            );
            headerView.setBackgroundColor(
                    ResourcesCompat.getColor(context.getResources(), R.color.view_color_light_gray, null)
            );
            // setTextSize(float) takes sp, so the StyleManager value is treated as pixels and
            // divided by scaledDensity; for example, 30 px at a scaledDensity of 3.0 gives 10 sp.
            headerView.setTextSize(
                    (float) manager.getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity
            );
            headerView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            headerView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.special_color_gray ,null));
            // The view is measured with no constraints, and its measured height (text plus
            // padding) is then fixed as the layout height, so the header is exactly as tall as its
            // content.
            headerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            params.height = headerView.getMeasuredHeight();
            headerView.setLayoutParams(params);

        }
    }

    /**
     * Holds an inherited dataSource list of (section title, rows) pairs built from the
     * configuration. It renders typed rows as index cells and untyped rows as spacers, and turns
     * row taps into events.
     */
    private class OtherSettingListAdapter extends PinnedHeaderListAdapter {

        private ViewSettingsIndexCellBinding binding;

        public OtherSettingListAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        /**
         * On a JSONException the error is only logged and notifyDataSetChanged is skipped, even
         * though dataSource may already have been cleared or partly refilled.
         */
        private void updateDataSource() {
            try {
                generateDataSource();
                notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e(TAG, "updateDataSource: ", e);
            }
        }

        /**
         * Reads the raw resource again on every call and returns a new array of the "contents"
         * sections, with their titles changed in place to display text.
         */
        private JSONWrapper getConfiguration() throws JSONException {
            JSONWrapper configuration = Util.readJSONObject(requireContext(), R.raw.configuration_settings_other_setting);
            JSONWrapper array = new JSONWrapper(new JSONArray());
            for (JSONWrapper section: configuration.getArray("contents", null)) {
                if (section.getStr("title", null) != null) {
                    section.put("title", Util.getStringFromUppercasedKey(requireContext(), section.getStr("title", null)));
                }
                for (JSONWrapper row: section.getArray("rows", null)) {
                    // A row without "type" is skipped here but stays in its section's rows, where
                    // it later renders as a spacer.
                    if (row.getStr("type", null) == null) {
                        continue;
                    }
                    if (section.getStr("title", null) != null) {
                        // The section title, already localized, is copied onto each row so it
                        // travels with the row when the row is sent as an event payload.
                        row.asObject().put("section_title", section.getStr("title", null));
                    }
                    if (row.getStr("title", null) != null) {
                        // For radius and limit rows, the localized title is a format pattern.
                        // Locale.US keeps the digits ASCII whatever the device locale; for
                        // example, a pattern "%s m" with a stored radius of 500 becomes "500 m".
                        if (row.getStr("type").equals("radius")) {
                            row.put("title", String.format(
                                    Locale.US,
                                    Util.getStringFromUppercasedKey(requireContext(), row.getStr("title", null)),
                                    UserDefaults.getInstance().getRadius()));
                        } else if (row.getStr("type").equals("limit")) {
                            row.put("title", String.format(
                                    Locale.US,
                                    Util.getStringFromUppercasedKey(requireContext(), row.getStr("title", null)),
                                    UserDefaults.getInstance().getLimit()));
                        } else {
                            row.put("title", Util.getStringFromUppercasedKey(requireContext(), row.getStr("title", null)));
                        }
                    }
                }
                array.add(section.asObject());
            }
            return array;
        }

        /**
         * Clears the data and rebuilds one pair per configured section. A section with no "rows"
         * array is dropped entirely, while a section with no title gets a null title.
         */
        private void generateDataSource() throws JSONException {
            dataSource.clear();
            JSONWrapper configuration = getConfiguration();
            if (configuration == null) {
                return;
            }
            // This object has no "type", so the two trailing cells are drawn by getSpacerCellView
            // and ignored by onSelectedAt. Sharing one instance for both cells is harmless because
            // it is never changed.
            JSONWrapper emptyObject = new JSONWrapper(new JSONObject());
            for (JSONWrapper super_object: configuration) {
                String title = super_object.getStr("title", null);
                JSONWrapper rows = super_object.getArray("rows", null);
                if (rows != null) {
                    List<JSONWrapper> objectArray = new ArrayList<>();
                    for (Object object: rows) {
                        // Each element of rows is cast to JSONWrapper, so iterating the wrapper
                        // must yield wrappers, not raw JSONObjects.
                        objectArray.add((JSONWrapper) object);
                    }
                    dataSource.add(new Pair<>(title, objectArray));
                }
            }
            // Trailing section of two spacer cells.
            dataSource.add(
                    new Pair<>("null", new ArrayList<>(Arrays.asList(emptyObject, emptyObject)))
            );
        }

        @Override
        public void bindSectionHeader(View view, int position, boolean display_section_header) {
            // super fills in the header first, and the shared styling is applied afterwards so it
            // is not overwritten.
            super.bindSectionHeader(view, position, display_section_header);
            TextView sectionView = view.findViewById(R.id.section);
            OtherSettingListSection.configureView(requireContext(), sectionView);
        }

        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {
            // The same styling is applied again after super configures the pinned header, so the
            // pinned header and the in-list headers look the same.
            super.configurePinnedHeader(view, position, alpha);
            TextView sectionView = view.findViewById(R.id.section);
            OtherSettingListSection.configureView(requireContext(), sectionView);
        }

        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper settings = (JSONWrapper) getItem(position);
            // Rows without a type, which include the trailing empty objects, become spacer cells.
            if (settings.getStr("type", null) == null) {
                return getSpacerCellView(position, convertView, parent);
            }
            if (convertView == null) {
                // A new cell is inflated only when the list does not pass a view to recycle; the
                // binding field always refers to the most recently inflated cell.
                binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_settings_index_cell, parent, false);
                binding.setStyleManager(StyleManager.getInstance());
                convertView = binding.getRoot();
            }
            if (settings.getStr("title", null) != null) {
                TextView titleView = convertView.findViewById(R.id.title);
                titleView.setText(settings.getStr("title", null));
            }
            // The listener is set on every bind so that the captured position matches the row this
            // view now shows after being recycled.
            convertView.setOnClickListener(v -> onSelectedAt(position));
            return convertView;
        }

        private View getSpacerCellView(int position, View convertView, ViewGroup parent) {
            ViewSpacerCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_spacer_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            if (convertView == null) {
                convertView = binding.getRoot();
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.cell).getLayoutParams();
            // The spacer height is the sum of the M and S margins, the same amount the header uses
            // as top padding.
            params.height = (int) (StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS());
            convertView.findViewById(R.id.cell).setLayoutParams(params);
            return convertView;
        }

        /**
         * Maps the row's type to an event and passes the row object as the payload. A type other
         * than the four checked does nothing, and a host activity that is not an
         * OtherSettingListener causes a ClassCastException.
         */
        private void onSelectedAt(int position) {
            JSONWrapper settings = (JSONWrapper) getItem(position);
            if (settings.getStr("type", null) == null) {
                return;
            }
            if (settings.getStr("type").equals("radius")) {
                ((OtherSettingListener)requireActivity()).onDispatchEvent(OtherSettingEvent.WillPresentRadius, settings);
            }
            if (settings.getStr("type").equals("limit")) {
                ((OtherSettingListener)requireActivity()).onDispatchEvent(OtherSettingEvent.WillPresentLimit, settings);
            }
            if (settings.getStr("type").equals("my_home")) {
                ((OtherSettingListener)requireActivity()).onDispatchEvent(OtherSettingEvent.WillPresentMyHome, settings);
            }
            if (settings.getStr("type").equals("cache_cear")) {
                ((OtherSettingListener)requireActivity()).onDispatchEvent(OtherSettingEvent.WillPresentCacheClear, settings);
            }
        }
    }
}

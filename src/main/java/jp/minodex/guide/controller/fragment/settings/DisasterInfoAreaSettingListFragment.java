/*
 * Builds a pinned-header list with three sections for choosing disaster-information areas: a
 * caption row, exactly three area slots filled from the codes stored in UserDefaults, and a
 * description row. The adapter regenerates its rows from storage on every updateDataSource call,
 * so storage is the single source of truth for what the slots show. Tapping a slot sends
 * WillPresentAreaList, with that slot's stored node or null, to the hosting activity, which must
 * implement DisasterInfoAreaSettingListener. Pressing a slot's delete button removes the matching
 * code from storage, saves the array, and calls updateState. updateState refreshes the existing
 * adapter when the tagged list view is present, and otherwise builds the list view from scratch.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingListBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingCaptionCellBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingDescriptionCellBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingSelectionCellBinding;
import jp.minodex.guide.event.DisasterInfoAreaSettingEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingListener;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class DisasterInfoAreaSettingListFragment extends DisasterInfoAreaSettingBaseFragment {
    static private final String TAG = "DisasterInfoAreaSettingListFragment";
    static private final String LIST_VIEW_TAG = "list_view";

    private FragmentDisasterInfoAreaSettingListBinding binding;
    /**
     * Created in updateState the first time no tagged list view exists; later updateState calls
     * reuse it through updateDataSource.
     */
    private DisasterInfoAreaSettingListAdapter adapter;

    /**
     * Supplies the header view used as the pinned header; configureView also restyles each section
     * header row bound by the adapter.
     */
    static private class DisasterInfoAreaSettingListSection {
        private final ViewListSectionBinding binding;
        private View view;

        public DisasterInfoAreaSettingListSection(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_list_section, viewGroup, false);
            TextView textView = (TextView) binding.getRoot();
            configureView(context, textView);
            view = textView;
        }

        public View getView() {
            return view;
        }

        /**
         * The text size is divided by scaledDensity because setTextSize(float) reads sp, which
         * turns StyleManager's pixel value back into sp. measure(0, 0) passes UNSPECIFIED specs,
         * so the measured height is the text's natural height, and that height is then fixed in
         * the layout params. The view must already have layout params; inflating it against a
         * parent, as the constructor does, provides them.
         */
        public static void configureView(Context context, View view) {
            TextView textView = (TextView) view;
            textView.setPadding((int)StyleManager.getInstance().getMarginS(), (int)StyleManager.getInstance().getMarginXS(), (int)StyleManager.getInstance().getMarginXS(), (int)StyleManager.getInstance().getMarginXS());
            textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            textView.setTextSize((float)StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            textView.measure(0, 0);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = textView.getMeasuredHeight();
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds one row of the list: its kind, its display text and, for a filled slot, the stored
     * area node.
     */
    static private class DisasterInfoAreaSettingListItem {
        public enum Type {
            CAPTION, // 先頭の説明文を表示
            SELECTION_UNKNOWN, // 未設定の選択（追加記号を表示）
            SELECTION_MAIN, // 先頭に設定された選択
            SELECTION_DELETABLE, // 削除ボタン付きの選択
            DESCRIPTION, // 最後の説明文を表示
        }

        private final static String CIRCLE_SYMBOL = "●";

        private Context context;

        private Type type;
        private String value;
        private JSONWrapper node; // 設定済みの地域のみ保持 (prefecture, city, code)

        public DisasterInfoAreaSettingListItem(Context context, Type type, String value) {
            this.context = context;
            this.type = type;
            this.value = value;
            this.node = null;
        }

        public DisasterInfoAreaSettingListItem(Context context, Type type, String value, JSONWrapper node) {
            this.context = context;
            this.type = type;
            this.value = value;
            this.node = node;
        }

        public Type getType() {
            return type;
        }

        /**
         * Builds a new span builder on each call, so callers get the text with the blue marker
         * already applied.
         */
        public SpannableStringBuilder getValue() {
            return getBluedCircleSymbolValue();
        }

        public JSONWrapper getNode() {
            return node;
        }

        /**
         * For SELECTION_MAIN with value "X" the text becomes "●X", so index 0 is found and
         * characters 0 to 1 are coloured blue. For other types the first ● already in the value,
         * if any, is coloured, and text without one is returned unstyled.
         */
        private SpannableStringBuilder getBluedCircleSymbolValue() {
            String mutableValue = value;
            if (type.equals(Type.SELECTION_MAIN)) {
                mutableValue = CIRCLE_SYMBOL + value;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(mutableValue);
            int circleSymbolIndex = mutableValue.indexOf(CIRCLE_SYMBOL);
            if (circleSymbolIndex == -1) {
                return builder;
            }
            builder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.view_color_blue, null)), circleSymbolIndex, circleSymbolIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        }
    }

    private class DisasterInfoAreaSettingListAdapter extends PinnedHeaderListAdapter {
        public DisasterInfoAreaSettingListAdapter(Fragment fragment) {
            super(fragment);

            updateDataSource();
        }

        /**
         * Rows are rebuilt before notifyDataSetChanged so the list redraws from the new data.
         */
        public void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * dataSource holds pairs of section title and rows, and the title "null" marks a section
         * that shows no header; the bind methods below test for exactly that string.
         */
        private void generateDataSource() {

            dataSource.clear();

            {
                ArrayList<DisasterInfoAreaSettingListItem> items = new ArrayList<>(Collections.singletonList(new DisasterInfoAreaSettingListItem(fragment.requireContext(), DisasterInfoAreaSettingListItem.Type.CAPTION, getString(R.string.message_for_header_of_disaster_info_area_setting))));
                dataSource.add(new Pair<>("null", items));
            }

            {
                JSONWrapper disasterInfoAreaSettingCodes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();

                List<DisasterInfoAreaSettingListItem> items = new ArrayList<>();
                // Slot i takes element i of the stored array. With two stored areas A and B: slot
                // 0 is SELECTION_MAIN showing A, slot 1 is SELECTION_DELETABLE showing B, and slot
                // 2 is SELECTION_UNKNOWN showing the default district title with a null node.
                for (int i = 0; i < 3; ++i) {
                    DisasterInfoAreaSettingListItem.Type type = DisasterInfoAreaSettingListItem.Type.SELECTION_UNKNOWN;
                    JSONWrapper node = null;
                    String value = getString(R.string.title_for_default_district_name_of_disaster_info_area_setting);
                    if (disasterInfoAreaSettingCodes != null && disasterInfoAreaSettingCodes.getObjectAt(i, null) != null) {
                        node = disasterInfoAreaSettingCodes.getObjectAt(i, null);
                        // Prefecture and city are joined with no separator, and a missing key
                        // prints as the text "null".
                        value = String.format(Locale.US, "%s%s", node.getStr("prefecture", "null"), node.getStr("city", "null"));
                        type = DisasterInfoAreaSettingListItem.Type.SELECTION_DELETABLE;
                        if (i == 0) {
                            type = DisasterInfoAreaSettingListItem.Type.SELECTION_MAIN;
                        }
                    }
                    items.add(new DisasterInfoAreaSettingListItem(fragment.requireContext(), type, value, node));
                }
                dataSource.add(new Pair<>(getString(R.string.title_for_fixed_section_of_disaster_info_area_setting), items));
            }

            {
                ArrayList<DisasterInfoAreaSettingListItem> items = new ArrayList<>(Collections.singletonList(new DisasterInfoAreaSettingListItem(fragment.requireContext(), DisasterInfoAreaSettingListItem.Type.DESCRIPTION, getString(R.string.message_for_footer_of_disaster_info_area_setting))));
                dataSource.add(new Pair<>("null", items));
            }

        }

        /**
         * Applies the shared section styling, then hides the header when the adapter says not to
         * show one or the section is headerless. This method sets GONE only and never sets
         * VISIBLE.
         */
        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionHeader) {

            super.bindSectionHeader(view, position, displaySectionHeader);

            TextView textView = view.findViewById(R.id.section);
            DisasterInfoAreaSettingListSection.configureView(requireContext(), textView);

            String section = ((String[]) getSections())[getSectionForPosition(position)];
            if (!displaySectionHeader || section == null || section.equals("null")) {
                textView.setVisibility(View.GONE);
            }
        }

        /**
         * Headerless sections keep the pinned header in place but make its background and text
         * transparent instead of removing it.
         */
        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {

            super.configurePinnedHeader(view, position, alpha);

            TextView textView = view.findViewById(R.id.section);
            DisasterInfoAreaSettingListSection.configureView(requireContext(), textView);

            String section = ((String[]) getSections())[getSectionForPosition(position)];
            if (section == null || section.equals("null")) {
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(Color.TRANSPARENT);
            }

        }

        /**
         * CAPTION and the three selection kinds have their own cells, and every other kind
         * (DESCRIPTION) falls through to the description cell.
         */
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {

            DisasterInfoAreaSettingListItem item = (DisasterInfoAreaSettingListItem)getItem(position);

            if (item.type.equals(DisasterInfoAreaSettingListItem.Type.CAPTION)) {
                return getCaptionCellView(position, convertView, parent);
            }

            if (item.type.equals(DisasterInfoAreaSettingListItem.Type.SELECTION_UNKNOWN) ||
                    item.type.equals(DisasterInfoAreaSettingListItem.Type.SELECTION_MAIN) ||
                    item.type.equals(DisasterInfoAreaSettingListItem.Type.SELECTION_DELETABLE)) {
                return getSelectionCellView(position, convertView, parent);
            }

            return getDescriptionCellView(position, convertView, parent);
        }

        /**
         * A binding is inflated on every call, but its root is used only when there is no
         * convertView to recycle. The click listener reaches onSelectedAt, which ignores caption
         * rows.
         */
        private View getCaptionCellView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            DisasterInfoAreaSettingListItem item = (DisasterInfoAreaSettingListItem)getItem(position);
            ViewDisasterInfoAreaSettingCaptionCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_disaster_info_area_setting_caption_cell , parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
            if (view == null) {
                view = cellBinding.getRoot();
            }

            if (item.getValue() != null) {
                TextView titleTextView = view.findViewById(R.id.title);
                titleTextView.setText(item.getValue());
            }

            view.setOnClickListener(v -> {
                onSelectedAt(position);
            });

            return view;
        }

        private View getSelectionCellView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            DisasterInfoAreaSettingListItem item = (DisasterInfoAreaSettingListItem)getItem(position);
            ViewDisasterInfoAreaSettingSelectionCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_disaster_info_area_setting_selection_cell , parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
            if (view == null) {
                view = cellBinding.getRoot();
            }

            // Both accessories are reset to hidden first because a recycled view may still show
            // the state of an earlier row. After that, UNKNOWN shows blue text with the plus
            // symbol, DELETABLE shows the delete button, and MAIN shows neither, so slot 0 can't
            // be deleted from here.
            view.findViewById(R.id.plus_symbol).setVisibility(View.GONE);
            view.findViewById(R.id.delete_button).setVisibility(View.GONE);
            if (item.getValue() != null) {
                TextView titleTextView = view.findViewById(R.id.title);
                titleTextView.setTextColor(ResourcesCompat.getColor(fragment.requireContext().getResources(), R.color.view_color_black, null));
                if (item.getType().equals(DisasterInfoAreaSettingListItem.Type.SELECTION_UNKNOWN)) {
                    titleTextView.setTextColor(ResourcesCompat.getColor(fragment.requireContext().getResources(), R.color.view_color_blue, null));

                    view.findViewById(R.id.plus_symbol).setVisibility(View.VISIBLE);
                }
                if (item.getType().equals(DisasterInfoAreaSettingListItem.Type.SELECTION_DELETABLE)) {
                    view.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);

                    Button deleteButton = view.findViewById(R.id.delete_button);
                    deleteButton.setOnClickListener(v -> {
                        // Nodes without a "code" cannot be matched against storage, so the press
                        // is ignored.
                        if (item.getNode() == null || item.getNode().getInt("code", -1) == -1) {
                            return;
                        }

                        JSONWrapper disasterInfoAreaSettingCodes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
                        if (disasterInfoAreaSettingCodes == null) {
                            return;
                        }

                        // removeIndex goes up only for stored entries that have a code. For codes
                        // [1, 2, 3], deleting the row with code 2 stops at removeIndex 1, leaving
                        // [1, 3], and code 3 then moves up to slot 1 when the rows are rebuilt.
                        int removeIndex = 0;
                        boolean found = false;
                        for (JSONWrapper disasterInfoAreaSettingCode : disasterInfoAreaSettingCodes) {
                            if (disasterInfoAreaSettingCode.getInt("code", -1) == -1) {
                                continue;
                            }

                            if (disasterInfoAreaSettingCode.getInt("code") == item.getNode().getInt("code")) {
                                found = true;
                                break;
                            }
                            removeIndex += 1;
                        }

                        if (!found) {
                            return;
                        }

                        disasterInfoAreaSettingCodes.asArray().remove(removeIndex);
                        // The array is saved before updateState, because updateState rebuilds the
                        // rows by reading storage again.
                        UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(disasterInfoAreaSettingCodes);

                        updateState();
                    });
                }
                titleTextView.setText(item.getValue());
            }

            view.setOnClickListener(v -> {
                onSelectedAt(position);
            });

            return view;
        }

        private View getDescriptionCellView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            DisasterInfoAreaSettingListItem item = (DisasterInfoAreaSettingListItem)getItem(position);
            ViewDisasterInfoAreaSettingDescriptionCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_disaster_info_area_setting_description_cell , parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
            if (view == null) {
                view = cellBinding.getRoot();
            }

            if (item.getValue() != null) {
                TextView titleTextView = view.findViewById(R.id.title);
                titleTextView.setText(item.getValue());
            }

            view.setOnClickListener(v -> {
                onSelectedAt(position);
            });

            return view;
        }

        /**
         * Only the three selection kinds react to a tap. An empty slot sends a null node, and the
         * cast fails if the activity does not implement the listener.
         */
        private void onSelectedAt(int position) {

            DisasterInfoAreaSettingListItem item = (DisasterInfoAreaSettingListItem)getItem(position);

            if (!item.getType().equals(DisasterInfoAreaSettingListItem.Type.SELECTION_UNKNOWN) &&
                    !item.getType().equals(DisasterInfoAreaSettingListItem.Type.SELECTION_MAIN) &&
                    !item.getType().equals(DisasterInfoAreaSettingListItem.Type.SELECTION_DELETABLE)) {
                return;
            }

            ((DisasterInfoAreaSettingListener)requireActivity()).onDispatchEvent(DisasterInfoAreaSettingEvent.WillPresentAreaList, item.getNode() == null ? null : item.getNode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view field must be set before updateState, because updateState returns at
        // once while it is null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        // Only a refresh is needed while both the adapter and the tagged list view still exist.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }

        // The root of the fragment layout must be a LinearLayout for this cast and for the addView
        // call below.
        LinearLayout listContainerLayout = (LinearLayout) view;
        View listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            listContainerLayout.removeView(listView);
        }

        {
            adapter = new DisasterInfoAreaSettingListAdapter(this);

            listView = new PinnedHeaderListView(requireContext());

            // The section view is inflated against the list view so it gets layout params, which
            // configureView needs.
            View sectionView = new DisasterInfoAreaSettingListSection(requireContext(), getLayoutInflater(), (PinnedHeaderListView) listView).getView();

            ((PinnedHeaderListView) listView).setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
            ((PinnedHeaderListView) listView).setDividerHeight(2);
            ((PinnedHeaderListView) listView).setItemsCanFocus(true);
            ((PinnedHeaderListView) listView).setAdapter(adapter);
            ((PinnedHeaderListView) listView).setPinnedHeaderView(sectionView);

            // The tag is how later updateState calls find this list view to refresh or replace it.
            listView.setTag(LIST_VIEW_TAG);

            listContainerLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        listContainerLayout.requestLayout();
    }
}

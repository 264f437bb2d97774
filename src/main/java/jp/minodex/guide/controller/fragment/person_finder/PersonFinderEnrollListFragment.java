/*
 * Builds the enrollment form as a list with pinned section headers, driven by configuration JSON
 * from PersonFinderEnrollDataSource. On each resume it loads the shelter stored in Temporary under
 * the "key" argument, picks a display name, and initializes the data source with the device
 * location and that shelter. It then either creates the list view or, if one exists, refreshes its
 * rows. The inner adapter flattens the configuration into (title, rows) pairs and picks a cell
 * layout from each row's type prefix. User input is written back into the row JSON as "value", and
 * submit buttons and picker cells dispatch events to the listener.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollListBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollButtonCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollInfoCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollPickerGroupCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollRadioGroupCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollTextAreaCellBinding;
import jp.minodex.guide.databinding.ViewSpacerCellBinding;
import jp.minodex.guide.event.PersonFinderEnrollEvent;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFinderEnrollListFragment extends PersonFinderEnrollBaseFragment {

    /**
     * Marks the list view added at runtime, so updateState can find it again inside the root
     * layout.
     */
    private static final String LIST_VIEW_TAG = "list_view";
    private static final String TAG = "PersonFinderEnrollListFragment";

    private FragmentPersonFinderEnrollListBinding binding;
    private PersonFinderEnrollListAdapter adapter;

    /**
     * Shelter record for the enrollment. It may stay null, and then name keeps the
     * current-location title.
     */
    private JSONWrapper shelter;
    /**
     * Substituted for the format placeholder in section titles and info_coordinate titles.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_enroll_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();

        /* ---------------------------------------------------------------------------------------------
         * 避難所情報を取得
         *--------------------------------------------------------------------------------------------*/

        if (getArguments() != null) {
            // Without arguments this block is skipped and shelter keeps whatever an earlier resume
            // loaded.
            String key = getArguments().getString("key", null);
            shelter = Temporary.getObject(requireContext(), key);
        }

        try {
            name = getString(R.string.title_for_current_location);

            if (shelter != null) {
                // Fallback chain: "title", then "name", then the current-location string. For
                // example {"name":"A"} gives "A", and {"name":"A","title":"B"} gives "B".
                String shelterName = shelter.getStr("name", getString(R.string.title_for_current_location));
                name = shelter.getStr("title", shelterName);
            }

            String location = Util.getStringFromLatLng(DeviceLocation.getInstance().getLatLng());
            // Initialized on every resume and before updateState, so the adapter built or
            // refreshed below reads the configuration made here.
            PersonFinderEnrollDataSource.getInstance().initialize(requireContext(), location, shelter);

        } catch (JSONException exception) {
            // On a JSONException, name may already hold the fallback title and the state update
            // below still runs.
            Log.e(TAG, "onCreateView: ", exception);
        }

        updateState();

    }

    @Override
    public void updateState() {

        // The view is null until onCreateView has run.
        if (this.view == null) {
            return;
        }

        // Once the current view holds the list, only the rows are rebuilt; otherwise the list view
        // is created.
        if (this.adapter != null && this.view.findViewWithTag(LIST_VIEW_TAG) != null) {
            this.adapter.updateDataSource();
            return;
        }

        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout parentLayout = (LinearLayout) this.view;

        PinnedHeaderListView listView = this.view.findViewWithTag(LIST_VIEW_TAG);

        // A tagged list can exist while adapter is null; that stale list is removed so only one
        // list stays in the layout.
        if (listView != null) {
            parentLayout.removeView(listView);
        }

        // The adapter constructor builds its data source at once, so the rows exist before the
        // list is attached.
        this.adapter = new PersonFinderEnrollListAdapter(this);

        listView = new PinnedHeaderListView(requireContext());

        // The header view is inflated with the list as parent but not attached; the list shows it
        // as the pinned header.
        PersonFinderEnrollListSection section = new PersonFinderEnrollListSection(requireContext(), getLayoutInflater(), listView);

        // A transparent divider of height 2 leaves a 2-pixel gap between rows instead of a drawn
        // line.
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        listView.setDividerHeight(2);
        // Rows hold EditText fields, so items and their descendants must be able to take focus for
        // typing to work.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(section.getView());
        listView.setTag(LIST_VIEW_TAG);
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The soft keyboard is hidden each time scrolling comes to rest.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Util.hideSoftwareKeyboard((AppCompatActivity) requireActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Do Nothing
            }
        });

        parentLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentLayout.requestLayout();
    }

    /* ---------------------------------------------------------------------------------------------
     * セクションの定義
     *--------------------------------------------------------------------------------------------*/
    private static class PersonFinderEnrollListSection {

        private final ViewListSectionBinding binding;
        private View view;

        public PersonFinderEnrollListSection(Context context, LayoutInflater inflater, ViewGroup parent) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, parent, false);

            TextView textView = (TextView) binding.getRoot();
            PersonFinderEnrollListSection.configureView(context, textView);

            this.view = textView;
        }

        public View getView() {
            return view;
        }

        /**
         * Applies the section header style. It also collapses the header when its text is empty,
         * so a section without text takes no height.
         */
        public static void configureView(Context context, View view) {

            TextView sectionTextView = (TextView) view;

            sectionTextView.setPadding((int) StyleManager.getInstance().getMarginS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS());
            sectionTextView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            // setTextSize takes sp, so the pixel font size is divided by scaledDensity. For
            // example, 30 px at a scaled density of 3 gives 10 sp.
            sectionTextView.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            sectionTextView.setTextColor(StyleManager.getInstance().getViewColorBlack());
            // Measured with unspecified specs so getMeasuredHeight below gives the natural height
            // of the text.
            sectionTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            ViewGroup.LayoutParams params = sectionTextView.getLayoutParams();

            if (sectionTextView.getText().length() > 0) {
                params.height = sectionTextView.getMeasuredHeight();
                sectionTextView.setVisibility(View.VISIBLE);
            } else {
                params.height = 0;
                sectionTextView.setVisibility(View.GONE);
            }

            sectionTextView.setLayoutParams(params);
        }

    }

    /* ---------------------------------------------------------------------------------------------
     * アダプタの定義
     *--------------------------------------------------------------------------------------------*/
    private class PersonFinderEnrollListAdapter extends PinnedHeaderListAdapter {

        /**
         * Configuration last read from the data source; generateDataSource replaces it on each
         * rebuild.
         */
        JSONWrapper configuration;

        public PersonFinderEnrollListAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        private void generateDataSource() {

            // Cleared first, so a refresh never adds the sections twice.
            this.dataSource.clear();

            configuration = PersonFinderEnrollDataSource.getInstance().getConfiguration();

            for (JSONWrapper section : configuration) {

                // "null" is the sentinel for a missing title. A present title is used as a format
                // string with the display name, so "At %s" with name "Hall" gives "At Hall".
                String sectionTitle = section.getStr("title", "null");

                if (!sectionTitle.equals("null")) {
                    String sectionBase = section.getStr("title", null);
                    sectionTitle = String.format(Locale.US, sectionBase, name);
                }

                List<JSONWrapper> rowsInSection = new ArrayList<>();

                // A section without "rows" becomes an empty section.
                for (JSONWrapper row : section.getArray("rows", new JSONArray())) {
                    rowsInSection.add(row);
                }

                Pair<String, List<?>> sectionData = new Pair<>(sectionTitle, rowsInSection);
                this.dataSource.add(sectionData);
            }

            // Adds a trailing section titled "null" holding one empty row. Having no "type", that
            // row resolves to "" in getCellView and renders as the spacer cell at the end of the
            // list.
            this.dataSource.add(new Pair<>("null", new ArrayList<>(Collections.singletonList(new JSONWrapper(new JSONObject())))));
        }

        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            super.bindSectionHeader(view, position, displaySectionHeader);
            TextView sectionTextView = view.findViewById(R.id.section);
            PersonFinderEnrollListSection.configureView(requireContext(), sectionTextView);
        }

        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {
            super.configurePinnedHeader(view, position, alpha);
            TextView sectionTextView = view.findViewById(R.id.section);
            PersonFinderEnrollListSection.configureView(requireContext(), sectionTextView);
        }

        /* ---------------------------------------------------------------------------------------------
         * セルの定義
         *--------------------------------------------------------------------------------------------*/
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            // Types are checked by prefix in this order and the first match wins; any other type,
            // or none at all, falls through to the spacer cell.
            if (cell.getStr("type", "").startsWith("button_")) {
                return getButtonCellView(position, convertView, parent);
            }

            if (cell.getStr("type", "").startsWith("radio_group_")) {
                return getRadioGroupCellView(position, convertView, parent);
            }

            if (cell.getStr("type", "").startsWith("picker_group_")) {
                return getPickerGroupCellView(position, convertView, parent);
            }

            if (cell.getStr("type", "").startsWith("text_area_")) {
                return getTextAreaCellView(position, convertView, parent);
            }

            if (cell.getStr("type", "").startsWith("info_")) {
                return getInfoCellView(position, convertView, parent);
            }

            return getSpacerCellView(position, convertView, parent);
        }

        /* ---------------------------------------------------------------------------------------------
         * ボタンセル
         *--------------------------------------------------------------------------------------------*/
        private View getButtonCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            // A fresh binding is inflated on every call and convertView is ignored, so every bind
            // builds new views and new listeners.
            ViewPersonFinderEnrollButtonCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_enroll_button_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            // Entries are matched in order, so pressed wins over enabled; the last entry covers
            // the disabled state.
            ColorStateList buttonTintList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},    // pressed
                    new int[]{android.R.attr.state_enabled},    // enabled
                    new int[]{-android.R.attr.state_enabled}    // disabled
            }, new int[]{
                    StyleManager.getInstance().getViewColorDarkBlue(),
                    StyleManager.getInstance().getViewColorBlue(),
                    StyleManager.getInstance().getViewColorLightBlue()
            });

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());

            Button button = finalConvertView.findViewById(R.id.button);
            button.setText(cell.getStr("title", null));
            button.setTextColor(StyleManager.getInstance().getViewColorWhite());
            button.setBackground(background);
            button.setBackgroundTintList(buttonTintList);

            // Only "button_submit" gets a click action; other button types are drawn without one.
            if (cell.getStr("type", "").equals("button_submit")) {
                button.setOnClickListener(v -> {
                    listener.onDispatchEvent(PersonFinderEnrollEvent.WillEnroll);
                });
            }

            TextView descriptionTextView = finalConvertView.findViewById(R.id.description);
            descriptionTextView.setText(cell.getStr("description", null));

            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * ラジオグループセル
         *--------------------------------------------------------------------------------------------*/
        private View getRadioGroupCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            ViewPersonFinderEnrollRadioGroupCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_enroll_radio_group_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            TextView titleTextView = finalConvertView.findViewById(R.id.title);
            titleTextView.setText(cell.getStr("title", null));

            LinearLayout buttonLayout = finalConvertView.findViewById(R.id.button_layout);
            buttonLayout.removeAllViews();

            // index is 1-based after the increment, while the stored value is 0-based. Value 1
            // therefore checks the second option, and the default -1 checks none.
            int index = 0;
            for (JSONWrapper option : cell.getArray("options", new JSONArray())) {
                index += 1;

                CheckBox checkBox = new CheckBox(requireContext());

                checkBox.setText(option.getStr("title", null));
                checkBox.setTextColor(StyleManager.getInstance().getViewColorBlack());
                checkBox.setTextSize((float) StyleManager.getInstance().getFontSize13() / requireContext().getResources().getDisplayMetrics().scaledDensity);
                checkBox.setChecked(cell.getInt("value", -1).equals(index - 1));

                // Only "radio_group_user_state" gets single-choice behavior and writes back a
                // value; other radio group types leave each checkbox toggling on its own.
                if (cell.getStr("type", "").equals("radio_group_user_state")) {
                    checkBox.setOnClickListener(v -> { onUserStateClicked(cell, finalConvertView, (CheckBox) v); });
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) StyleManager.getInstance().getMarginS());
                checkBox.setLayoutParams(layoutParams);

                buttonLayout.addView(checkBox);

                // A spacer goes between options but not after the last one, so three options give
                // checkbox, space, checkbox, space, checkbox.
                if (index < cell.getArray("options", new JSONArray()).length()) {
                    Space space = new Space(requireContext());
                    space.setLayoutParams(new LinearLayout.LayoutParams((int) StyleManager.getInstance().getMarginM(), ViewGroup.LayoutParams.WRAP_CONTENT));
                    buttonLayout.addView(space);
                }
            }

            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * ピッカーグループセル
         *--------------------------------------------------------------------------------------------*/
        private View getPickerGroupCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            ViewPersonFinderEnrollPickerGroupCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_enroll_picker_group_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            TextView titleTextView = finalConvertView.findViewById(R.id.title);
            titleTextView.setText(cell.getStr("title", null));

            // With no options the description keeps its layout default.
            if (cell.getArray("options", new JSONArray()).length() > 0) {

                String item = getString(R.string.title_for_person_finder_enroll_options_of_form_picker_option_expiration_1);
                // The default text and value 30 apply when the row has no value. The loop shows
                // the title of the option whose value matches, and the last match wins.
                int value = cell.getInt("value", 30);

                for (JSONWrapper option : cell.getArray("options", new JSONArray())) {
                    if (option.getInt("value", 0).equals(value)) {
                        item = option.getStr("title", null);
                    }
                }

                TextView descriptionTextView = finalConvertView.findViewById(R.id.description);

                descriptionTextView.setText(item);
            }

            // A tap anywhere on the cell goes through onSelectedAt, which sends the expiration
            // picker event.
            finalConvertView.setOnClickListener(v -> onSelectedAt(position));
            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * テキストエリアセル
         *--------------------------------------------------------------------------------------------*/
        private View getTextAreaCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            ViewPersonFinderEnrollTextAreaCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_enroll_text_area_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            TextView titleTextView = finalConvertView.findViewById(R.id.title);
            titleTextView.setText(cell.getStr("title", null));

            EditText textField = finalConvertView.findViewById(R.id.text_field);
            // Each edit copies the whole field text into the row's "value".
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTextFieldChanged(cell, finalConvertView, textField);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            textField.setHint(cell.getStr("placeholder", ""));
            // The text is set before the watcher is added, so filling the field from the row does
            // not write back into it.
            textField.setText(cell.getStr("value", ""));
            textField.removeTextChangedListener(watcher);
            textField.addTextChangedListener(watcher);

            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * インフォセル
         *--------------------------------------------------------------------------------------------*/
        private View getInfoCellView(int position, View convertView, ViewGroup parent) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            ViewPersonFinderEnrollInfoCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_enroll_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            // Only "info_coordinate" formats its title with the display name. If that title is
            // missing, the title view keeps its layout default.
            if (cell.getStr("type", "").equals("info_coordinate")) {
                if (cell.getStr("title", null) != null) {

                    String template = cell.getStr("title", null);
                    String title = String.format(Locale.US, template, name);

                    TextView titleTextView = finalConvertView.findViewById(R.id.title);
                    titleTextView.setText(title);
                }

                TextView descriptionTextView = finalConvertView.findViewById(R.id.description);
                descriptionTextView.setText(cell.getStr("description", null));

            } else {

                TextView titleTextView = finalConvertView.findViewById(R.id.title);
                titleTextView.setText(cell.getStr("title", null));

                TextView descriptionTextView = finalConvertView.findViewById(R.id.description);
                descriptionTextView.setText(cell.getStr("description", null));

            }

            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * スペーサセル
         *--------------------------------------------------------------------------------------------*/
        private View getSpacerCellView(int position, View convertView, ViewGroup parent) {

            ViewSpacerCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_spacer_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View finalConvertView = binding.getRoot();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalConvertView.findViewById(R.id.cell).getLayoutParams();
            // The spacer is as tall as the medium and small margins added together.
            params.height = (int) (StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS());
            finalConvertView.findViewById(R.id.cell).setLayoutParams(params);

            finalConvertView.setBackgroundColor(StyleManager.getInstance().getViewColorWhite());

            return finalConvertView;
        }

        /* ---------------------------------------------------------------------------------------------
         * 選択時の処理
         *--------------------------------------------------------------------------------------------*/
        private void onUserStateClicked(JSONWrapper cell, View view, CheckBox checkBox) {

            LinearLayout buttonLayout = view.findViewById(R.id.button_layout);

            int index = -1;

            int selectedIndex = -1;

            for (int i = 0; i < buttonLayout.getChildCount(); i++) {
                View childView = buttonLayout.getChildAt(i);

                if (childView instanceof CheckBox) {
                    CheckBox childCheckBox = (CheckBox) childView;

                    if (checkBox.equals(childCheckBox)) {
                        childCheckBox.setChecked(true);
                        selectedIndex = index += 1;
                    } else {
                        childCheckBox.setChecked(false);
                        index += 1;
                    }
                }
            }

            try {
                JSONObject value = cell.asObject();
                // The value is written into the object returned by asObject; a JSONException is
                // only logged.
                value.put("value", selectedIndex);

                Log.e(TAG, "onUserStateClicked: " + cell);
            } catch (JSONException e) {
                Log.e(TAG, "onGenderClicked: ", e);
            }

        }

        private void onTextFieldChanged(JSONWrapper cell, View view, EditText textField) {
            try {
                JSONObject value = cell.asObject();
                // The text is stored as a string under "value", which getTextAreaCellView reads as
                // the field's text on the next bind.
                value.put("value", textField.getText().toString());
            } catch (JSONException e) {
                Log.e(TAG, "onTextFieldChanged: ", e);
            }
        }

        private void onSelectedAt(int position) {

            JSONWrapper cell = (JSONWrapper) getItem(position);

            // Only picker rows react; a tap on any other row type does nothing.
            if (!cell.getStr("type", "").startsWith("picker_group_")) {
                return;
            }

            // The row itself is passed with the event so the listener knows which picker was
            // tapped.
            listener.onDispatchEvent(PersonFinderEnrollEvent.WillPresentExpiration, cell);
        }
    }
}

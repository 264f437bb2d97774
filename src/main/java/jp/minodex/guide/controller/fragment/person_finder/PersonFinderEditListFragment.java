/*
 * Shows the person-finder edit form as a sectioned list with a pinned section header, built from
 * the configuration JSON held by PersonFinderEditDataSource. The fragment inflates a LinearLayout
 * root. When a tagged list is already in the current view and an adapter exists, updateState only
 * refreshes the adapter's rows; otherwise it builds a new adapter and PinnedHeaderListView and
 * adds them to that root. The adapter turns each section's "rows" into cells chosen by each row's
 * "type" prefix, and it writes user edits back into the row JSON under "value". A shared
 * MutableLiveData that says whether a group code can be sent links text edits and the generate
 * button to the enabled state of the send button. Other actions go to the inherited listener as
 * PersonFinderEditEvent values.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEditListBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditAboutCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditButtonGroupCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditLabelCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditMessageCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditRadioGroupCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditTextFieldCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderEditWebCellBinding;
import jp.minodex.guide.databinding.ViewSpacerCellBinding;
import jp.minodex.guide.event.PersonFinderEditEvent;
import jp.minodex.guide.model.person_finder.PersonFinderEditDataSource;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFinderEditListFragment extends PersonFinderEditBaseFragment {

    /**
     * Binding for the fragment's root layout, replaced on every onCreateView.
     */
    private FragmentPersonFinderEditListBinding binding;
    private final static String TAG = "PersonFinderEditListFragment";
    /**
     * Tag put on the list view so updateState can find it again in the current root and tell
     * whether it must be rebuilt.
     */
    private final static String LIST_VIEW_TAG = "list_view";
    /**
     * Kept across updateState calls. It is reused only while its list is still in the current
     * view; otherwise it is replaced together with the list.
     */
    private PersonFinderEditListAdapter adapter;

    /**
     * Every call inflates a fresh root that has no tagged list yet, so the updateState call below
     * always builds a new adapter and list for the new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_edit_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        // Stored before updateState runs, because updateState returns early while view is null.
        this.view = binding.getRoot();

        this.updateState();

        return this.view;
    }

    /**
     * Safe to call before the view exists. Once the adapter is built and its list is in the current
     * view, later calls only rebuild its rows and never recreate the list view.
     */
    @Override
    public void updateState() {
        if (this.view == null) {
            return;
        }


        // An adapter that survived from an earlier view but whose list is no longer in the current
        // root fails this test and is rebuilt in the else branch.
        if (this.adapter != null && this.view.findViewWithTag(LIST_VIEW_TAG) != null) {
            this.adapter.updateDataSource();
        } else {
            // The root must be a LinearLayout, since the list is added to it as a child and this
            // cast would otherwise fail.
            LinearLayout linearLayout = (LinearLayout) view;
            PinnedHeaderListView listView = this.view.findViewWithTag(LIST_VIEW_TAG);
            // Removes any stale tagged list first, so at most one list sits in the root.
            if (listView != null) {
                linearLayout.removeView(listView);
            }

            this.adapter = new PersonFinderEditListAdapter(this);

            listView = new PinnedHeaderListView(requireContext());
            // The pinned header is inflated against the new list view so that its layout params
            // come from the list.
            PersonFinderEditListSection section = new PersonFinderEditListSection(requireContext(), getLayoutInflater(), listView);
            listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
            // Rows are separated by a transparent divider two pixels high, which shows only as a
            // gap.
            listView.setDividerHeight(2);
            // Lets the EditText, button and checkbox children inside rows take focus instead of
            // the row itself.
            listView.setItemsCanFocus(true);
            listView.setAdapter(adapter);
            listView.setPinnedHeaderView(section.getView());
            listView.setTag(LIST_VIEW_TAG);
            listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // Hides the soft keyboard once scrolling stops, so a focused text field does
                    // not keep it open after it has scrolled away.
                    if (i == SCROLL_STATE_IDLE) {
                        Util.hideSoftwareKeyboard((AppCompatActivity) requireActivity());
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            });

            // The list fills the remaining width and height of the root, and requestLayout then
            // lays it out at once.
            linearLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.requestLayout();
        }
    }

    /**
     * Builds the view used as the pinned section header and holds the styling shared with the
     * per-row section headers.
     */
    private static class PersonFinderEditListSection {
        private final ViewListSectionBinding binding;
        private View view;

        public PersonFinderEditListSection(Context context, LayoutInflater inflater, ViewGroup group) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, group, false);
            View view = binding.getRoot();

            PersonFinderEditListSection.configureView(context, view);

            this.view = view;
        }

        public View getView() {
            return this.view;
        }

        /**
         * Pads and styles the header text. The font size is converted from pixels to sp, so the
         * text ends up exactly getFontSize10 pixels tall: for example 30 px at a scaledDensity of
         * 3 gives 10 sp, which renders as 30 px. After measuring, the height in the layout params
         * is set to 0. The view must already carry layout params, or the getLayoutParams result is
         * null and the assignment throws.
         */
        public static void configureView(Context context, View view) {
            TextView textView = (TextView) view;
            textView.setPadding((int) StyleManager.getInstance().getMarginS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS());
            textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue,  null));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);

            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 0;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each row of this adapter is a JSONWrapper from the configuration. Every cell method inflates
     * a new binding and ignores convertView, so no row view is reused, and every bind attaches new
     * listeners to a new view.
     */
    private class PersonFinderEditListAdapter extends PinnedHeaderListAdapter {

        /**
         * Configuration fetched on the last rebuild. Rows in dataSource are elements of it, and
         * the generate button passes it back to PersonFinderEditDataSource.initialize.
         */
        JSONWrapper configuration;

        /**
         * Whether the send-group-code button should be enabled. It is recomputed from a filled
         * name plus a stored group code after each text edit and after a code is generated.
         */
        private MutableLiveData<Boolean> canSendGroupCode;

        /**
         * Created lazily, so its value stays null until the first setValue.
         */
        public MutableLiveData<Boolean> getCanSendGroupCode() {
            if (this.canSendGroupCode == null) {
                this.canSendGroupCode = new MutableLiveData<>();
            }

            return canSendGroupCode;
        }

        public PersonFinderEditListAdapter(Fragment fragment) {
            super(fragment);
            // Rows are built right away, so the list has data as soon as it is attached.
            this.updateDataSource();
        }

        /**
         * Rebuilds every section from the current configuration, then tells the list to redraw
         * every row.
         */
        private void updateDataSource() {
            this.generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * Turns each configuration section into a Pair of its title and its rows. A missing title
         * becomes the string "null", and a missing "rows" array gives an empty section.
         */
        private void generateDataSource() {
            // Cleared first, so that repeated rebuilds do not append duplicate sections.
            this.dataSource.clear();
            this.configuration = PersonFinderEditDataSource.getInstance().getConfiguration();
            for (JSONWrapper iter : this.configuration) {
                String title = iter.getStr("title", "null");
                List<JSONWrapper> dataList = new ArrayList<>();
                for (JSONWrapper row : iter.getArray("rows", new JSONArray())) {
                    dataList.add(row);
                }
                this.dataSource.add(new Pair<>(title, dataList));
            }
            // Trailing section with a single empty row, rendered as a spacer cell
            this.dataSource.add(new Pair<>("null", new ArrayList<>(Collections.singletonList(new JSONWrapper(new JSONObject())))));
        }

        /**
         * Applies the shared header styling again after the base class has bound the header text.
         */
        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            super.bindSectionHeader(view, position, displaySectionHeader);
            TextView textView = view.findViewById(R.id.section);
            PersonFinderEditListSection.configureView(requireContext(), textView);
        }

        /**
         * The pinned header gets the same styling as the inline headers, so the two look the same
         * while one scrolls under the other.
         */
        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {
            super.configurePinnedHeader(view, position, alpha);
            TextView textView = view.findViewById(R.id.section);
            PersonFinderEditListSection.configureView(requireContext(), textView);
        }

        /**
         * Picks the cell by testing the row's "type" prefix in a fixed order, and the first match
         * wins. A row without "type" gets the default "" and matches none of the prefixes, so it
         * falls through to the spacer; the empty trailing row added by generateDataSource is one
         * such row.
         */
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            if (item.getStr("type", "").startsWith("text_field_")) {
                return this.getTextFieldCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("button_group_")) {
                return this.getButtonGroupCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("radio_group_")) {
                return this.getRadioGroupCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("label_")) {
                return this.getLabelCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("about_")) {
                return this.getAboutCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("web_")) {
                return this.getWebCellView(position, convertView, parent);
            }

            if (item.getStr("type", "").startsWith("message_")) {
                return this.getMessageCellView(position, convertView, parent);
            }


            return this.getSpacerCellView(position, convertView, parent);
        }

        /**
         * Shows the row's title and its current "value", and writes every change back through
         * onTextFieldChanged.
         */
        private View getTextFieldCellView(final int position, View convertView, final ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditTextFieldCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_text_field_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            ((TextView) view.findViewById(R.id.title)).setText(item.getStr("title", null));
            // Only the first-name and last-name fields get a red title; the name check in
            // PersonFinderEditDataSource.hasFilledName gates the send button.
            if (item.getStr("type", "").equals("text_field_first_name") || item.getStr("type", "").equals("text_field_last_name")) {
                ((TextView) view.findViewById(R.id.title)).setTextColor(StyleManager.getInstance().getViewColorRed());
            }
            final EditText textField = view.findViewById(R.id.text_field);
            final View finalConvertView = view;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    PersonFinderEditListAdapter.this.onTextFieldChanged(item, finalConvertView, textField);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };

            // The text is set before the watcher is attached, so filling in the stored value does
            // not fire onTextChanged or call validate again.
            textField.setText(item.getStr("value", null));
            textField.removeTextChangedListener(watcher);
            textField.addTextChangedListener(watcher);

            return finalConvertView;
        }

        /**
         * Lays out one weighted button for each entry in "options", with fixed gaps between
         * buttons. Only the generate and send types get click behaviour; other buttons are shown
         * without a click listener.
         */
        private View getButtonGroupCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditButtonGroupCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_button_group_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            LinearLayout layout = view.findViewById(R.id.button_layout);
            layout.removeAllViews();
            int optionIndex = 0;
            for (JSONWrapper iter : item.getArray("options", new JSONArray())) {
                optionIndex++;
                // A ColorStateList uses the first state that matches, so a pressed button takes
                // dark_color before the enabled check applies. A missing color key gives 0, which
                // is fully transparent.
                int[][] colorStates = new int[][] {
                        new int[] { android.R.attr.state_pressed },
                        new int[] { android.R.attr.state_enabled },
                        new int[] { -android.R.attr.state_enabled }
                };

                int[] bgColors = new int[] {
                        iter.getInt("dark_color", 0),
                        iter.getInt("color", 0),
                        iter.getInt("light_color", 0)
                };

                ColorStateList stateList = new ColorStateList(colorStates, bgColors);
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());

                Context context = requireContext();
                Button button = new Button(context);

                button.setText(iter.getStr("title", null));
                button.setTextColor(StyleManager.getInstance().getViewColorWhite());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) StyleManager.getInstance().getFontSize13() / requireContext().getResources().getDisplayMetrics().scaledDensity);
                // The tint list recolors the rounded GradientDrawable set just below it, so each
                // state gets its own color while the corners stay rounded.
                button.setBackgroundTintList(stateList);
                button.setBackground(shape);
                button.setEnabled(true);


                if (iter.getStr("type", "").equals("button_generate_group_code")) {
                    // The code is stored before initialize and before the LiveData update, so that
                    // both see it. Afterwards, updateDataSource redraws all rows from the reloaded
                    // configuration.
                    button.setOnClickListener(v -> {
                        String code = Crypto.MD5000(UserDefaults.getInstance().getUUID());
                        UserDefaults.getInstance().setSafetyGroupCode(code);
                        try {
                            PersonFinderEditDataSource.getInstance().initialize(requireContext(), this.configuration);
                        } catch (JSONException e) {
                            Log.e(TAG, "getButtonGroupCellView: ", e);
                        }

                        this.getCanSendGroupCode().setValue(PersonFinderEditDataSource.hasFilledName() && UserDefaults.getInstance().getSafetyGroupCode() != null);
                        this.updateDataSource();
                    });
                }


                if (iter.getStr("type", "").equals("button_send_group_code")) {
                    // The initial enabled state is computed at once, because the LiveData may not
                    // have a value yet.
                    button.setEnabled(PersonFinderEditDataSource.hasFilledName() && UserDefaults.getInstance().getSafetyGroupCode() != null);
                    // Whenever a new value is set on canSendGroupCode, this observer copies it to
                    // the button's enabled state.
                    Observer<Boolean> observer = button::setEnabled;
                    // Scoped to the view lifecycle, so the observer is dropped with the fragment's
                    // view. Observers from earlier binds of this cell are removed first.
                    this.getCanSendGroupCode().removeObservers(getViewLifecycleOwner());
                    this.getCanSendGroupCode().observe(getViewLifecycleOwner(), observer);
                    button.setOnClickListener(v -> listener.onDispatchEvent(PersonFinderEditEvent.WillPresentGroupCodeSendChoooser));
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 on each button shares the row width equally; for example, two options
                // each take half the width left after the gap.
                params.weight = 1;

                button.setLayoutParams(params);

                layout.addView(button);
                // optionIndex has already been incremented, so a gap follows every option except
                // the last; three options give button, gap, button, gap, button.
                if (optionIndex < item.getArray("options", new JSONArray()).length()) {
                    Space space = new Space(requireContext());
                    space.setLayoutParams(new LinearLayout.LayoutParams((int) StyleManager.getInstance().getMarginS(), LinearLayout.LayoutParams.WRAP_CONTENT));
                    layout.addView(space);
                }

            }

            return view;
        }

        /**
         * The checkboxes behave as a single-choice group. "value" holds the zero-based index of
         * the chosen option, and -1 or a missing value means none is chosen. The gaps go between
         * boxes in the same way as in the button group.
         */
        private View getRadioGroupCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item= (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditRadioGroupCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_radio_group_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            ((TextView) view.findViewById(R.id.title)).setText(item.getStr("title", null));
            LinearLayout layout = view.findViewById(R.id.button_layout);
            layout.removeAllViews();
            int index = 0;
            for (JSONWrapper iter : item.getArray("options", new JSONArray())) {
                index++;
                CheckBox checkBox = new CheckBox(requireContext());
                checkBox.setText(iter.getStr("title", null));
                checkBox.setTextColor(StyleManager.getInstance().getViewColorBlack());
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) StyleManager.getInstance().getFontSize13() / requireContext().getResources().getDisplayMetrics().scaledDensity);

                Log.e(TAG, "getRadioGroupCellView: " + item.getInt("value", -1) +", " + (index - 1));
                // index was incremented before this line, so index - 1 is zero-based; for example,
                // a value of 1 checks the second box.
                checkBox.setChecked(item.getInt("value", -1).equals(index - 1));

                // Only the gender group writes the user's choice back; checkboxes in other radio
                // groups change on screen but never update the row.
                if (item.getStr("type", "").equals("radio_group_gender")) {
                    checkBox.setOnClickListener(v -> this.onGenderClicked(item, view, (CheckBox) v));
                }

                checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(checkBox);

                if (index < item.getArray("options", new JSONArray()).length()) {
                    Space space = new Space(requireContext());
                    space.setLayoutParams(new LinearLayout.LayoutParams((int) StyleManager.getInstance().getMarginM(), LinearLayout.LayoutParams.WRAP_CONTENT));
                    layout.addView(space);
                }
            }

            return view;
        }

        /**
         * Shows the title on a light gray rounded background and adds no click handling.
         */
        private View getLabelCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditLabelCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_label_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(StyleManager.getInstance().getViewColorLightGray());
            shape.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());
            ((TextView) view.findViewById(R.id.title)).setText(item.getStr("title", null));
            ((TextView) view.findViewById(R.id.title)).setBackground(shape);


            return view;
        }

        /**
         * Shows the title and description, and a tap anywhere on the cell is sent to onSelectedAt
         * for this position.
         */
        private View getAboutCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditAboutCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_about_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            ((TextView) view.findViewById(R.id.title)).setText(item.getStr("title", null));
            ((TextView) view.findViewById(R.id.description)).setText(item.getStr("description", null));
            view.setOnClickListener(v -> this.onSelectedAt(position));

            return view;
        }

        private View getWebCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditWebCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_web_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            ((TextView) view.findViewById(R.id.title)).setText(item.getStr("title", null));

            ((TextView) view.findViewById(R.id.title)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            view.setOnClickListener(v -> this.onSelectedAt(position));

            return view;
        }

        private View getMessageCellView(final int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            ViewPersonFinderEditMessageCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_edit_message_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            ((TextView) view.findViewById(R.id.message)).setText(item.getStr("title", null));

            // Only the "message_usage" message gets red text; other messages keep the layout's
            // color.
            if (item.getStr("type", "").equals("message_usage")) {
                ((TextView) view.findViewById(R.id.message)).setTextColor(StyleManager.getInstance().getViewColorRed());

            }

            return view;
        }

        /**
         * Produces a blank white cell whose height is marginM plus marginS, for example 16 + 8 =
         * 24 pixels.
         */
        private View getSpacerCellView(final int position, View convertView, ViewGroup parent) {
            ViewSpacerCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_spacer_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.cell).getLayoutParams();
            layoutParams.height = (int) (StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS());

            view.findViewById(R.id.cell).setLayoutParams(layoutParams);
            view.setBackgroundColor(StyleManager.getInstance().getViewColorWhite());

            return view;
        }

        /**
         * Enforces a single choice. Every checkbox other than the clicked one is unchecked, and
         * the zero-based position of the clicked box among the checkboxes is stored as "value".
         * Space children are skipped, so the gaps do not shift the index.
         */
        private void onGenderClicked(JSONWrapper item, View view, CheckBox checkBox) {
            LinearLayout layout = view.findViewById(R.id.button_layout);
            int index = -1;
            // Stays -1 when the clicked box ends up unchecked
            int result = -1;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View value = layout.getChildAt(i);
                if (!(value instanceof CheckBox)) {
                    continue;
                }

                CheckBox iter = (CheckBox) value;
                // Reads the clicked box's own state, which already reflects the click, and not the
                // state of the box being visited.
                boolean bInitialValue = checkBox.isChecked();
                index++;
                // If the click unchecked the box, this branch unchecks it again and result stays
                // -1; for example, unchecking the only checked box stores -1. Checking the third
                // box stores 2.
                if (checkBox.equals(iter) && bInitialValue) {
                    result = index;
                } else {
                    iter.setChecked(false);
                }

            }

            try {
                // Writes through item.asObject(), so the new value is put into the row's own JSON
                // object.
                item.asObject().put("value", result);
            } catch (JSONException e) {
                Log.e(TAG, "onGenderClicked: ", e);
            }


        }

        /**
         * Stores the field text as the row's "value" and calls validate on the data source. It
         * then recomputes whether the group code can be sent, so the send button follows each
         * keystroke.
         */
        private void onTextFieldChanged(JSONWrapper item, View view, EditText textField) {
            try {
                item.asObject().put("value", textField.getText().toString());
                PersonFinderEditDataSource.getInstance().validate();
            } catch (JSONException e) {
                Log.e(TAG, "onTextFieldChanged: ", e);
            }

            // This runs even when the put or validate above threw, so the send button state is
            // still refreshed.
            this.getCanSendGroupCode().setValue(PersonFinderEditDataSource.hasFilledName() && UserDefaults.getInstance().getSafetyGroupCode() != null);
        }

        /**
         * Looks up the row by position again and sends its item with the event for its type
         * prefix. Rows of any other type send nothing.
         */
        private void onSelectedAt(int position) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            if (item.getStr("type", "").startsWith("about_")) {
                listener.onDispatchEvent(PersonFinderEditEvent.WillPresentAboutGroupCode, item);
            }

            if (item.getStr("type", "").startsWith("web_")) {
                listener.onDispatchEvent(PersonFinderEditEvent.WillPresentWeb, item);
            }
        }

    }
}

/*
 * Shows the push notification settings as a switch list that edits a working copy taken from
 * PushNotificationSetting. onCreateView sets up that copy and calls updateState, which builds a
 * PinnedHeaderListView and its adapter the first time and only refreshes it on later calls. The
 * adapter turns the copy's sections into (title, rows) pairs framed by spacer rows. Each switch
 * writes its value back into its row. The three seismic intensity switches (5, 4, 3) are kept in
 * step: a change to one can force the others, and those forced values are also written into the
 * copy.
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
import java.util.Collections;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPushNotificationSettingListBinding;
import jp.minodex.guide.databinding.ViewPushNotificationSettingCellBinding;
import jp.minodex.guide.databinding.ViewSpacerCellBinding;
import jp.minodex.guide.model.push_notification.PushNotificationSetting;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.ui.view.SwitchButton;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationSettingListFragment
    extends PushNotificationSettingBaseFragment {
    private static final String TAG = "PushNotificationSettingListFragment";

    private FragmentPushNotificationSettingListBinding binding;
    /**
     * Editable copy of the settings; each section in it holds a "rows" array whose rows carry
     * "type", "title", "value" and an optional "section_footer". It stays null if initialization
     * throws, and the list then shows spacer rows only.
     */
    private JSONWrapper editingDataSource;

    /**
     * Null means updateState must build a new list view; otherwise it only refreshes the existing
     * one.
     */
    private PushNotificationSettingListAdapter adapter;

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_push_notification_setting_list,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        try {
            // The editing copy has to be initialized before it is read on the next line.
            PushNotificationSetting.getInstance().initializeEditingDataSource();

            editingDataSource = PushNotificationSetting.getInstance().getEditingDataSource();
        } catch (JSONException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        // This view was just inflated, so any adapter from an earlier view is dropped and
        // updateState builds a list inside the new root.
        adapter = null;

        updateState();

        return view;
    }

    private static final String LIST_VIEW_TAG = "list_view";

    @Override
    public void updateState() {
        // Nothing to update before onCreateView has produced a view.
        if (view == null) {
            return;
        }

        // Later calls only refresh the rows already in the adapter's data source.
        if (adapter != null) {
            adapter.notifyDataSetChanged();

            return;
        }

        // The root of the inflated layout must be a LinearLayout, or this cast throws.
        LinearLayout rootLayout = (LinearLayout)view;

        // Any list left from an earlier build is found by its tag and removed, so the root never
        // holds two lists.
        PinnedHeaderListView previousListView = rootLayout.findViewWithTag(LIST_VIEW_TAG);
        if (previousListView  != null) {
            rootLayout.removeView(previousListView);
        }

        adapter = new PushNotificationSettingListAdapter(this);

        PinnedHeaderListView listView = new PinnedHeaderListView(requireContext());
        PushNotificationSettingListSection sectionView = new PushNotificationSettingListSection(
            requireContext(),
            getLayoutInflater(),
            listView
        );
        listView.setDivider(
            new ColorDrawable(
                ResourcesCompat.getColor(
                    getResources(),
                    R.color.view_color_light_gray,
                    null
                )
            )
        );
        // The divider is 2 pixels tall and uses the same light gray as the section headers.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        // A header view is handed to the list, but pinning is switched off on the next line.
        listView.setPinnedHeaderView(sectionView.getView());
        listView.setPinEnabled(false);
        // The tag is what lets the next rebuild find and remove this list.
        listView.setTag(LIST_VIEW_TAG);

        rootLayout.addView(
            listView,
            new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );

        rootLayout.requestLayout();
    }

    /**
     * Builds the section header view that is given to the list as its pinned header, styled by
     * configureView.
     */
    private static class PushNotificationSettingListSection
    {

        private final ViewListSectionBinding binding;
        private View view;

        /**
         * Inflates the section layout against the list without attaching it, and expects the
         * layout's root to be a TextView.
         */
        public PushNotificationSettingListSection(@NonNull Context context, @NonNull LayoutInflater layoutInflater, @NonNull ViewGroup rootView) {
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.view_list_section,
                rootView,
                false
            );

            TextView textView = (TextView)binding.getRoot();

            configureView(context, textView);

            view = textView;
        }

        public View getView() {
            return view;
        }

        /**
         * Applies the shared section header style; the adapter also calls this on every header it
         * binds, so all headers match. With marginS 8, marginM 16 and marginXS 4, the padding is
         * left 8, top 24, right 4 and bottom 4 pixels.
         */
        public static void configureView(Context context, View view)
        {
            TextView textView = (TextView) view;
            textView.setPadding(
                (int)StyleManager.getInstance().getMarginS(),
                (int)(StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS()),
                (int)StyleManager.getInstance().getMarginXS(),
                (int)StyleManager.getInstance().getMarginXS()
            );
            textView.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.getResources(),
                    R.color.view_color_light_gray,
                    null
                )
            );
            // setTextSize(float) takes scaled pixels, so the pixel size is divided by
            // scaledDensity: for example, 30 px at a scaledDensity of 3 gives 10.
            textView.setTextSize(
                (float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity
            );
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(
                ResourcesCompat.getColor(
                    context.getResources(),
                    R.color.special_color_gray,
                    null
                )
            );
            // The view is measured with no limits, and its height is then fixed to the measured
            // content height. This needs the view to already have layout params, or the next line
            // gets null.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = textView.getMeasuredHeight();
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Feeds the editing copy to the list as sections and builds one switch cell per typed row. It
     * also holds the intensity 5, 4 and 3 switches so their listeners can change each other.
     */
    private class PushNotificationSettingListAdapter extends PinnedHeaderListAdapter
    {
        public PushNotificationSettingListAdapter(Fragment fragment) {
            super(fragment);

            // The data source is filled right away, so the list has rows as soon as it is given
            // this adapter.
            updateDataSource();
        }

        private void updateDataSource() {
            try {
                generateDataSource();

                notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e(TAG, "updateDataSource: ", e);
            }
        }

        /**
         * Rebuilds dataSource from scratch. It adds a first pair with one spacer row, then one
         * pair per section that has "rows", then a last pair with two spacer rows. With two valid
         * sections, that makes four pairs.
         */
        private void generateDataSource() throws JSONException {
            dataSource.clear();

            // An empty object has no "type", so getCellView renders it as a spacer. The same
            // object fills all three spacer slots.
            JSONWrapper item = new JSONWrapper(new JSONObject());
            dataSource.add(
                new Pair(
                    "null",
                    new ArrayList<JSONWrapper>(
                        Collections.singletonList(item)
                    )
                )
            );

            if (editingDataSource != null) {
            for (JSONWrapper section: editingDataSource) {

                String sectionTitle = section.getStr("title", null);

                JSONWrapper rowsArray = section.getArray("rows", null);
                // A section without a "rows" array is left out. Its title, which may be null, is
                // passed through as is.
                if (rowsArray == null) {
                    continue;
                }

                List<JSONWrapper> rows = new ArrayList<JSONWrapper>();
                for (JSONWrapper row: rowsArray) {
                    rows.add(row);
                }

                dataSource.add(
                    new Pair(
                        sectionTitle,
                        rows
                    )
                );
            }
            }

            dataSource.add(
                new Pair(
                    "null",
                    new ArrayList<JSONWrapper>(
                        Arrays.asList(
                            item,
                            item
                        )
                    )
                )
            );
        }

        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // The superclass binds the header first, and then the shared style is applied on top
            // of it.
            super.bindSectionHeader(view, position, displaySectionHeader);

            TextView sectionView = view.findViewById(R.id.section);

            PushNotificationSettingListSection.configureView(requireContext(), sectionView);
        }

        @Override
        public void configurePinnedHeader(View headerView, int position, int alpha) {
            // The pinned header is restyled the same way after the superclass configures it.
            super.configurePinnedHeader(headerView, position, alpha);

            TextView sectionView = headerView.findViewById(R.id.section);

            PushNotificationSettingListSection.configureView(requireContext(), sectionView);
        }

        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(position);

            String type = item.getStr("type", null);
            // A row with no "type" is drawn as a spacer, not as a switch.
            if (type == null) {
                return getSpacerCellView(position, convertView, parent);
            }

            // Each call inflates a new cell, and convertView is not reused.
            ViewPushNotificationSettingCellBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.view_push_notification_setting_cell,
                parent,
                false
            );
            binding.setStyleManager(StyleManager.getInstance());
            View cellView = binding.getRoot();

            String title = item.getStr("title", null);
            if (title != null) {
                TextView titleTextView = cellView.findViewById(R.id.title);
                titleTextView.setText(title);
            }

            String footer = item.getStr("section_footer", null);
            // The footer is hidden for rows with no "section_footer", so a cell never shows a
            // stale footer.
            if (footer == null) {
                TextView footerTextView = cellView.findViewById(R.id.footer);
                footerTextView.setVisibility(View.GONE);
            } else {
                TextView footerTextView = cellView.findViewById(R.id.footer);
                footerTextView.setVisibility(View.VISIBLE);
                footerTextView.setText(footer);
            }

            SwitchButton switchButton = cellView.findViewById(R.id.switch_button);
            // A row with no "value" shows as off.
            switchButton.setChecked(item.getBool("value", false));
            switchButton.setOnCheckedChangeListener(getOnCheckedChangeListener(item));

            // Remembers the switches of the three linked intensity rows. These fields hold the
            // most recently built cell for each type.
            if (type != null && type.equals("linked_user_location_seismic_intensity_information_5")) {
                tandem5 = cellView.findViewById(R.id.switch_button);
            }

            if (type != null && type.equals("linked_user_location_seismic_intensity_information_4")) {
                tandem4 = cellView.findViewById(R.id.switch_button);
            }

            if (type != null && type.equals("linked_user_location_seismic_intensity_information_3")) {
                tandem3 = cellView.findViewById(R.id.switch_button);
            }

            return cellView;
        }

        // Switches for the seismic intensity 5, 4 and 3 settings, kept in step with each other
        private SwitchButton tandem5;
        private SwitchButton tandem4;
        private SwitchButton tandem3;

        /**
         * Does nothing unless all three linked switches have been built.
         */
        private void disableOnCheckedChangeListenerForTandemSwitchButton()
        {
            if (tandem5 != null && tandem4 != null && tandem3 != null) {
                tandem5.setOnCheckedChangeListener(null);
                tandem4.setOnCheckedChangeListener(null);
                tandem3.setOnCheckedChangeListener(null);
            }
        }

        // Reattaches the listeners after a delay, with the switches disabled in between
        private void enableOnCheckedChangeListenerForTandemSwitchButton()
        {
            // Keeps the three switches disabled for the interval from resources. It then looks the
            // rows up again by type and attaches new listeners bound to them.
            if (tandem5 != null && tandem4 != null && tandem3 != null) {
                tandem5.setEnabled(false);
                tandem4.setEnabled(false);
                tandem3.setEnabled(false);

                handler.postDelayed(
                    () -> {
                        JSONWrapper item5 = getItem("linked_user_location_seismic_intensity_information_5");
                        JSONWrapper item4 = getItem("linked_user_location_seismic_intensity_information_4");
                        JSONWrapper item3 = getItem("linked_user_location_seismic_intensity_information_3");

                        tandem5.setOnCheckedChangeListener(getOnCheckedChangeListener(item5));
                        tandem4.setOnCheckedChangeListener(getOnCheckedChangeListener(item4));
                        tandem3.setOnCheckedChangeListener(getOnCheckedChangeListener(item3));

                        tandem5.setEnabled(true);
                        tandem4.setEnabled(true);
                        tandem3.setEnabled(true);
                    },
                    getResources().getInteger(R.integer.push_notification_tandem_switch_button_interval)
                );
            }
        }

        /**
         * Returns null for a null row, so the switch gets no listener. The listener writes the new
         * state into the row first and then applies the coupling rules. If 5 is turned off, 4 and
         * 3 go off. If 4 changes either way, 5 goes on and 3 goes off. If 3 is turned on, 5 and 4
         * go on.
         */
        private SwitchButton.OnCheckedChangeListener getOnCheckedChangeListener(JSONWrapper item) {
            if (item == null) {
                return null;
            }

            SwitchButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
                item.put("value", isChecked);

                String type = item.getStr("type", null);
                if (type == null) {
                    return;
                }

                if (type.equals("linked_user_location_seismic_intensity_information_5") && !isChecked) {
                    if (tandem4 == null || tandem3 == null) {
                        return;
                    }

                    // Listeners are detached before the forced setChecked calls, so those calls
                    // cannot start these rules again.
                    disableOnCheckedChangeListenerForTandemSwitchButton();
                    tandem4.setChecked(false);
                    tandem3.setChecked(false);
                    enableOnCheckedChangeListenerForTandemSwitchButton();
                    // The forced values are also written into the editing copy by type, and the
                    // sections are rebuilt from it.
                    changeValve("linked_user_location_seismic_intensity_information_4", false);
                    changeValve("linked_user_location_seismic_intensity_information_3", false);
                    try {
                        generateDataSource();
                    } catch (JSONException e) {
                        Log.e(TAG, "changeValve: ", e);
                    }
                }

                // This rule does not depend on isChecked: any change to 4 forces 5 on and 3 off.
                if (type.equals("linked_user_location_seismic_intensity_information_4")) {
                    if (tandem5 == null || tandem3 == null) {
                        return;
                    }

                    disableOnCheckedChangeListenerForTandemSwitchButton();
                    tandem5.setChecked(true);
                    tandem3.setChecked(false);
                    enableOnCheckedChangeListenerForTandemSwitchButton();
                    changeValve("linked_user_location_seismic_intensity_information_5", true);
                    changeValve("linked_user_location_seismic_intensity_information_3", false);
                    try {
                        generateDataSource();
                    } catch (JSONException e) {
                        Log.e(TAG, "changeValve: ", e);
                    }
                }

                if (type.equals("linked_user_location_seismic_intensity_information_3")) {
                    // Turning 3 off changes nothing else.
                    if (isChecked) {
                        if (tandem5 == null || tandem4 == null) {
                            return;
                        }

                        disableOnCheckedChangeListenerForTandemSwitchButton();
                        tandem5.setChecked(true);
                        tandem4.setChecked(true);
                        enableOnCheckedChangeListenerForTandemSwitchButton();
                        changeValve("linked_user_location_seismic_intensity_information_5", true);
                        changeValve("linked_user_location_seismic_intensity_information_4", true);
                        try {
                            generateDataSource();
                        } catch (JSONException e) {
                            Log.e(TAG, "changeValve: ", e);
                        }
                    }

                }
            };

            return listener;
        }

        /**
         * Inflates a new spacer cell whose height is marginM plus marginS, for example 16 + 8 = 24
         * pixels.
         */
        private View getSpacerCellView(int position, View convertView, ViewGroup parent) {
            ViewSpacerCellBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.view_spacer_cell,
                parent,
                false
            );
            binding.setStyleManager(StyleManager.getInstance());
            View cellView = binding.getRoot();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)cellView.findViewById(R.id.cell).getLayoutParams();
            layoutParams.height = (int)(StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS());
            cellView.findViewById(R.id.cell).setLayoutParams(layoutParams);

            return cellView;
        }

        /**
         * Sets "value" on every row of the given type across all sections, and skips rows with no
         * type. If no row matches, nothing changes. It reads editingDataSource directly, so the
         * copy must not be null here.
         */
        private void changeValve(String type, boolean value) {
            for (JSONWrapper section: editingDataSource) {
                JSONWrapper rowsArray = section.getArray("rows", null);
                if (rowsArray == null) {
                    continue;
                }

                for (JSONWrapper row: rowsArray) {
                    String _type = row.getStr("type", null);
                    if (_type == null) {
                        continue;
                    }

                    if (_type.equals(type)) {
                        row.put("value", value);
                    }
                }
            }
        }

        /**
         * Returns the first row in dataSource whose "type" matches, or null if none does. A null
         * result gives that switch no listener.
         */
        private JSONWrapper getItem(String type) {
            for (Pair pair: dataSource) {
                Object rows = pair.second;

                if (!(rows instanceof List)) {
                    continue;
                }

                for (JSONWrapper row: (List<JSONWrapper>)rows) {
                    String rowType = row.getStr("type", null);
                    if (rowType == null) {
                        continue;
                    }

                    if (rowType.equals(type)) {
                        return row;
                    }
                }
            }

            return null;
        }
    }
}

/*
 * Builds a sectioned search screen from a JSON configuration resource and shows it in a list view
 * with a pinned section header. updateState adds one tagged PinnedHeaderListView to the root
 * LinearLayout and, on later calls, only refreshes the adapter. The adapter reads the
 * configuration's "contents" array, choosing the group-code variant when UserDefaults holds a
 * safety group code, and turns each row into a message, text-field, button or label cell. The
 * text-field cell stores the typed keyword and sets a LiveData flag saying whether it is
 * non-empty. That flag enables the free-word button, and buttons send WillSearch through listener
 * with either the keyword or the group code.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderSearchListBinding;
import jp.minodex.guide.databinding.ViewPersonFinderSearchButtonCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderSearchLabelCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderSearchMessageCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderSearchTextFieldCellBinding;
import jp.minodex.guide.event.PersonFinderSearchEvent;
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

public class PersonFinderSearchListFragment extends PersonFinderSearchBaseFragment {
    private static final String TAG = "PersonFinderSearchListFragment";
    /**
     * Tag that marks the list view inside the root layout, so updateState can find the one it
     * added earlier.
     */
    private static final String LIST_VIEW_TAG = "list_view";
    
    private FragmentPersonFinderSearchListBinding binding;
    /**
     * Recreated whenever the list view is rebuilt; a non-null adapter together with a tagged list
     * view means only a refresh is needed.
     */
    private PersonFinderSearchListAdapter adapter;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_search_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        
        // Called after view is assigned, since updateState returns early while view is null.
        updateState();
        
        return view;
    }
    
    /**
     * Either refreshes the existing list or builds a new list view and adapter and adds them to
     * the root layout.
     */
    @Override public void updateState() {
        if (view == null) {
            return;
        }
        // Fast path when both the adapter and its list view exist: the data is redrawn without
        // rebuilding anything.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        
        // Assumes the inflated root is a LinearLayout; any other root type fails this cast.
        LinearLayout layout = (LinearLayout) view;
        // A list view can be present while adapter is null, so it is removed first to keep only
        // one list in the layout.
        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            layout.removeView(listView);
        }
        
        // The adapter reads the configuration in its constructor, so the data is ready before
        // setAdapter.
        adapter = new PersonFinderSearchListAdapter(this);
        listView = new PinnedHeaderListView(requireContext());
        // The section view is inflated with listView only as the layout-params parent and is not
        // attached; it serves as the pinned header.
        PersonFinderSearchListSection section = new PersonFinderSearchListSection(requireContext(), getLayoutInflater(), listView);
        // A transparent divider 2 pixels high works as a gap between cells rather than a visible
        // line.
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        listView.setDividerHeight(2);
        // Together with FOCUS_AFTER_DESCENDANTS below, this lets the EditText inside a cell take
        // focus and typing instead of the row itself.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(section.getView());
        listView.setTag(LIST_VIEW_TAG);
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Hides the soft keyboard each time scrolling comes to rest.
                    case SCROLL_STATE_IDLE: Util.hideSoftwareKeyboard((AppCompatActivity) requireActivity());
                    break;
                }
            }
    
            @Override public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        layout.requestLayout();
    }
    
    /**
     * Turns the configuration into sections of JSON cells and creates a cell view for each cell
     * according to its type prefix.
     */
    private class PersonFinderSearchListAdapter extends PinnedHeaderListAdapter {
        /**
         * True while the search field holds at least one character; the free-word button observes
         * it.
         */
        private MutableLiveData<Boolean> didInputKeyword;
        /**
         * Last text typed into the search field; null until the first change.
         */
        private String keyword;
        
        /**
         * Created lazily, so the constructor and the cell code can use it in any order.
         */
        public MutableLiveData<Boolean> getDidInputKeyword() {
            if (didInputKeyword == null) {
                didInputKeyword = new MutableLiveData<>();
            }
            
            return didInputKeyword;
        }
    
        public PersonFinderSearchListAdapter(Fragment fragment) {
            super(fragment);
            // Starts at false, so an observer attached before any typing keeps the free-word
            // button disabled.
            getDidInputKeyword().setValue(false);
            updateDataSource();
        }
    
        /**
         * If a JSONException occurs, the list keeps the sections added before the failure, because
         * generateDataSource clears the data first.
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
         * Returns the "contents" array, or null if reading fails or the key is missing.
         */
        private JSONWrapper getConfiguration() {
            try {
                JSONWrapper wrapper = Util.readJSONObject(requireContext(), R.raw.configuration_person_finder_search);
                // Both files are read when a group code is set; the group-code file then replaces
                // the general one.
                String safetyGroupCode = UserDefaults.getInstance().getSafetyGroupCode();
                if (safetyGroupCode != null) {
                    wrapper = Util.readJSONObject(requireContext(), R.raw.configuration_person_finder_search_group_code);
                }
                return wrapper.getArray("contents", null);
            } catch (JSONException e) {
                Log.e(TAG, "getConfiguration: ", e);
                return null;
            }
        }
        
        /**
         * Rebuilds dataSource as one pair of section title and cell list for each entry in the
         * configuration.
         */
        private void generateDataSource() throws JSONException {
            dataSource.clear();
            
            JSONWrapper configuration = getConfiguration();
            if (configuration == null) {
                return;
            }
    
            for (JSONWrapper wrapper : configuration) {
                // The literal string "null" marks a missing title; only a real title is resolved
                // through Util.getStringFromUppercasedKey, and a missing one stays "null".
                String sectionTitle = wrapper.getStr("title", "null");
                if (!sectionTitle.equals("null")) {
                    sectionTitle = Util.getStringFromUppercasedKey(requireContext(), sectionTitle);
                }
    
                List<JSONWrapper> cells = new ArrayList<>();
                // A section without "rows" gets an empty array and is still added, with no cells.
                for (JSONWrapper row : wrapper.getArray("rows", new JSONArray())) {
                    String rowType = row.getStr("type", null);
                    String rowTitle = row.getStr("title", null);
                    // Rows that lack either a type or a title are skipped entirely.
                    if (rowType == null || rowTitle == null) {
                        continue;
                    }
    
                    JSONObject json = new JSONObject();
                    String type = row.getStr("type");
                    json.put("type", type);
                    String placeholder = row.getStr("placeholder");
                    // The placeholder is copied only when it is non-null.
                    if (placeholder != null) {
                        json.put("placeholder", placeholder);
                    }
    
                    String title = Util.getStringFromUppercasedKey(requireContext(), row.getStr("title"));
                    // Only these prefixes and label_ receive the resolved title; a row of any
                    // other type produces a cell without a title.
                    if (type.startsWith("message_") || type.startsWith("text_field_") || type.startsWith("placeholder_") || type.startsWith("button_")) {
                        json.put("title", title);
                    }
                    
                    if (type.startsWith("label_")) {
                        json.put("title", title);
                        String safetyGroupCode = UserDefaults.getInstance().getSafetyGroupCode();
                        // A "label_group_code" row shows the stored group code in place of its
                        // resolved title when a code is set.
                        if (type.equals("label_group_code") && safetyGroupCode != null) {
                            json.put("title", safetyGroupCode);
                        }
                    }
                    
                    cells.add(new JSONWrapper(json));
                }
                // dataSource belongs to PinnedHeaderListAdapter, which turns these pairs into
                // header and cell positions.
                dataSource.add(new Pair<>(sectionTitle, cells));
            }
        }
    
        /**
         * Applies the same padding, background and text size as the pinned header, so in-list
         * headers and the pinned header look alike.
         */
        @Override public void bindSectionHeader(View view, int section, boolean displaySectionHeader) {
            super.bindSectionHeader(view, section, displaySectionHeader);
            TextView sectionView = view.findViewById(R.id.section);
            PersonFinderSearchListSection.configureView(requireContext(), sectionView);
        }
        
        @Override public void configurePinnedHeader(View header, int position, int alpha) {
            super.configurePinnedHeader(header, position, alpha);
            TextView sectionView = header.findViewById(R.id.section);
            PersonFinderSearchListSection.configureView(requireContext(), sectionView);
        }
    
        /**
         * Selects the cell layout by type prefix; any type without the message_, text_field_ or
         * button_ prefix, including label_ and placeholder_, is shown as a label cell.
         */
        @Override public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            if (json.getStr("type", "").startsWith("message_")) {
                return getMessageCellView(position, convertView, parent);
            }
            if (json.getStr("type", "").startsWith("text_field_")) {
                return getTextFieldCellView(position, convertView, parent);
            }
            if (json.getStr("type", "").startsWith("button_")) {
                return getButtonCellView(position, convertView, parent);
            }
            return getLabelCellView(position, convertView, parent);
        }
        
        private View getMessageCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            // A new binding is inflated on every call, but its root is used only when there is no
            // recycled convertView.
            ViewPersonFinderSearchMessageCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_search_message_cell, parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
            
            View cellView = convertView;
            if (cellView == null) {
                cellView = cellBinding.getRoot();
            }
            
            TextView messageLabel = cellView.findViewById(R.id.message);
            messageLabel.setText(json.getStr("title", ""));
            
            return cellView;
        }
        
        private View getTextFieldCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            ViewPersonFinderSearchTextFieldCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_search_text_field_cell, parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());

            View cellView = convertView;
            if (cellView == null) {
                cellView = cellBinding.getRoot();
            }

            TextView titleLabel = cellView.findViewById(R.id.title);
            titleLabel.setText(json.getStr("title", ""));
            
            // On each edit, this records the text and updates the flag. For example, typing "a"
            // sets it to true and deleting it sets it back to false, which enables and then
            // disables the free-word button.
            TextWatcher textWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
                }
    
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    PersonFinderSearchListAdapter.this.getDidInputKeyword().setValue(s.length() > 0);
                    keyword = s.toString();
                }
    
                @Override public void afterTextChanged(Editable s) {
            
                }
            };
            
            EditText textField = cellView.findViewById(R.id.search);
            // A recycled field may still hold the watcher from its last binding; removing it
            // before adding the new one means each edit reaches only one watcher.
            if (textField.getTag(R.id.search) instanceof TextWatcher) {
                textField.removeTextChangedListener((TextWatcher) textField.getTag(R.id.search));
            }
            textField.addTextChangedListener(textWatcher);
            textField.setTag(R.id.search, textWatcher);
            
            return cellView;
        }
        
        private View getButtonCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            ViewPersonFinderSearchButtonCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_search_button_cell, parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());

            View cellView = convertView;
            if (cellView == null) {
                cellView = cellBinding.getRoot();
            }
            
            // The first matching state wins, so pressed comes before enabled: a pressed button is
            // also enabled and would otherwise never show dark orange. Disabled buttons show light
            // orange.
            ColorStateList tintList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_enabled},
                            new int[]{-android.R.attr.state_enabled},
                    },
                    new int[]{
                            StyleManager.getInstance().getViewColorDarkOrange(),
                            StyleManager.getInstance().getViewColorOrange(),
                            StyleManager.getInstance().getViewColorLightOrange(),
                    }
            );
            
            // Supplies only the rounded shape; the tint list supplies the color for each state.
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());
            
            Button button = cellView.findViewById(R.id.button);
            button.setText(json.getStr("title"));
            button.setTextColor(StyleManager.getInstance().getViewColorWhite());
            button.setBackground(backgroundDrawable);
            button.setBackgroundTintList(tintList);
            
            // The observer is kept on the button's tag so that a recycled button stops following
            // the flag before it is bound again, possibly as a different button type.
            @SuppressWarnings("unchecked") Observer<Boolean> previousObserver = (Observer<Boolean>) button.getTag(R.id.button);
            if (previousObserver != null) {
                getDidInputKeyword().removeObserver(previousObserver);
                button.setTag(R.id.button, null);
            }
            if (json.getStr("type", "").equals("button_free_word")) {
                // Disabled until the flag reports a keyword; observing with the view lifecycle
                // owner detaches the observer when the fragment's view is destroyed.
                button.setEnabled(false);
    
                Observer<Boolean> observer = button::setEnabled;
                getDidInputKeyword().observe(getViewLifecycleOwner(), observer);
                button.setTag(R.id.button, observer);
    
                // The keyword is read when the button is clicked, so the latest typed text is
                // sent.
                button.setOnClickListener(v -> listener.onDispatchEvent(PersonFinderSearchEvent.WillSearch, keyword));
            } else {
                button.setEnabled(true);
                // Other buttons send the group code read from UserDefaults at click time, which
                // may be null.
                button.setOnClickListener(v -> listener.onDispatchEvent(PersonFinderSearchEvent.WillSearch, UserDefaults.getInstance().getSafetyGroupCode()));
            }
            
            return cellView;
        }
        
        private View getLabelCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            ViewPersonFinderSearchLabelCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_search_label_cell, parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
    
            View cellView = convertView;
            if (cellView == null) {
                cellView = cellBinding.getRoot();
            }
    
            // Rounded light-gray background behind the label text.
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(StyleManager.getInstance().getViewColorLightGray());
            backgroundDrawable.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());
    
            TextView titleLabel = cellView.findViewById(R.id.title);
            titleLabel.setText(json.getStr("title"));
            titleLabel.setBackground(backgroundDrawable);
            
            return cellView;
        }
    }
    
    /**
     * Creates and styles the section header view that the list pins at the top.
     */
    private static class PersonFinderSearchListSection {
        private final ViewListSectionBinding binding;
        private View view;
        
        public View getView() {
            return view;
        }
    
        /**
         * The layout's root must be a TextView, since both the constructor and configureView cast
         * it.
         */
        public PersonFinderSearchListSection(Context context, LayoutInflater inflater, @Nullable ViewGroup parent) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, parent, false);
            
            TextView sectionView = (TextView) binding.getRoot();
            configureView(context, sectionView);
            view = sectionView;
        }
        
        public static void configureView(Context context, View view) {
            TextView sectionView = (TextView) view;
            sectionView.setPadding(
                    (int) StyleManager.getInstance().getMarginS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS()
            );
            sectionView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            // setTextSize(float) reads its value as sp, so dividing by scaledDensity makes the
            // drawn size equal getFontSize10. For example, 30 with scaledDensity 3 becomes 10 sp,
            // which draws at 30 px.
            sectionView.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            // Measuring with (0, 0), which is UNSPECIFIED, gives the text's natural height, and
            // the layout height is then fixed to it. This needs the view to already have layout
            // params, which inflating with a parent provides.
            sectionView.measure(0, 0);
            ViewGroup.LayoutParams layoutParams = sectionView.getLayoutParams();
            layoutParams.height = sectionView.getMeasuredHeight();
            sectionView.setLayoutParams(layoutParams);
        }
    }
}

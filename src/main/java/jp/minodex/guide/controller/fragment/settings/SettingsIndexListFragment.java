/*
 * Builds the settings menu as a pinned-header list with one section of five fixed entries, and
 * turns each tap into an event for the hosting activity. onCreateView inflates the layout, drops
 * any earlier adapter and calls updateState. The first updateState for each view builds the list
 * view, the adapter and the styled pinned header; later calls only tell the adapter its data
 * changed. A tapped cell is mapped back to its event by comparing its title with the same string
 * resources used to build it, so those titles act as keys. The hosting activity must implement
 * SettingsIndexListener, because each tap casts requireActivity() to it.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentSettingsIndexListBinding;
import jp.minodex.guide.databinding.ViewSettingsIndexCellBinding;
import jp.minodex.guide.event.SettingsIndexEvent;
import jp.minodex.guide.event.SettingsIndexListener;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;

public class SettingsIndexListFragment extends SettingsIndexBaseFragment {
    private static final String TAG = SettingsIndexListFragment.class.getSimpleName();
    /**
     * Tag set on the list view added to the layout, so a rebuild can find the old list and remove
     * it instead of stacking a second one below it.
     */
    private static final String LIST_VIEW_TAG = "list_view";
    private FragmentSettingsIndexListBinding binding;
    /**
     * Null means no list has been built yet for the current view. Once set, updateState only
     * refreshes the data.
     */
    private SettingsIndexListAdapter adapter;
    
    // region # Override Fragment class's method.
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_index_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // A new view needs its own list, so the adapter from an earlier view is dropped.
        adapter = null;
        
        // The adapter was just cleared, so this call takes the building branch of updateState.
        updateState();
        
        return view;
    }
    
    // endregion
    
    // region # Override BaseFragment class's method.
    
    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        // Once an adapter exists, this only refreshes it. The list view and header are built on
        // the first pass for each view only.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        
        // The layout root must be a LinearLayout, or this cast throws. The new list is appended to
        // it as a child.
        LinearLayout layout = (LinearLayout) this.view;
        // Removes a list left from an earlier build, found by its tag, before adding the new one.
        PinnedHeaderListView listView = this.view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            layout.removeView(listView);
        }
        
        // The adapter constructor fills its data source at once, so the list has rows as soon as
        // it is attached.
        this.adapter = new SettingsIndexListAdapter(this);
        
        listView = new PinnedHeaderListView(requireContext());
        // The header is inflated with the list view as parent only so that it gets layout params;
        // it is not attached there. configureView needs those params to set the height.
        SettingsIndexListSection section = new SettingsIndexListSection(requireContext(), getLayoutInflater(), listView);
        
        // Configure: divider.
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // The divider height is in pixels, so it looks thinner on denser screens.
        listView.setDividerHeight(2);
        
        // Configure: items can focus.
        listView.setItemsCanFocus(true);
        
        // Set adapter.
        listView.setAdapter(adapter);
        
        // Configure: section.
        listView.setPinnedHeaderView(section.getView());
        
        // Set before adding, so that the next rebuild's findViewWithTag finds this list.
        listView.setTag(LIST_VIEW_TAG);
        
        // Configure: list view.
        layout.addView(listView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.requestLayout();
    }
    
    // endregion
    
    // region # Inner classes.
    
    private class SettingsIndexListAdapter extends PinnedHeaderListAdapter {
        /**
         * Builds the rows first and then notifies. Any list view attached later reads the data
         * that is already there.
         */
        public SettingsIndexListAdapter(@NonNull Fragment fragment) {
            super(fragment);
            
            this.generateDataSource();
            
            this.notifyDataSetChanged();
        }
        
        private void generateDataSource() {
            // Clearing first means that calling this again replaces the rows instead of adding a
            // second copy.
            this.dataSource.clear();
            {
                List<SettingsIndexListItem> items = new ArrayList<SettingsIndexListItem>();
                {
                    items.add(new SettingsIndexListItem(getString(R.string.title_for_setting_of_disaster_info_area)));
                    items.add(new SettingsIndexListItem(getString(R.string.title_for_setting_of_push_notification)));
                    items.add(new SettingsIndexListItem(getString(R.string.title_for_setting_of_radio_area)));
                    items.add(new SettingsIndexListItem(getString(R.string.title_for_setting_of_other_settings)));
                    items.add(new SettingsIndexListItem(getString(R.string.title_for_setting_of_about_this_app)));
                }
                // One Pair per section: the section title and its row items. The settings list has
                // only this one section.
                this.dataSource.add(new Pair(getString(R.string.title_for_fixed_section_of_settings), items));
            }
        }
        
        /**
         * super binds the header first; the shared styling is then applied on top, so the inline
         * header matches the pinned one.
         */
        @Override
        public void bindSectionHeader(View view, int section, boolean displaySectionHeader) {
            super.bindSectionHeader(view, section, displaySectionHeader);
            
            TextView sectionView = view.findViewById(R.id.section);
            SettingsIndexListSection.configureView(requireContext(), sectionView);
        }
        
        // For the pinned header.
        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The pinned header is restyled each time the base adapter configures it, so padding,
            // background and height stay the same as the inline header's.
            super.configurePinnedHeader(header, position, alpha);
            
            TextView sectionView = header.findViewById(R.id.section);
            SettingsIndexListSection.configureView(requireContext(), sectionView);
        }
        
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on each call but used only when no recycled view is passed
            // in. A recycled view keeps its layout and only has its title replaced below.
            ViewSettingsIndexCellBinding normalCellBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.view_settings_index_cell, parent, false);
            normalCellBinding.setStyleManager(StyleManager.getInstance());
            
            if (convertView == null) {
                convertView = normalCellBinding.getRoot();
            }
            
            SettingsIndexListItem item = (SettingsIndexListItem) this.getItem(position);
            {
                TextView titleView = convertView.findViewById(R.id.title);
                titleView.setText(item.getTitle());
            }
            
            // The listener is set again on every bind so that it holds this row's current
            // position, not the position from when the view was first created.
            convertView.setOnClickListener(view -> onSelectedAt(position));
            
            return convertView;
        }
        
        
        /**
         * Each title is compared with every entry's string, and each match dispatches its event.
         * For example, a row titled with the push-notification string sends
         * WillPresentPushNotification. Two entries sharing the same string would dispatch both
         * events. A title matching none dispatches nothing.
         */
        private void onSelectedAt(int index) {
            SettingsIndexListItem item = (SettingsIndexListItem) this.getItem(index);
            
            if (item.getTitle().equals(getString(R.string.title_for_setting_of_disaster_info_area))) {
                ((SettingsIndexListener) requireActivity()).onDispatchEvent(SettingsIndexEvent.WillPresentDisasterInfoArea);
            }
            if (item.getTitle().equals(getString(R.string.title_for_setting_of_push_notification))) {
                ((SettingsIndexListener) requireActivity()).onDispatchEvent(SettingsIndexEvent.WillPresentPushNotification);
            }
            if (item.getTitle().equals(getString(R.string.title_for_setting_of_radio_area))) {
                ((SettingsIndexListener) requireActivity()).onDispatchEvent(SettingsIndexEvent.WillPresentRadioArea);
            }
            if (item.getTitle().equals(getString(R.string.title_for_setting_of_other_settings))) {
                ((SettingsIndexListener) requireActivity()).onDispatchEvent(SettingsIndexEvent.WillPresentOtherSetting);
            }
            if (item.getTitle().equals(getString(R.string.title_for_setting_of_about_this_app))) {
                ((SettingsIndexListener) requireActivity()).onDispatchEvent(SettingsIndexEvent.WillPresentAboutThisApp);
            }
        }
    }
    
    /**
     * A row holds only its display text. That text also decides which event a tap dispatches.
     */
    private static class SettingsIndexListItem {
        private String title;
        
        public SettingsIndexListItem(String title) {
            this.title = title;
        }
        
        public String getTitle() {
            return title;
        }
    }
    
    /**
     * Inflates and styles the header view that is pinned at the top of the list.
     */
    private static class SettingsIndexListSection {
        private final ViewListSectionBinding binding;
        private View view;
        
        public SettingsIndexListSection(Context context, LayoutInflater inflater, ViewGroup parent) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, parent, false);
            
            TextView sectionHeaderView = (TextView) binding.getRoot();
            
            // Configure: section header view.
            SettingsIndexListSection.configureView(context, sectionHeaderView);
            
            // Assign: view.
            this.view = sectionHeaderView;
        }
        
        public View getView() {
            return this.view;
        }
        
        /**
         * The view must be a TextView, or the cast throws. Padding is the StyleManager small
         * margin on the left and the extra-small margin on the other sides. The font size is
         * divided by scaledDensity because setTextSize(float) takes sp. For example, a value of 30
         * with scaledDensity 3 becomes 10sp, which draws 30 pixels tall.
         */
        public static void configureView(Context context, View sectionView) {
            TextView sectionHeaderView = (TextView) sectionView;
            
            // Configure: section header view.
            sectionHeaderView.setPadding((int) StyleManager.getInstance().getMarginS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS());
            sectionHeaderView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            sectionHeaderView.setTextSize((float) StyleManager.getInstance().getFontSize10()
                    / context.getResources().getDisplayMetrics().scaledDensity);
            
            // Adjust: layout parameter's height.
            sectionHeaderView.measure(View.MeasureSpec.UNSPECIFIED, 0);
            ViewGroup.LayoutParams params = sectionHeaderView.getLayoutParams();
            params.height = sectionHeaderView.getMeasuredHeight();
            sectionHeaderView.setLayoutParams(params);
        }
    }
    
    // endregion
}

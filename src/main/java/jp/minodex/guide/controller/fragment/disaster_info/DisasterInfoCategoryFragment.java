/*
 * Shows disaster information as a two-page pager, an area page and a list page, under a tab strip
 * whose tabs use custom views. It rebuilds both whenever the shared WebAPI bind status reports a
 * finished fetch. onCreateView observes that status, and each change runs updateState, which shows
 * or hides the indicator, builds a new adapter on the child fragment manager, links the tabs to
 * the pager and installs a selection listener that calls updateTabState. updateTabState stores the
 * shared currentPosition, notifies the listener so the navigation bar follows, and restyles the
 * tab views. scrollUp later uses the same position to reach the visible page.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoCategoryBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoCategoryTabBinding;
import jp.minodex.guide.event.DisasterInfoEvent;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.AutoIncrementID;

public class DisasterInfoCategoryFragment extends DisasterInfoBaseFragment {
    private static final String TAG = DisasterInfoCategoryFragment.class.getSimpleName();
    private FragmentDisasterInfoCategoryBinding binding;
    /**
     * Tab wrappers in page order, so wrapper i styles tab i; cleared and refilled on every rebuild
     * in updateState.
     */
    private List<DisasterInfoCategoryTabWrapper> tabs;
    private FragmentDisasterInfoCategoryAdapter adapter;
    /**
     * Index of the selected page, 0 or 1 with the two pages built here; set to 0 in onCreateView,
     * then replaced by the "position" argument in updateState and by each tab selection.
     */
    private int currentPosition;
    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * Kept so onResume can install the same listener again after onPause removed it.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public DisasterInfoCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_category, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();
        this.tabs = new ArrayList<>();
        currentPosition = 0;
        Log.e(TAG, "onCreateView: " + currentPosition);
        // Handles the status already present; LiveData also delivers the latest value once the
        // view lifecycle starts, so one status can trigger more than one rebuild.
        updateState();
        Observer<WebAPI.WebAPIBindStatus> observer = status -> updateState();
        WebAPI.getInstance().getBindStatus().observe(getViewLifecycleOwner(), observer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabLayout != null && tabSelectedListener != null) {
            tabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
        // A resume with the DID_FETCH status still current rebuilds the adapter and tabs again.
        updateState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the listener while paused. onResume installs it again.
        if (tabLayout != null) {
            tabLayout.setOnTabSelectedListener(null);
        }
    }

    /**
     * Acts on only two statuses: WILL_FETCH shows the indicator and stops, DID_FETCH hides it and
     * continues to the rebuild; a null or any other status changes nothing.
     */
    public void updateState() {
        WebAPI.WebAPIBindStatus status = WebAPI.getInstance().getBindStatus().getValue();
        if (status == null) {
            return;
        }
        if (status.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_DISASTER_INFO)) {
            indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            return;
        } else if (status.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_DISASTER_INFO)) {
            indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
        } else {
            return;
        }
        // A missing data source shows the error message but does not stop the rebuild, so the list
        // page is created without a "timeline" argument.
        if (WebAPI.getInstance().getTimelineDataSources() == null ||
                WebAPI.getInstance().getRadioDataSource() == null) {
            /* @string/message_for_web_api_error */
            presentHUN(getString(R.string.message_for_web_api_error));
        }
        // Before onCreateView has set the view, only the indicator and the error message are
        // handled.
        if (this.view == null) {
            return;
        }
        // The "position" argument overrides the user's last tab, so with position 1 every rebuild
        // returns to page 1; without arguments the last selected index is kept.
        if (getArguments() != null) {
            currentPosition = getArguments().getInt("position", 0);
        }
        // Detached first so selection changes made while tabs are removed and recreated do not
        // reach updateTabState through the old listener.
        if (tabLayout != null) {
            tabLayout.setOnTabSelectedListener(null);
        }
        // A fresh adapter per rebuild; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
        // page reaches the resumed state.
        adapter = new FragmentDisasterInfoCategoryAdapter(
                Objects.requireNonNull(getChildFragmentManager()),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        );
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Set before the tabs are linked so setupWithViewPager selects the matching tab.
        pager.setCurrentItem(currentPosition);
        tabLayout = view.findViewById(R.id.disaster_info_category_tab_layout);
        tabLayout.removeAllTabs();
        // Creates one tab per adapter page, two here, which the loop below fills with custom
        // views.
        tabLayout.setupWithViewPager(pager);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabState(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        String[] titles = {
                /* @string/title_for_disaster_info_segmented_control_1 */
                getString(R.string.title_for_disaster_info_segmented_control_1),
                /* @string/title_for_disaster_info_segmented_control_2 */
                getString(R.string.title_for_disaster_info_segmented_control_2)
        };
        this.tabs.clear();
        int position = 0;
        // The number of titles must not exceed the tab count: getTabAt returns null past the end
        // and requireNonNull would throw.
        for (String title : titles) {
            DisasterInfoCategoryTabWrapper tab = new DisasterInfoCategoryTabWrapper(title);
            this.tabs.add(tab);
            Objects.requireNonNull(tabLayout.getTabAt(position)).setCustomView(tab.getView());
            position++;
        }
        // Styles the tabs for the restored position directly, without relying on a selection
        // callback for the initial tab.
        updateTabState(currentPosition);
    }

    /**
     * For index 1: every wrapper is first set to blue text on the unselected background, then the
     * second is switched to white on the selected background.
     */
    private void updateTabState(int index) {
        this.currentPosition = index;
        Log.e(TAG, "updateTabState: " + this.currentPosition);
        listener.onDispatchEvent(DisasterInfoEvent.WillUpateNavigationBar, this.currentPosition);
        int position = 0;
        for (DisasterInfoCategoryTabWrapper tab : tabs) {
            if (tab == null) {
                continue;
            }
            tab.deselected();
            if (position == index) {
                tab.selected();
            }
            position++;
        }
    }

    /**
     * Does nothing before the first rebuild; getItem returns the instance held in the adapter
     * list, not a new fragment.
     */
    public void scrollUp() {
        if (adapter == null) {
            return;
        }
        Fragment fragment = adapter.getItem(currentPosition);
        if (fragment instanceof DisasterInfoAreaFragment) {
            ((DisasterInfoAreaFragment) fragment).scrollUp();
        }
        if (fragment instanceof DisasterInfoListFragment) {
            ((DisasterInfoListFragment) fragment).scrollUp();
        }
    }

    /**
     * Inflates one tab view with tabLayout as the layout parent but not attached, so tabLayout
     * must already be set, as updateState does before creating wrappers.
     */
    private class DisasterInfoCategoryTabWrapper {
        private final String title;
        private final View view;
        private ViewDisasterInfoCategoryTabBinding binding;

        public DisasterInfoCategoryTabWrapper(String title) {
            this.title = title;
            binding = DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.view_disaster_info_category_tab,
                    tabLayout,
                    false
            );
            binding.setStyleManager(StyleManager.getInstance());
            this.view = binding.getRoot();
            TextView labelView = view.findViewById(R.id.title);
            labelView.setText(title);
        }

        public View getView() {
            return view;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Looks up the label on each call and uses requireContext, so it must run while the
         * fragment is attached.
         */
        public void selected() {
            TextView labelView = view.findViewById(R.id.title);
            labelView.setTextColor(requireContext().getColor(R.color.view_color_white));
            view.setBackgroundResource(R.drawable.bg_disaster_info_category_tab_selected);
        }

        public void deselected() {
            TextView labelView = view.findViewById(R.id.title);
            labelView.setTextColor(requireContext().getColor(R.color.view_color_blue));
            view.setBackgroundResource(R.drawable.bg_disaster_info_category_tab_unselected);
        }
    }

    /**
     * Creates exactly two pages in its constructor: the area page at index 0 and the list page at
     * index 1.
     */
    private class FragmentDisasterInfoCategoryAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public FragmentDisasterInfoCategoryAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            fragments.add(new DisasterInfoAreaFragment());
            DisasterInfoListFragment fragment = new DisasterInfoListFragment();
            // Stores the radio data source in Temporary and passes only the returned key to the
            // list page, under "timeline".
            if (WebAPI.getInstance().getRadioDataSource() != null) {
                String key = Temporary.putArray(
                        requireContext(),
                        WebAPI.getInstance().getRadioDataSource()
                );
                Bundle arguments = new Bundle();
                arguments.putString("timeline", key);
                fragment.setArguments(arguments);
            } else {
                Log.e(TAG, "FragmentDisasterInfoCategoryAdapter: WebAPI.getInstance().getRadioDataSource() is null.");
            }
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // Always treat items as changed so the pager rebuilds its pages
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // A new id on every call changes the tag FragmentPagerAdapter looks up, so no fragment
            // is reused by an old tag and getItem's instance is added each time.
            return AutoIncrementID.getID();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The base class only detaches the page; since ids never repeat, a detached page would
            // never be reused, so it is removed, allowing state loss so this does not throw after
            // state is saved.
            getChildFragmentManager().beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }
    }
}

/*
 * Shows one pager page per area from WebAPI's timeline data sources. Each page is a
 * DisasterInfoListFragment fed that area's "sections" array through a Temporary key, and each tab
 * is a custom view sized to its title. onCreateView snapshots the source length into
 * adapterItemCount, which getCount reports; updateState builds a fresh adapter and tabs, and
 * onResume rebuilds when the source length has changed. The tab listener is detached in onPause
 * and during each rebuild. currentPosition tracks the selected tab and is the key scrollUp uses to
 * find the page fragment.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaTabBinding;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.AutoIncrementID;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

public class DisasterInfoAreaFragment extends DisasterInfoBaseFragment {

    private static final String TAG = "DisasterInfoAreaFragment";

    //  ビューバインディング
    private FragmentDisasterInfoAreaBinding binding;

    //  ページャーアダプタ
    private DisasterInfoAreaAdapter adapter;

    //  アダプタの要素数
    private int adapterItemCount;

    //  ページャー
    private ViewPager pager;

    //  タブレイアウト
    private TabLayout tabLayout;

    //  タブのリスト
    private List<DisasterInfoAreaTabWrapper> tabs;

    //  現在の位置
    private int currentPosition;

    //  タブ選択リスナー
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moves the highlight to the chosen tab and records its position for scrollUp.
            updateTabState(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}
        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

    //  ビューの生成処理
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //  ビューバインディングの生成
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_disaster_info_area,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());

        //  ビューを変数に代入
        view = binding.getRoot();

        //  初期化
        this.tabs = new ArrayList<>();
        this.currentPosition = 0;
        // A null source counts as zero pages. The pager keeps reporting this snapshot until
        // onResume sees a different source length.
        this.adapterItemCount = (WebAPI.getInstance().getTimelineDataSources()==null)?0:WebAPI.getInstance().getTimelineDataSources().length();

        // 画面の状態を更新
        updateState();

        //  ビューを返す
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabLayout != null) {
            // Reattaches the listener that onPause removed.
            tabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
        // Rebuilds only when a non-zero snapshot differs from the current source length. For
        // example, snapshot 3 and source length 4 notify the adapter, store 4 and rebuild; a
        // snapshot of 0 always returns here.
        if (this.adapterItemCount == 0){ return; }
        if (this.adapterItemCount == WebAPI.getInstance().getTimelineDataSources().length()){ return; }
        if (this.adapter == null) { return; }
        adapter.notifyDataSetChanged();
        this.adapterItemCount = WebAPI.getInstance().getTimelineDataSources().length();
        updateState();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tabLayout != null) {
            tabLayout.setOnTabSelectedListener(null);
        }
    }

    //  画面の状態を更新
    @Override
    public void updateState() {
        if (this.view == null) { return; }
        if (tabLayout != null) {
            // Detached so tab removal and re-setup below don't run updateTabState against the old
            // tab list.
            tabLayout.setOnTabSelectedListener(null);
        }
        // Each call makes a new adapter, so the pager recreates its pages through getItem.
        this.adapter = new DisasterInfoAreaAdapter(
                Objects.requireNonNull(getChildFragmentManager()),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pager = this.view.findViewById(R.id.pager);
        this.pager.setAdapter(this.adapter);
        this.tabLayout = this.view.findViewById(R.id.disaster_info_area_tab_layout);
        this.tabLayout.removeAllTabs();
        // Creates one tab per page from getCount, so getTabAt works only for indexes below
        // adapterItemCount. The loop below relies on this and throws through requireNonNull if the
        // source holds more entries than the snapshot.
        this.tabLayout.setupWithViewPager(this.pager);
        // No indicator line is drawn; the selected tab is shown by its background from
        // updateTabState instead.
        this.tabLayout.setSelectedTabIndicator(null);
        this.tabLayout.setOnTabSelectedListener(tabSelectedListener);

        if (WebAPI.getInstance().getTimelineDataSources() == null) { return; }

        this.tabs.clear();

        int currentIndex = 0;
        for (JSONWrapper area : WebAPI.getInstance().getTimelineDataSources()) {
            // An area without a title shows the text "null".
            String title = area.getStr("title", "null");
            DisasterInfoAreaTabWrapper tab = new DisasterInfoAreaTabWrapper(title);
            this.tabs.add(tab);
            Objects.requireNonNull(this.tabLayout.getTabAt(currentIndex)).setCustomView(tab.getView());
            currentIndex++;
        }
        // A new adapter starts the pager at page 0, so the first tab is highlighted and
        // currentPosition is reset to match.
        updateTabState(0);
    }

    /**
     * Clears every tab, then highlights the one at position. For example, position 2 with four
     * tabs leaves tabs 0, 1 and 3 plain and tab 2 highlighted.
     */
    private void updateTabState(int position) {
        this.currentPosition = position;
        int currentIndex = 0;
        for (DisasterInfoAreaTabWrapper tab : this.tabs) {
            if (tab == null) { continue; }
            tab.deselected();
            if (currentIndex == position) {
                tab.selected();
            }
            currentIndex++;
        }
    }

    public void scrollUp() {
        if (this.adapter == null) { return; }
        // Gets null if that page was never created; null fails the instanceof check, so nothing
        // scrolls.
        Fragment fragment = this.adapter.getFragments().get(currentPosition);
        if (!(fragment instanceof DisasterInfoListFragment)) { return; }
        ((DisasterInfoListFragment) fragment).scrollUp();
    }

    private class DisasterInfoAreaAdapter extends FragmentPagerAdapter {
        private final Map<Integer, Fragment> fragments = new HashMap<>();

        public DisasterInfoAreaAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The area's "sections" array, or an empty one if it is missing, is stored in
            // Temporary and passed under "timeline". The page is recorded by position so scrollUp
            // can find it.
            DisasterInfoListFragment fragement = new DisasterInfoListFragment();
            JSONWrapper item = WebAPI.getInstance().getTimelineDataSources().getObjectAt(position);
            String key =  Temporary.putArray(requireContext(), item.getArray("sections", new JSONArray()));
            Bundle args = new Bundle();
            args.putString("timeline", key);
            fragement.setArguments(args);
            fragments.put(position, fragement);
            return fragement;
        }

        @Override
        public long getItemId(int position) {
            // A new id on every call gives each page a new fragment tag, so FragmentPagerAdapter
            // never reuses an existing fragment and always calls getItem.
            return AutoIncrementID.getID();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
            // keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Reads the outer field, so the count changes only when onResume updates
            // adapterItemCount.
            return adapterItemCount;
        }

        /**
         * Returns the live map. Entries stay after destroyItem until getItem overwrites that
         * position.
         */
        public Map<Integer, Fragment> getFragments() { return fragments; }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // super.destroyItem only detaches the page, so it is also removed from the child
            // manager. commitAllowingStateLoss lets this run even after state has been saved.
            getChildFragmentManager().beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }
    }

    private class DisasterInfoAreaTabWrapper {

        //  ビューバインディング
        private ViewDisasterInfoAreaTabBinding binding;

        private final String title;
        private final View view;

        public DisasterInfoAreaTabWrapper(String title) {

            //  地域名
            this.title = title;

            //  ビューバインディングの生成
            binding = DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.view_disaster_info_area_tab,
                    tabLayout,
                    false
            );
            binding.setStyleManager(StyleManager.getInstance());

            //  ビューを変数に代入
            this.view = binding.getRoot();

            //  タブ
            TextView titleView = this.view.findViewById(R.id.title);
            titleView.setText(this.title);

            //  タブの幅を計算
            float scale = getResources().getDisplayMetrics().density;
            // Margins are in dp and scaled by screen density. The measured title width is used as
            // returned.
            double marginS = StyleManager.getInstance().getMarginS();
            double marginXS = StyleManager.getInstance().getMarginXS();
            double titleWidth = StyleManager.getTextSize(title, StyleManager.getInstance().getFontSize8()).getWidth();
            // Tab width is the title width plus both margins scaled by density. Example: titleWidth = 60,
            // margins 8 and 4, density 2.0 gives 60 + 16 + 8 = 84.
            int titleViewWidth = (int)(titleWidth + marginS * scale +marginXS * scale);

            //  レイアウトの横幅を編集
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.view.getLayoutParams();
            // The cast holds because the view was inflated against tabLayout, a FrameLayout
            // subclass, with attach set to false, which gives it FrameLayout params.
            lp.width = titleViewWidth;
            this.view.setLayoutParams(lp);
        }

        public View getView() {
            return this.view;
        }

        public String getTitle() {
            return this.title;
        }

        public void selected() {
            this.view.findViewById(R.id.layout).setBackgroundResource(
                    R.drawable.bg_disaster_info_area_tab_selected);
        }

        public void deselected() {
            // Resource id 0 removes the background, undoing selected().
            this.view.findViewById(R.id.layout).setBackgroundResource(0);
        }
    }
}

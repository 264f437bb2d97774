/*
 * Hosts the main tabbed screen: a ViewPager whose TabAdapter holds five fixed fragments, and a
 * TabLayout whose tabs use custom views built by TabWrapper. updateState builds the pager and tabs
 * only once, keeping home and settings enabled and the other tabs enabled only while DeviceNetwork
 * reports Online. Selecting a tab recolors every wrapper and asks WebAPI to fetch data for that
 * page. Reselecting either pops the page's child back stack or scrolls it up. On a network change,
 * updateStateByNetworkState returns to the first tab, re-evaluates which tabs are enabled and
 * refreshes the home data, from local shelters offline or WebAPI online.
 */
package jp.minodex.guide.controller.fragment.tab;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.fragment.area_info.AreaInfoFragment;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoFragment;
import jp.minodex.guide.controller.fragment.geography.GeographyFragment;
import jp.minodex.guide.controller.fragment.home.HomeFragment;
import jp.minodex.guide.controller.fragment.map.MapFragment;
import jp.minodex.guide.controller.fragment.settings.SettingsIndexFragment;
import jp.minodex.guide.databinding.FragmentTabBinding;
import jp.minodex.guide.databinding.ViewTabBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.support.Application;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.ui.fragment.BaseFragment;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class TabFragment extends TabBaseFragment {

    // 自分のクラスを出力するためのタグ
    private static final String TAG = "TabFragment";

    // タブのキー
    private final static String[] TAB_KEYS = new String[]{"home", "area_info", "disaster_info", "list", "settings"};

    // ViewBinding
    private FragmentTabBinding binding;

    // タブたち
    private List<TabWrapper> tabs;

    // アダプター
    private TabAdapter adapter;

    // 画面表示更新のときに遷移先の画面状態を自動的に更新するか
    private boolean willUpdateContentAfterUpdateState;

    // ページャー
    private ViewPager pager;

    // タブ
    private TabLayout tabLayout;

    /**
     *  第一回描画時のライフサイクルにおいて呼び出される
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ViewBindingの設定
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // 初期化
        tabs = new ArrayList<>();
        // A null pager marks the tabs as not yet built, so the updateState call below builds them.
        pager = null;
        // Uses the parent fragment manager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
        // page on screen reaches the resumed state.
        adapter = new TabAdapter(Objects.requireNonNull(getParentFragmentManager()), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        willUpdateContentAfterUpdateState = false;
        if (getArguments() != null) {
            willUpdateContentAfterUpdateState = getArguments().getBoolean("update_content_after_update_state", false);
        }

        // 画面状態の更新をする
        updateState();

        // ユーザー設定の状態が変化した際のlistener
        Observer<Boolean> deviceNetworkDidChangeStatusObserver = changed -> {
            // The emitted value is ignored, so any emission from UserDefaults refetches disaster
            // info.
            WebAPI.getInstance().fetchDisasterInfoBindDataSource(null);
        };

        // ユーザー設定の状態が変化した際に災害情報を再取得する
        UserDefaults.getInstance().getDidChangeStatus().observe(getViewLifecycleOwner(), deviceNetworkDidChangeStatusObserver);

        return view;
    }

    /**
     * 動的に画面の状態を更新する
     */
    @Override
    public void updateState() {

        // 未だページャーがインスタンス化されていない場合
        if (pager == null && view != null) {

            // ページャーの設定
            pager = view.findViewById(R.id.pager);
            pager.setAdapter(adapter);

            // タブレイアウト
            tabLayout = view.findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(pager);
            // Removing the indicator leaves TabWrapper's icon and text colors as the only mark of
            // the selected tab.
            tabLayout.setSelectedTabIndicator(null);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Recolors the tabs before fetching, so the highlight changes even if the
                    // fetch is delayed.
                    updateTabState(tab.getPosition());
                    adapter.onTabSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselection acts on the pager's current page, which matches the reselected
                    // tab.
                    adapter.reselectTab(pager.getCurrentItem());
                }
            });

            // タブをクリアする
            tabs.clear();

            // タブインスタンスの作成
            int position = 0;
            for (String tabKey : TAB_KEYS) {
                TabWrapper tab = new TabWrapper(tabKey);
                // Relies on setupWithViewPager having created one tab per adapter page. With fewer
                // than five pages, getTabAt returns null and requireNonNull throws.
                Objects.requireNonNull(tabLayout.getTabAt(position)).setCustomView(tab.getView());

                // Example: offline, "area_info" is marked disabled, so it is drawn gray and its
                // tab view stops taking clicks, while "home" stays enabled.
                boolean alwaysEnabled = (tabKey.equals("home") || tabKey.equals("settings"));
                if (!alwaysEnabled) {
                    boolean isOnline = DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online);
                    tab.setEnabled(isOnline);
                    Objects.requireNonNull(tabLayout.getTabAt(position)).view.setClickable(isOnline);
                } else {
                    tab.setEnabled(true);
                }

                // 設定
                tabs.add(tab);
                position++;
            }

            // タブの表示ステートを更新する
            updateTabState(0);

            // 画面更新をする
            if (willUpdateContentAfterUpdateState) {
                // Safe to call here because the pager was just assigned, which
                // updateContentIfNeeded() needs.
                updateContentIfNeeded();
            }

        }

    }

    /**
     * タブの表示ステートを更新する
     *
     * @param position
     */
    private void updateTabState(int position) {
        // Every tab is first reset to its deselected look, and only the one at position is
        // switched to selected, so exactly one tab is highlighted.
        int i = 0;
        for (TabWrapper tab : tabs) {
            if (tab == null) {
                continue;
            }
            tab.deselected();
            if (i == position) {
                tab.selected();
            }
            i++;
        }
    }

    /**
     * 現在存在しているタブの中から最小のフォントをサイズを取得する
     *
     * @return
     */
    private float getMinimumFontSize() {
        // 1024 is the starting cap. Tabs still at -1 have not reported an autofit size and are
        // skipped. For example, sizes 30, 26 and -1 give 26, and if no tab has reported yet the
        // result stays 1024.
        float size = 1024f;
        for (TabWrapper tab : tabs) {
            if (tab == null) {
                continue;
            }
            if (tab.getFontSize() < 0) {
                continue;
            }
            size = Math.min(size, tab.getFontSize());
        }
        return size;
    }

    /**
     * すべてのタブの最小のフォントサイズを元にしてフォントサイズを設定する
     */
    private void setMinimumFontSize() {

        // 最小のフォントサイズを取得する
        float fontSize = getMinimumFontSize();

        // すべてのタブのフォントサイズを設定する
        for (TabWrapper tab : tabs) {
            if (tab == null) {
                continue;
            }
            // 現時点ではすべてのtabの横幅は最大に設定される
            ((AutofitTextView) tab.getView().findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            ((AutofitTextView) tab.getView().findViewById(R.id.title)).setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }

    }

    /**
     * ビューページャーを返す
     *
     * @return
     */
    public ViewPager getPager() {
        return pager;
    }

    /**
     * アダプターを返す
     *
     * @return
     */
    public TabAdapter getAdapter() {
        return adapter;
    }

    /**
     * 現在表示中のタブの画面内容を必要に応じて更新する
     */
    public void updateContentIfNeeded() {
        // Requires the pager built by updateState. Before that, pager is null and this throws
        // NullPointerException.
        updateContentIfNeeded(adapter.getItem(pager.getCurrentItem()));
    }

    /**
     * 指定されたフラグメントの種類に応じてデータを取得する
     *
     * @param fragment
     */
    public void updateContentIfNeeded(Fragment fragment) {
        // Only home, area-info and disaster-info pages start a fetch. Geography and settings pages
        // run the delayed action without any effect. Every fetch passes null as its argument.
        WebAPI.getInstance().runActionWithDelayIfNeeded(() -> {
            if (fragment instanceof HomeFragment) {
                WebAPI.getInstance().fetchHomeBindDataSource(null);
            }
            if (fragment instanceof AreaInfoFragment) {
                WebAPI.getInstance().fetchAreaInfoBindDataSource(null);
            }
            if (fragment instanceof DisasterInfoFragment) {
                WebAPI.getInstance().fetchDisasterInfoBindDataSource(null);
            }
        });
    }

    /**
     * デバイスのネットワーク状態が変化した際に呼び出される
     */
    @Override
    public void updateStateByNetworkState() {

        // 未だページャーがインスタンス化されていない場合
        if (pager == null) {
            // Until the pager exists, a full build applies the current network status anyway, so
            // the incremental update below is not needed.
            updateState();
            return;
        }

        // 先頭のタブに戻す
        pager.setCurrentItem(0);

        // タブの有効状態を更新する
        int position = 0;
        for (String tabKey : TAB_KEYS) {
            // Depends on tabs holding five wrappers in TAB_KEYS order, as built by updateState.
            TabWrapper tab = tabs.get(position);
            boolean alwaysEnabled = (tabKey.equals("home") || tabKey.equals("settings"));
            if (!alwaysEnabled) {
                boolean isOnline = DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online);
                // Only the flag changes here. The new colors appear when updateTabState below
                // calls deselected or selected.
                tab.setEnabled(isOnline);
                Objects.requireNonNull(tabLayout.getTabAt(position)).view.setClickable(isOnline);
            } else {
                tab.setEnabled(true);
            }
            position++;
        }

        // タブの表示ステートを更新する
        updateTabState(0);

        // The home fragment's child fragment manager is used below, so nothing more is done while
        // that fragment is not added.
        if (!adapter.getItem(0).isAdded()) {
            updateState();
            return;
        }

        // オフラインの場合は端末内の避難所データで更新する
        if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
            // Offline, shelters are searched in local device storage around the device's current
            // position within the user's radius. Each child of the home page then redraws from
            // that data source. The cast assumes every child is a BaseFragment and throws
            // ClassCastException otherwise.
            JSONWrapper dataSource = OptionableShelter.search(DeviceLocation.getInstance().getLatLng(), UserDefaults.getInstance().getRadius());
            WebAPI.getInstance().setOptionableShelterDataSource(dataSource);
            for (Fragment fragment : adapter.getItem(0).getChildFragmentManager().getFragments()) {
                ((BaseFragment) fragment).updateState();
            }
            return;
        }

        // オンラインの場合はデータを取得し直す
        updateContentIfNeeded(adapter.getItem(0));

        // 最前面が地図画面の場合は地図のデータソースも更新する
        if (Application.getInstance().getActivities().size() > 1) {
            BaseActivity activity = Application.getInstance().getActivities().get(Application.getInstance().getActivities().size() - 1);
            if (!(activity instanceof MapActivity)) {
                return;
            }
            MapActivity mapActivity = (MapActivity) activity;
            if (mapActivity.getSupportFragmentManager().getFragments().size() > 0
                    && mapActivity.getSupportFragmentManager().getFragments().get(0) instanceof MapFragment) {
                ((MapFragment) mapActivity.getSupportFragmentManager().getFragments().get(0)).forciblyUpdateDataSource();
            }
        }

    }

    /**
     * Each of the five page fragments is created once in the constructor, and getItem returns that
     * same instance every time. This is why other code can call isAdded or getChildFragmentManager
     * on getItem(0).
     */
    public class TabAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments;

        public TabAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);

            // 初期化
            fragments = new ArrayList<>();

            // インスタンス変数の設定
            fragments.add(new HomeFragment());
            fragments.add(new AreaInfoFragment());
            fragments.add(new DisasterInfoFragment());
            fragments.add(new GeographyFragment());
            fragments.add(new SettingsIndexFragment());
        }

        /**
         * インデックスに応じたフラグメントを返す
         *
         * @param position
         * @return
         */
        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * タブの全体数を返す
         *
         * @return
         */
        @Override
        public int getCount() {
            // Always five, the number of fragments added in the constructor, which matches the
            // length of TAB_KEYS.
            return fragments.size();
        }

        /**
         * タブとして選択された際に選択対象の画面のビューの階層において更新処理をする
         *
         * @param position
         */
        public void onTabSelected(int position) {
            Fragment fragment = getItem(position);
            updateContentIfNeeded(fragment);
        }

        /**
         * タブとして再選択された際に選択対象の画面のビューの階層において更新処理をする
         *
         * @param position
         */
        public void reselectTab(int position) {
            BaseFragment fragment = (BaseFragment) getItem(position);
            // A page with an empty child back stack is scrolled up instead. Otherwise it is
            // returned to its root screen, so one reselect does either one or the other, never
            // both.
            if (fragment.getChildFragmentManager().getBackStackEntryCount() < 1) {
                scrollUpIfNeeded(fragment);
            } else {
                fragment.popToRootFragment();
            }
        }

        /**
         * スクロールを可能にするフラグメントだけを対象にスクロールアップ処理を試みる
         *
         * @param fragment
         */
        private void scrollUpIfNeeded(BaseFragment fragment) {
            // Only area-info and disaster-info pages scroll. For any other page this method does
            // nothing.
            boolean isAreaInfoFragment = (fragment instanceof AreaInfoFragment);
            if (isAreaInfoFragment) {
                AreaInfoFragment areaInfoFragment = (AreaInfoFragment) fragment;
                areaInfoFragment.scrollUp();
            }
            boolean isDisasterInfoFragment = (fragment instanceof DisasterInfoFragment);
            if (isDisasterInfoFragment) {
                DisasterInfoFragment disasterInfoFragment = (DisasterInfoFragment) fragment;
                disasterInfoFragment.scrollUp();
            }
        }

        /**
         * タブのタイトルは母体であるTabLayoutではなく構成する要素として独自に実装しているView自身を要素化した実装なので
         * nullを返してある(returnしているタイトルのテキストは表示されない)
         *
         * @param position
         * @return
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Returning null keeps TabLayout from drawing its own text, because each tab's title
            // comes from its custom view.
            return null;
        }

    }

    /**
     * タブのViewラッパー
     */
    private class TabWrapper {

        // 背後のビューバインディング
        private ViewTabBinding binding;

        // ビュー
        private final View view;

        // タイトル
        private final String title;

        // フォントサイズ
        private float fontSize;

        // オートフィットテキストビューのサイズ変更のイベントリスナー
        private final AutofitHelper.OnTextSizeChangeListener textSizeChangeListener;

        // アイコン
        private final Drawable selectedIcon;
        private final Drawable deselectedIcon;

        /**
         * 有効か無効か
         */
        private boolean enabled;

        /**
         * イニシャライザ
         *
         * @param key
         */
        public TabWrapper(String key) {

            // リソースIDの解決
            String packageName = TabFragment.this.requireContext().getPackageName();
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException. A key therefore needs all three matching resources.
            int titleResourceId = getResources().getIdentifier("title_for_tab_" + key, "string", packageName);
            int selectedIconResourceId = getResources().getIdentifier("ic_tab_" + key + "_selected", "drawable", packageName);
            int deselectedIconResourceId = getResources().getIdentifier("ic_tab_" + key + "_deselected", "drawable", packageName);

            // 初期化
            title = getString(titleResourceId);
            selectedIcon = ResourcesCompat.getDrawable(getResources(), selectedIconResourceId, null);
            deselectedIcon = ResourcesCompat.getDrawable(getResources(), deselectedIconResourceId, null);
            // -1 means not yet measured, and getMinimumFontSize skips any negative size.
            fontSize = -1L;

            // リスナーを初期化
            textSizeChangeListener = (newTextSize, oldTextSize) -> {
                fontSize = newTextSize;
                setMinimumFontSize();
            };

            // デフォルトでは有効
            enabled = true;

            // Viewの作成
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_tab, tabLayout, false);
            binding.setStyleManager(StyleManager.getInstance());
            view = binding.getRoot();
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(deselectedIcon);
            ((AutofitTextView) view.findViewById(R.id.title)).setText(title);
            ((AutofitTextView) view.findViewById(R.id.title)).getAutofitHelper().addOnTextSizeChangeListener(textSizeChangeListener);

        }

        /**
         * ビューを返す
         *
         * @return
         */
        public View getView() {
            return view;
        }

        /**
         * タイトルを返す
         *
         * @return
         */
        public String getTitle() {
            return title;
        }

        /**
         * フォントサイズを返す
         *
         * @return
         */
        public float getFontSize() {
            return fontSize;
        }

        /**
         * 選択されたタブの場合
         */
        public void selected() {
            int color;
            // An enabled selected tab turns blue, and a disabled one stays gray, so a disabled tab
            // shown at position 0 still looks inactive.
            if (enabled) {
                color = requireContext().getColor(R.color.view_color_blue);
            } else {
                color = requireContext().getColor(R.color.view_color_gray);
            }
            // The tint is applied to this wrapper's own drawable, so it stays until the next
            // selected call changes it.
            selectedIcon.setTint(color);
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(selectedIcon);
            ((AutofitTextView) view.findViewById(R.id.title)).setTextColor(color);
        }

        /**
         * 選択解除されたタブの場合
         */
        public void deselected() {
            int color;
            if (enabled) {
                // Enabled tabs that are not selected use special_color_gray, while disabled tabs
                // use view_color_gray, so the two states look different.
                color = requireContext().getColor(R.color.special_color_gray);
            } else {
                color = requireContext().getColor(R.color.view_color_gray);
            }
            deselectedIcon.setTint(color);
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(deselectedIcon);
            ((AutofitTextView) view.findViewById(R.id.title)).setTextColor(color);
        }

        /**
         * 有効かどうか
         *
         * @param enabled
         */
        public void setEnabled(boolean enabled) {
            // Only stores the flag. The colors change on the next selected or deselected call,
            // which is why callers run updateTabState after changing it.
            this.enabled = enabled;
        }

    }

}

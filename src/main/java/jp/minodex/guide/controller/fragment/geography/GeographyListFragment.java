/*
 * Shows a paged, sectioned list of places read from a web API and loads more pages as the user
 * scrolls to the bottom. onResume picks the start URL from the "item" argument and calls fetch.
 * Each fetch callback passes the page to updateResponse, which stores the first page and merges
 * later ones into the held response, then calls updateState, which builds the list once and
 * afterwards only regenerates the adapter's data. The adapter regroups the held response into
 * titled sections and watches scrolling to call fetchNextIfNeeded. A search submit clears the
 * response and fetches a search URL, and a tap raises a detail or next-place event to the
 * listener.
 */
package jp.minodex.guide.controller.fragment.geography;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentGeographyListBinding;
import jp.minodex.guide.databinding.ViewSearchBarCellBinding;
import jp.minodex.guide.databinding.ViewSettingsIndexCellBinding;
import jp.minodex.guide.event.GeographyEvent;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeographyListFragment extends GeographyBaseFragment {

    private static final String TAG = GeographyListFragment.class.getSimpleName();
    private static final String LIST_VIEW_TAG = "list_view";

    private FragmentGeographyListBinding binding;
    private GeographyAdapter adapter;
    /**
     * Parsed "item" argument, or null when none was given or it failed to parse; it is also passed
     * to the search URL builder.
     */
    private JSONWrapper current;
    /**
     * Held API result: null until the first page arrives, and null again right after a search is
     * submitted; later pages are merged into it.
     */
    private JSONWrapper response;
    /**
     * URL of the page being requested; fetchNextIfNeeded rewrites its "/page/N" part in place, and
     * a search submit replaces it whole.
     */
    private String URLString;
    /**
     * Empty footer appended to the list; onScroll compares its bottom with the list's height to
     * tell that the end has been reached.
     */
    private View footer;
    // A page request is on its way; onScroll fires many times at the bottom meanwhile.
    private boolean isFetching;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geography_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once pages are loaded, the URL they came from (the list's or a search's) is kept with
        // them, so that returning to this screen pages on from there.
        if (response != null) {
            return;
        }
        // A "/page/1" suffix is added when missing because paging works by rewriting "/page/N",
        // e.g. ".../13" becomes ".../13/page/1".
        URLString = URLFactory.getURLForInitialGeography();
        if (getArguments() != null) {
            String item = getArguments().getString("item", null);
            if (item != null) {
                try {
                    current = new JSONWrapper(new JSONObject(item));
                    // An item without "href" keeps the initial URL.
                    URLString = current.getStr("href", URLString);
                    if(URLString.indexOf("/page") == -1) {
                        URLString += "/page/1";
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }

        if (response == null) {
            fetch();
        }
    }

    /**
     * The activity must implement IndicatorListener and FragmentListener, or the casts throw. The
     * indicator is hidden in the callback whether or not an error came back, unless this fragment
     * has left its activity by then (the phone turned while the page loaded).
     */
    private void fetch() {
        // インジケーター出現
        ((IndicatorListener) requireActivity()).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
        // Set before the request goes out, so the repeated bottom-of-list triggers return early in
        // fetchNextIfNeeded until the callback clears it.
        isFetching = true;
        // レスポンスの取得
        WebAPI.getInstance().fetchGeography(URLString, (response, error) -> {
            // Cleared first, even when the fragment has left its activity and the rest of the
            // callback is skipped.
            isFetching = false;
            // A callback that arrives after the fragment is detached is dropped along with its
            // page, so the requireActivity calls below always find an activity.
            if (!isAdded()) {
                return;
            }
            // An error is only logged, and the steps below still run with the response passed in.
            if (error != null) {
                Log.e(TAG, "onResume: ", error);
            }
            // インジケーター退場
            ((IndicatorListener) requireActivity()).onDispatchEvent(IndicatorEvent.WillHideIndicator);
            // フラグメント・ステートの更新通知
            ((FragmentListener) requireActivity()).onDispatchEvent(FragmentEvent.WillUpdateState);
            // レスポンスの更新
            updateResponse(response);
            // 画面の再描画
            updateState();
        });
    }

    /**
     * Asks for the page after the one held, unless a request is in flight or the held totals show
     * that all results are loaded. With nothing held yet, it fetches the current URL instead.
     */
    private void fetchNextIfNeeded() {
        // 初回取得の判定
        if (response == null) {
            fetch();
            return;
        }
        if (isFetching) {
            return;
        }
        // 現在のページ番号を表す page 、一回で取得する最大数を表す limit 、API から返ってくる総数の nbResults を取得
        Integer page = Integer.parseInt(response.getStr("page", "1"));
        Integer limit = Integer.parseInt(response.getStr("limit", "25"));
        Integer nbResults = response.getInt("nbResults", null);
        // nbResults が存在し page × limit より大きければ API 取得をする
        if (nbResults != null && page * limit >= nbResults) {
            return;
        }
        // もう一度 API 取得
        String paramToReplace = String.format(Locale.US, "/page/%d", page);
        String paramToReplaceNext = String.format(Locale.US, "/page/%d", page + 1);
        // replace swaps every occurrence of the current "/page/N"; if the URL has none, it stays
        // unchanged and the same page is requested again.
        URLString = URLString.replace(paramToReplace, paramToReplaceNext);
        fetch();
    }

    /**
     * The first result is kept as it is. Each later one is merged with the held one through
     * Util.mergeJSONObject into a new wrapper, and generateDataSource regroups the merged
     * sections.
     */
    private void updateResponse(JSONWrapper response) {
        Log.e(TAG, "updateResponse: " + response);
        if (this.response == null) {
            this.response = response;
            return;
        }
        JSONObject merged = Util.mergeJSONObject(new JSONObject[]{this.response.asObject(), response.asObject()});
        Util.printLongLogE(TAG, "updateResponse: ", merged.toString());
        this.response = new JSONWrapper(merged);
    }

    @Override
    public void updateState() {
        // Before onCreateView has run, there is no view to fill.
        if (view == null) {
            return;
        }
        // While the list built earlier is still attached, only the data source is regenerated from
        // response.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }
        // The root of fragment_geography_list is cast to LinearLayout, and the list is added to it
        // as a full-size child.
        LinearLayout view = (LinearLayout) this.view;
        // Any old tagged list is removed before a new one is added, so findViewWithTag finds just
        // one.
        PinnedHeaderListView listOld = view.findViewWithTag(LIST_VIEW_TAG);
        if (listOld != null) {
            view.removeView(listOld);
        }
        // The new adapter fills its data source from response in its constructor.
        adapter = new GeographyAdapter(this);
        PinnedHeaderListView list = new PinnedHeaderListView(requireContext());
        // The section's view becomes the pinned header shown at the top while scrolling.
        GeographySection section = new GeographySection(requireContext(), getLayoutInflater(), list);
        footer = new View(requireContext());
        list.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        list.setDividerHeight(2);
        list.setItemsCanFocus(true);
        list.setAdapter(adapter);
        list.setPinnedHeaderView(section.getView());
        list.setTag(LIST_VIEW_TAG);
        list.addFooterView(footer);
        list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestLayout();
    }

    /**
     * Wraps an inflated view_list_section TextView, styled by configureView, that serves as the
     * list's pinned header.
     */
    private static class GeographySection {

        private final ViewListSectionBinding binding;
        private View view;

        public GeographySection(Context context, LayoutInflater layoutInflater, ViewGroup container) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_list_section, container, false);
            TextView root = (TextView) binding.getRoot();
            configureView(context, root);
            this.view = root;
        }

        public View getView() {
            return view;
        }

        /**
         * Also applied to every header the adapter binds, so a reused header gets its padding and
         * blue background back after configurePinnedHeader made it transparent.
         */
        public static void configureView(Context context, View view) {
            // The StyleManager font size is divided by scaledDensity before setTextSize, which
            // reads sp. For example, 20 at scaledDensity 2 gives 10 sp, which is drawn as 20
            // pixels again.
            TextView view_ = (TextView) view;
            // パディング
            view_.setPadding((int) StyleManager.getInstance().getMarginS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS());
            // 背景
            view_.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            // 文字サイズ
            view_.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            // 高さを内容に合わせる
            view_.measure(0, 0);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the text's natural
            // height, which then fixes the layout height.
            ViewGroup.LayoutParams layoutParams = view_.getLayoutParams();
            layoutParams.height = view_.getMeasuredHeight();
            view_.setLayoutParams(layoutParams);
        }

    }

    /**
     * Adapts response to PinnedHeaderListAdapter's dataSource, a list of (section title, items)
     * pairs. It reads and writes the outer fragment's fields.
     */
    private class GeographyAdapter extends PinnedHeaderListAdapter {

        public GeographyAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        private void updateDataSource() {
            // データソースの更新
            generateDataSource();
            // ビューの更新
            notifyDataSetChanged();
        }

        /**
         * Rebuilt from scratch on every call: first an optional search_bar section when
         * responseType is "shelterList", then one pair per section title.
         */
        private void generateDataSource() {
            // クリア
            dataSource.clear();
            // チェック
            if (response == null) {
                return;
            }
            // "responseType" が shelterList だったら search_bar セクションを追加
            if (response.getStr("responseType","null").equals("shelterList")) {
                ArrayList<JSONWrapper> elements = new ArrayList<>(Collections.singletonList(new JSONWrapper("search_bar")));
                dataSource.add(new Pair<>("search_bar", elements));
            }
            // セクション
            JSONWrapper sections = response.getArray("sections", new JSONArray());
            // Sections with the same title are joined: the earlier pair is removed, and its list,
            // with the new results appended, is added again at the end. For example, pages giving
            // "A","B" and then "A" end as "B","A". A section without a title is keyed "null", and
            // once a "null" pair exists, further untitled sections are skipped.
            nextSection:
            for (JSONWrapper section : sections) {
                // セクション・キー
                String sectionKey = section.getStr("title", null);
                if (sectionKey == null) { sectionKey = "null"; }
                // セクション・アイテム
                Pair<String, List<JSONWrapper>> sectionAlreadyExists = null;
                List<JSONWrapper> sectionItem = new ArrayList<>();
                for (Pair<?, ?> value : dataSource)
                {
                    if (value.first instanceof String && value.second instanceof List<?> && ((String) value.first).equals(sectionKey)) {
                        // セクションがすでにある
                        // "null" の場合はデータソースに追加しない
                        if (((String) value.first).equals("null")) { continue nextSection; }
                        // 既存を削除して新規と重複しないようにする
                        sectionAlreadyExists = (Pair<String, List<JSONWrapper>>) value;
                        // The existing list is reused, so the results below are appended to it.
                        sectionItem = (List<JSONWrapper>)value.second;
                        break;
                    }
                }
                if (sectionAlreadyExists != null) {
                    dataSource.remove(sectionAlreadyExists);
                }
                // セクションに詰め替え
                JSONWrapper results = section.getArray("results",new JSONArray());
                for (JSONWrapper item : results) {
                    sectionItem.add(item);
                }
                // データ・ソースへ追加
                dataSource.add(new Pair<>(sectionKey, sectionItem));
            }
        }

        /**
         * The next page is requested only when the last row is visible, the footer's bottom sits
         * exactly at the list's bottom edge and a first page is held. The isFetching check in
         * fetchNextIfNeeded absorbs the repeated calls.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && (footer != null && view.getHeight() == footer.getBottom()) && response != null) {
                fetchNextIfNeeded();
            }
        }

        /**
         * Headers of untitled ("null") sections and of the search bar are hidden, as are those the
         * base adapter says not to display.
         */
        @Override
        public void bindSectionHeader(View view, int section, boolean displaySectionHeader) {
            super.bindSectionHeader(view, section, displaySectionHeader);
            TextView view_ = view.findViewById(R.id.section);
            GeographySection.configureView(requireContext(), view_);
            String title = getSectionTitle(section);
            if (!displaySectionHeader
                    || title == null
                    || title.equals("null")
                    || title.equals("search_bar")) {
                // 非表示
                view_.setVisibility(View.GONE);
                return;
            }
            // 表示
            view_.setText(title);
            view_.setVisibility(View.VISIBLE);
        }

        /**
         * For those titles the pinned header stays in place but is made invisible, by setting its
         * text and background colour to 0 (transparent). configureView restores the background on
         * the next call, and titled sections get their text colour back.
         */
        @Override
        public void configurePinnedHeader(View headerView, int section, int alpha) {
            super.configurePinnedHeader(headerView, section, alpha);
            TextView view_ = headerView.findViewById(R.id.section);
            GeographySection.configureView(requireContext(), view_);
            String title = getSectionTitle(section);
            if (title == null || title.equals("null") || title.equals("search_bar")) {
                // 非表示
                view_.setTextColor(0);
                view_.setBackgroundColor(0);
                return;
            }
            // 表示
            view_.setText(title);
            view_.setTextColor(StyleManager.getInstance().getViewColorBlack());
        }

        /**
         * Cells are told apart by content: a plain string item "search_bar" gives the search box,
         * and anything else gives a title cell.
         */
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(position);
            if (item.type.equals(JSONWrapper.JSONWrapperType.STRING) && item.asStr("").equals("search_bar")) {
                // 「地域探す」検索ボックスのセル
                return getSearchBarCellView(position, convertView, parent);
            }
            return getItemCellView(position, convertView, parent);
        }

        public View getSearchBarCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(position);
            ViewSearchBarCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_search_bar_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            // A recycled convertView is kept, and the query listener is set on it anew in either
            // case.
            if (convertView == null) {
                convertView = binding.getRoot();
            }
            // 検索ボックスのイベント
            ((SearchView) convertView.findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String text) {
                    Util.hideSoftwareKeyboard((AppCompatActivity)requireActivity());
                    URLString = URLFactory.getURLForGeographySearch(text, current);
                    // With response cleared, updateResponse stores the search result instead of
                    // merging it into the old list, and paging continues from the search URL.
                    response = null;
                    fetch();
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
            return convertView;
        }

        public View getItemCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) getItem(position);
            ViewSettingsIndexCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_settings_index_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            if (convertView == null) {
                convertView = binding.getRoot();
            }
            // An item without a title keeps whatever text the reused or newly inflated cell
            // already shows.
            if (item.getStr("title",null) != null) {
                ((TextView)convertView.findViewById(R.id.title)).setText(item.getStr("title", null));
            }
            // The click listener captures this position and is replaced whenever the view is
            // reused for another row.
            convertView.setOnClickListener(v -> onSelectedAt(position));
            return convertView;
        }

        /**
         * In a shelter list every row opens the detail screen, and so does a row of type
         * governmentOfficeDetail in any list. Other rows move on to the next place only if they
         * carry an href; otherwise the tap does nothing.
         */
        private void onSelectedAt(int position) {
            JSONWrapper item = (JSONWrapper) getItem(position);
            if (response.getStr("responseType", "").equals("shelterList") || item.getStr("type", "").equals("governmentOfficeDetail")) {
                // 詳細画面へ遷移
                listener.onDispatchEvent(GeographyEvent.WillPresentDetail, item);
                return;
            }
            if (item.getStr("href", null) != null) {
                // 次の地域へ遷移
                listener.onDispatchEvent(GeographyEvent.WillNext, item);
            }
        }
    }

}

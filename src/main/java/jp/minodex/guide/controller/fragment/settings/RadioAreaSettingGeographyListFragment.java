/*
 * Shows one level of the radio area picker as a list with a single section. updateState parses the
 * prefecture, city and response JSON strings from the fragment arguments. It then removes any
 * earlier list view from the root layout and builds a new PinnedHeaderListView, with a new
 * adapter, over the response entries. Which of prefecture and city are set decides the level: with
 * neither set a tap opens cities, with only prefecture set a tap opens areas, and with both set
 * the list is the leaf level, where taps add or remove an area. Selected state comes from the
 * saved areas held by the WebAPI singleton, matched by area_id, and every tap is passed to the
 * inherited listener as a RadioAreaSettingGeographyEvent.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyListBinding;
import jp.minodex.guide.databinding.ViewRadioAreaSettingGeographyCellBinding;
import jp.minodex.guide.event.RadioAreaSettingGeographyEvent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ラジオ地域設定で、都道府県・市区町村・地域を一覧から選ぶ画面です
 *
 * @see #updateState()
 */
public class RadioAreaSettingGeographyListFragment extends RadioAreaSettingGeographyBaseFragment {

    private static final String TAG = "RadioAreaSettingGeographyListFragment";

    /**
     * Marks the list view added in updateState, so that the next call can find and remove it
     * instead of adding a second list.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    private FragmentRadioAreaSettingGeographyListBinding binding;
    private RadioAreaSettingGeographyListAdapter adapter;

    /**
     * Each of these three parsed arguments is replaced only when its argument is present, so a
     * value from an earlier updateState call stays if that key is absent later.
     */
    private JSONWrapper prefecture = null;
    private JSONWrapper city = null;
    private JSONWrapper response = null;

    /**
     * その fragment が生成されたときに呼び出されるメソッドです
     * ここでは描画処理は行わず、ルート view を生成して返すだけです。
     *
     * @param inflater           fragment のインフレーター
     * @param container          その fragment を構成するルート view の親
     * @param savedInstanceState 復元用 Bundle
     * @return 実際に生成されるルート view
     * @see #updateState()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is added to container by the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_area_setting_geography_list, container, false);

        // 見た目の style を共通化するために設定します
        binding.setStyleManager(StyleManager.getInstance());

        // Stored in the inherited view field, which updateState checks first, so updateState does
        // nothing until this method has run.
        view = binding.getRoot();

        return view;
    }

    /**
     * 引数で渡された都道府県・市区町村・一覧データを読み込み、リストを作り直します
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public void updateState() {
        // Before onCreateView has run there is no layout to fill.
        if (view == null) {
            return;
        }

        // 引数があれば処理します
        if (getArguments() != null) {
            // One try covers all three parses, so a malformed prefecture string also skips parsing
            // city and response in this call, and those fields keep their earlier values.
            try {
                String prefectureStr = getArguments().getString("prefecture", null);
                if (prefectureStr != null) {
                    prefecture = new JSONWrapper(new JSONObject(prefectureStr));
                }
                String cityStr = getArguments().getString("city", null);
                if (cityStr != null) {
                    city = new JSONWrapper(new JSONObject(cityStr));
                }
                String responseStr = getArguments().getString("response", null);
                Log.e(TAG, "updateState: " + responseStr);
                if (responseStr != null) {
                    response = new JSONWrapper(new JSONArray(responseStr));
                }
            } catch (JSONException e) {
                Log.e(TAG, "updateState: ", e);
            }
        }

        // 既存のリストがあれば取り除いてから作り直します
        LinearLayout listLayout = (LinearLayout) view;
        // Searches the root and its descendants by tag; the result is null on the first call.
        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            listLayout.removeView(listView);
        }

        // The adapter constructor builds its data from response at once, so response must be
        // parsed before this line.
        adapter = new RadioAreaSettingGeographyListAdapter(this);
        listView = new PinnedHeaderListView(requireContext());

        // Header セクションの UI を組み立てます
        RadioAreaSettingGeographyListSection headerSection = new RadioAreaSettingGeographyListSection(requireContext(), getLayoutInflater(), listView);

        // ListView 側の UI へ設定値を適用します(区切り線など)
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // Divider height is in pixels.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        // The section header view built above becomes the list's pinned header.
        listView.setPinnedHeaderView(headerSection.getView());
        listView.setPinEnabled(false);
        listView.setTag(LIST_VIEW_TAG);
        // Added at the end of the root LinearLayout, filling it in both directions.
        listLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,   // 横幅
                LinearLayout.LayoutParams.MATCH_PARENT    // 縦幅
        ));
        // Requests a layout pass so that the removed and added list views take effect.
        listLayout.requestLayout();
    }

    /**
     * リストのセクション見出し UI を保持するクラスです
     */
    private static class RadioAreaSettingGeographyListSection {
        private final ViewListSectionBinding binding;
        private View view;

        public RadioAreaSettingGeographyListSection(Context context, LayoutInflater inflater, ViewGroup container) {
            // Inflating with the list as parent, without attaching, gives the root layout params
            // from that parent; configureView reads those params and changes their height.
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);

            TextView textView = (TextView) binding.getRoot();
            RadioAreaSettingGeographyListSection.configureView(context, textView);

            view = textView;
        }

        public View getView() {
            return view;
        }

        public static void configureView(Context context, View view) {
            TextView textView = (TextView) view;
            // Padding is left S, top M plus S, right XS and bottom XS from the shared StyleManager
            // margins, cast to whole pixels.
            textView.setPadding((int) StyleManager.getInstance().getMarginS(), (int) (StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS()), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS());
            textView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.view_color_light_gray, null));
            // setTextSize takes sp and multiplies it by scaledDensity, so dividing first makes the
            // drawn size equal the StyleManager value; for example, 30 with scaledDensity 3.0
            // becomes 10 sp and is drawn at 30 px.
            textView.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.special_color_gray, null));
            // Measuring with UNSPECIFIED gives the natural height for the text and padding set
            // above, so this call must come after them.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            ViewGroup.LayoutParams params = textView.getLayoutParams();
            // Fixes the header height to that measured value.
            params.height = textView.getMeasuredHeight();
            textView.setLayoutParams(params);
        }
    }

    /**
     * 都道府県・市区町村・地域の cell を表示する adapter クラスです
     *
     * @see PinnedHeaderListAdapter
     */
    private class RadioAreaSettingGeographyListAdapter extends PinnedHeaderListAdapter {
        public RadioAreaSettingGeographyListAdapter(Fragment fragment) {
            super(fragment);
            // Data is filled at construction, so a new adapter shows the current response without
            // a separate refresh.
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        private void generateDataSource() {
            // Cleared first so that repeated calls never duplicate entries; with a null response
            // the list stays empty.
            dataSource.clear();

            if (response == null) {
                return;
            }

            // Copies every response entry, in order, into one list.
            List<JSONWrapper> koujyo = new ArrayList<>();
            for (JSONWrapper mem : response) {
                koujyo.add(mem);
            }
            // All entries go into a single section whose key is the string "null".
            dataSource.add(new Pair<>("null", koujyo));
        }

        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            final JSONWrapper root = (JSONWrapper) getItem(position);

            // A binding is inflated on every call, but its root is used only when no recycled view
            // is passed in.
            ViewRadioAreaSettingGeographyCellBinding binding = DataBindingUtil.inflate(RadioAreaSettingGeographyListFragment.this.getLayoutInflater(), R.layout.view_radio_area_setting_geography_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            if (convertView == null) {
                convertView = binding.getRoot();
            }
            if (root.getStr("name", null) != null) {
                ((TextView) convertView.findViewById(R.id.title)).setText(root.getStr("name", null));
            }
            ((Button) convertView.findViewById(R.id.unavailavity)).setVisibility(View.VISIBLE);
            // Each visibility is first reset and then adjusted, so a recycled view keeps no state
            // from its previous entry. The unavailable button is hidden only when available is
            // exactly "1", so a missing value or "0" keeps it shown.
            if (root.getStr("available", null) != null && root.getStr("available", null).equals("1")) {
                ((Button) convertView.findViewById(R.id.unavailavity)).setVisibility(View.GONE);
            }
            ((ImageView) convertView.findViewById(R.id.chevron)).setVisibility(View.VISIBLE);
            // At the leaf level, with both prefecture and city set, there is no deeper list, so
            // the chevron is hidden.
            if (prefecture != null && city != null) {
                ((ImageView) convertView.findViewById(R.id.chevron)).setVisibility(View.GONE);
            }
            ((ImageView) convertView.findViewById(R.id.checkmark)).setVisibility(View.GONE);
            // The checkmark appears only at the leaf level, and only for areas already in the
            // saved setting.
            if (prefecture != null && city != null && this.isSelected(root)) {
                ((ImageView) convertView.findViewById(R.id.checkmark)).setVisibility(View.VISIBLE);
            }
            // The listener captures this position and looks the entry up again when the cell is
            // tapped.
            convertView.setOnClickListener(view -> onSelectedAt(position));

            return convertView;
        }

        /**
         * Scans the saved areas from the WebAPI singleton and returns true at the first one whose
         * area_id equals the source's; an entry lacking area_id on either side never matches.
         */
        private boolean isSelected(JSONWrapper source) {
            for (JSONWrapper item : WebAPI.getInstance().getRadioAreaSettingDataSource()) {
                if (item.getStr("area_id", null) != null && source.getStr("area_id", null) != null) {
                    if (item.getStr("area_id").equals(source.getStr("area_id"))) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * The three checks are mutually exclusive and follow the same level rule as getCellView:
         * with no prefecture, WillPresentCity is sent with the tapped entry; with only a
         * prefecture, WillPresentArea is sent with the prefecture and the tapped entry.
         */
        private void onSelectedAt(int position) {
            JSONWrapper selected = (JSONWrapper) getItem(position);
            if (prefecture == null) {
                listener.onDispatchEvent(RadioAreaSettingGeographyEvent.WillPresentCity, selected);
            }
            if (prefecture != null && city == null) {
                listener.onDispatchEvent(RadioAreaSettingGeographyEvent.WillPresentArea, prefecture, selected);
            }
            if (prefecture != null && city != null) {
                // At the leaf level WillDeleteArea is always sent first, and the saved list is
                // checked only after it, so WillAddArea follows only when the tapped area is not
                // in the saved setting at that moment.
                listener.onDispatchEvent(RadioAreaSettingGeographyEvent.WillDeleteArea, prefecture, city, selected);
                if (isSelected(selected)) {
                    return;
                }
                listener.onDispatchEvent(RadioAreaSettingGeographyEvent.WillAddArea, prefecture, city, selected);
            }
        }

    }
}

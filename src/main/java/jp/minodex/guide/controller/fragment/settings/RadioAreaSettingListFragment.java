/*
 * Lists the radio areas saved in the WebAPI singleton, with a delete button on each cell. Each
 * onResume sends WillPresentList to the inherited listener. updateState then shows a message when
 * there are no saved areas, or a list with a single section when there are. The list view and
 * adapter are built once, and later calls only refresh the adapter's data; a tap on delete sends
 * WillDelete with that cell's entry.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingListBinding;
import jp.minodex.guide.databinding.ViewRadioAreaSettingCellBinding;
import jp.minodex.guide.event.RadioAreaSettingEvent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 設定済みのラジオ地域を一覧表示する画面です
 *
 * @see #updateState()
 */
public class RadioAreaSettingListFragment extends RadioAreaSettingBaseFragment {

    private static final String TAG = "RadioAreaSettingListFragment";

    /**
     * Tag used to tell whether the list view has already been added to list_layout.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    private FragmentRadioAreaSettingListBinding binding;
    /**
     * Kept across updateState calls so that an existing list can be refreshed in place.
     */
    private RadioAreaSettingAdapter adapter;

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
        // Only inflates; the list is filled by updateState.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_area_setting_list, container, false);

        // 見た目の style を共通化するために設定します
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // No drawing is done here, and this method does not call updateState.
        listener.onDispatchEvent(RadioAreaSettingEvent.WillPresentList);
    }

    /**
     * 設定済みの地域があればリストを、なければメッセージを表示します
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public void updateState() {
        // Guards calls that arrive before onCreateView has set the inherited view.
        if (view == null) {
            return;
        }

        LinearLayout listLayout = view.findViewById(R.id.list_layout);
        TextView message = view.findViewById(R.id.message);

        // A null source and a source of length 0 both count as empty, so list_layout is hidden and
        // the message is shown instead.
        if (WebAPI.getInstance().getRadioAreaSettingDataSource() == null || WebAPI.getInstance().getRadioAreaSettingDataSource().length() < 1) {
            listLayout.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            return;
        }
        // Both visibilities are set on every call, so coming back from the empty state shows the
        // list again.
        listLayout.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);

        // adapter が既にあればデータだけ更新します
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }
        // Reached on the first call or when the tagged view is gone; any leftover list is removed
        // before a new one is added.
        PinnedHeaderListView listView = listLayout.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            listLayout.removeView(listView);
        }

        // The constructor fills its data from the WebAPI singleton, which the check above found
        // not empty.
        adapter = new RadioAreaSettingAdapter(this);
        listView = new PinnedHeaderListView(requireContext());

        // Header セクションの UI を組み立てます
        RadioAreaSettingSection headerSection = new RadioAreaSettingSection(requireContext(), getLayoutInflater(), listView);

        // ListView 側の UI へ設定値を適用します(区切り線など)
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // Divider height is in pixels.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        // The section header built above becomes the list's pinned header.
        listView.setPinnedHeaderView(headerSection.getView());
        listView.setPinEnabled(false);
        listView.setTag(LIST_VIEW_TAG);
        // Added at the end of list_layout, filling it in both directions.
        listLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,   // 横幅
                LinearLayout.LayoutParams.MATCH_PARENT    // 縦幅
        ));

        // Requests a layout pass for the changed children.
        listLayout.requestLayout();
    }

    /**
     * リストのセクション見出し UI を保持するクラスです
     */
    private static class RadioAreaSettingSection {
        private final ViewListSectionBinding binding;
        private View view;

        public RadioAreaSettingSection(Context context, LayoutInflater inflater, ViewGroup container) {
            // Inflating with the list as parent, without attaching, gives the root layout params
            // from that parent, which configureView needs to change the height.
            binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);

            TextView textView = (TextView) binding.getRoot();
            configureView(context, textView);

            view = textView;
        }

        public View getView() {
            return view;
        }

        public static void configureView(Context context, View view) {
            TextView textView = (TextView) view;
            // Padding and text size use the same StyleManager values as the geography list header;
            // the font size is divided by scaledDensity because setTextSize expects sp.
            textView.setPadding((int) StyleManager.getInstance().getMarginS(), (int) (StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS()), (int) StyleManager.getInstance().getMarginXS(), (int) StyleManager.getInstance().getMarginXS());
            textView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.view_color_light_gray, null));
            textView.setTextSize((float) StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.special_color_gray, null));
            // Measured after the padding and text are set, so the measured height includes them;
            // that height then fixes the header size.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = textView.getMeasuredHeight();
            textView.setLayoutParams(params);
        }
    }

    /**
     * 設定済みの地域の cell を表示する adapter クラスです
     *
     * @see PinnedHeaderListAdapter
     */
    private class RadioAreaSettingAdapter extends PinnedHeaderListAdapter {
        public RadioAreaSettingAdapter(Fragment fragment) {
            super(fragment);
            // Filled at construction, so a new adapter shows the saved areas at once.
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        private void generateDataSource() {
            // Cleared first, so each refresh replaces the data instead of adding to it.
            dataSource.clear();

            List<JSONWrapper> koujyo = new ArrayList<>();
            // Copies the saved areas, in order, into one list under a single section keyed by the
            // string "null".
            for (JSONWrapper item : WebAPI.getInstance().getRadioAreaSettingDataSource()) {
                koujyo.add(item);
            }
            dataSource.add(new Pair<>("null", koujyo));
        }

        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            // The saved area shown in this cell, also captured by the delete listener.
            final JSONWrapper item = (JSONWrapper) getItem(position);

            ViewRadioAreaSettingCellBinding binding = DataBindingUtil.inflate(RadioAreaSettingListFragment.this.getLayoutInflater(), R.layout.view_radio_area_setting_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            // A new binding is inflated on each call, but its root is used only when there is no
            // recycled view.
            if (convertView == null) {
                convertView = binding.getRoot();
            }
            // The title and the delete action are set only for entries with a name; a tap on
            // delete sends WillDelete with this cell's entry.
            if (item.getStr("name", null) != null) {
                ((TextView) convertView.findViewById(R.id.title)).setText(item.getStr("name", null));
                ((Button) convertView.findViewById(R.id.delete_button)).setOnClickListener(view -> listener.onDispatchEvent(RadioAreaSettingEvent.WillDelete, item));
            }

            return convertView;
        }
    }
}

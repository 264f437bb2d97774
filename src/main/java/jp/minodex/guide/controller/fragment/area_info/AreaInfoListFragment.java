/*
 * Shows area information as a list split into sections with pinned headers, and keeps it in step
 * with the WebAPI bind status. onCreateView inflates the layout and observes the bind status and
 * the image status. Both lead into updateState, which shows or hides the indicator. On the fetched
 * status it either refreshes the existing adapter in place or builds a new tagged
 * PinnedHeaderListView and appends it to the root LinearLayout. The adapter turns each inner area
 * info array into one section and titles the last two sections from the reverse geocode prefecture
 * and city. Tapping a cell sends AreaInfoEvent.WillNext with that cell's JSON.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAreaInfoListBinding;
import jp.minodex.guide.databinding.ViewAreaInfoCellBinding;
import jp.minodex.guide.event.AreaInfoEvent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONObject;

public class AreaInfoListFragment extends AreaInfoBaseFragment {
    private static final String TAG = "AreaInfoListFragment";
    private FragmentAreaInfoListBinding binding;
    /**
     * Kept on the fragment across status updates; it is reused only while the tagged list view is
     * still in the current view, so a recreated view gets a fresh list and adapter.
     */
    private AreaInfoListAdapter adapter;

    /**
     * updateState and scrollUp find the list by this tag instead of holding a reference to it.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The root of this layout must be a LinearLayout, because updateState casts view to one
        // before adding the list.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_info_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Applies whatever status is current now, before any observer callback runs.
        updateState();

        // Bound to the view lifecycle owner, so these callbacks stop with the view; both routes
        // end in updateState.
        WebAPI.getInstance().getBindStatus().observe(getViewLifecycleOwner(), status -> updateState());
        WebAPI.getInstance().getBindImageStatus().observe(getViewLifecycleOwner(), status -> updateWebAPIImageStatus());

        return view;
    }

    @Override
    public void updateState() {
        // view is null until onCreateView has run.
        if (view == null) return;

        WebAPI.WebAPIBindStatus status = WebAPI.getInstance().getBindStatus().getValue();
        // No status has been posted yet, so there is nothing to show.
        if (status == null) return;

        // インジケーター
        if (status.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_AREA_INFO)) {
            // Only the will-fetch and did-fetch statuses are handled; any other status leaves the
            // screen unchanged.
            indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
        } else if (status.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_AREA_INFO)) {
            indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
            // A missing data source shows the error message, but the list is still built or
            // refreshed, and generateDataSource then leaves it empty.
            if (WebAPI.getInstance().getAreaInfoDataSource() == null ||
                    WebAPI.getInstance().getReverseGeocodeDataSource() == null
            ) {
                presentHUN(getString(R.string.message_for_web_api_error));
            }
            // The list is built once per view and later refreshed in place.
            if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
                adapter.updateDataSource();
            } else {
                // コンテンツの追加
                LinearLayout linearLayout = (LinearLayout) view;
                {
                    // Reached when the adapter is new or the list is gone; any tagged list still
                    // attached is removed so the layout never holds two.
                    PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
                    if (listView != null) {
                        linearLayout.removeView(listView);
                    }
                }
                // The constructor already fills the data source from WebAPI.
                adapter = new AreaInfoListAdapter(this);

                PinnedHeaderListView listView = new PinnedHeaderListView(requireContext());
                // The header view is inflated against listView but not attached to it; it only
                // serves as the pinned header.
                AreaInfoListSection listSection = new AreaInfoListSection(requireContext(), getLayoutInflater(), listView);
                {
                    int dividerColor = ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null);
                    listView.setDivider(new ColorDrawable(dividerColor));
                    // The divider height is in raw pixels, not dp.
                    listView.setDividerHeight(2);
                    listView.setItemsCanFocus(true);
                    listView.setAdapter(adapter);
                    listView.setPinnedHeaderView(listSection.getView());
                    // With the tag set, the next did-fetch update takes the in-place refresh path.
                    listView.setTag(LIST_VIEW_TAG);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    linearLayout.addView(listView, layoutParams);
                    linearLayout.requestLayout();
                }
            }
        }
    }

    /**
     * A will-fetch image status does nothing; any other image status reruns updateState, which
     * redraws cells with newly loaded images only while the bind status is did-fetch.
     */
    public void updateWebAPIImageStatus() {
        WebAPI.WebAPIBindStatus status = WebAPI.getInstance().getBindImageStatus().getValue();

        if (status.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_IMAGE)) {
            // 処理中...
        } else {
            updateState();
        }
    }

    /**
     * Does nothing until the list has been built.
     */
    public void scrollUp() {
        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView == null) return;

        listView.smoothScrollToPosition(0);
    }

    // 独自リストアダプター
    private class AreaInfoListAdapter extends PinnedHeaderListAdapter {

        public AreaInfoListAdapter(Fragment fragment) {
            super(fragment);
            // Fills the data before the list view first asks for rows.
            updateDataSource();
        }

        /**
         * Rebuilds the pairs and then notifies the list, so existing cells redraw with the new
         * data.
         */
        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * For example, with four inner arrays, sections 0 and 1 keep the "null" title, section 2
         * takes the prefecture and section 3 takes the city. With a single array, length minus 2
         * is -1 and never matches, so that one section takes the city.
         */
        private void generateDataSource() {
            dataSource.clear();
            JSONWrapper areaInfoDataSource = WebAPI.getInstance().getAreaInfoDataSource();
            JSONWrapper reverseGeocodeDataSource = WebAPI.getInstance().getReverseGeocodeDataSource();
            // The clear happens before this return, so missing data leaves an empty list rather
            // than stale rows.
            if (areaInfoDataSource == null || reverseGeocodeDataSource == null) return;

            // レスポンスのarea_info.jsonから取得したJSONArrayを
            // さらに配列へ変換する
            // {
            // [<配列1>][<配列2>]...
            // }

            // JSONArrayを独自配列に置き換える
            int arrayIndex = 0;
            for (JSONWrapper sectionDataSource : areaInfoDataSource) {
                List<JSONWrapper> dataSource = new ArrayList<>();
                for (JSONWrapper item : sectionDataSource) {
                    dataSource.add(item);
                }

                // 独自配列には、
                // [SectionInfo(セクションヘッダー)L, JSONWrapper(セルの値)...]
                // 上のように要素を追加
                // セクションヘッダーは区名や県名で直接取得するわけにはいかない
                // 配列のインデックス番号で決める
                String sectionTitle = "null";

                // The literal string "null" marks an untitled section; the header methods check
                // for it as well as for a real null. Either title is used only when it is present
                // in local_code.
                if (arrayIndex == areaInfoDataSource.length() - 2 &&
                        reverseGeocodeDataSource.getObject("local_code", new JSONObject()).getStr("prefecture", null) != null) {
                    sectionTitle = reverseGeocodeDataSource.getObject("local_code", new JSONObject()).getStr("prefecture", null);
                }
                if (arrayIndex == areaInfoDataSource.length() - 1 &&
                    reverseGeocodeDataSource.getObject("local_code", new JSONObject()).getStr("city", null) != null) {
                    sectionTitle = reverseGeocodeDataSource.getObject("local_code", new JSONObject()).getStr("city", null);
                }
                // The local dataSource shadows the adapter's field, so this.dataSource is needed
                // to reach the inherited list.
                this.dataSource.add(new Pair<>(sectionTitle, dataSource));
                arrayIndex++;
            }
        }

        /**
         * An in-list header is shown only when the base class asks for it and the section has a
         * real title; otherwise it is GONE and takes no space.
         */
        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionTitle) {
            super.bindSectionHeader(view, position, displaySectionTitle);

            TextView sectionView = view.findViewById(R.id.section);
            AreaInfoListSection.configureView(requireContext(), sectionView);

            String sectionTitle = getSectionTitle(position);
            if (displaySectionTitle && sectionTitle != null && !sectionTitle.equals("null")) {
                sectionView.setText(sectionTitle);
                sectionView.setVisibility(View.VISIBLE);
            } else {
                sectionView.setVisibility(View.GONE);
            }
        }

        /**
         * For an untitled section the pinned header stays in place but is made transparent (text
         * and background colour 0) instead of being hidden.
         */
        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {
            super.configurePinnedHeader(view, position, alpha);
            TextView section = view.findViewById(R.id.section);
            AreaInfoListSection.configureView(requireContext(), section);

            String sectionTitle = getSectionTitle(position);
            if (sectionTitle == null || sectionTitle.equals("null")) {
                section.setTextColor(0);
                section.setBackgroundColor(0);
            } else {
                section.setText(sectionTitle);
                section.setTextColor(StyleManager.getInstance().getViewColorBlack());
            }
        }

        /**
         * Entries that have a "links" array use the common cell layout; all others use the area
         * info cell.
         */
        @Override
        public View getCellView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            JSONWrapper value = (JSONWrapper) getItem(position);
            if (value.getArray("links", null) != null) {
                return getCommonCellView(position, convertView, parent);
            } else {
                return getAreaInfoCellView(position, convertView, parent);
            }
        }

        /**
         * A convertView handed in is reused; the newly inflated binding supplies the root only
         * when there is none.
         */
        private View getCommonCellView(int position, @Nullable View convertView, ViewGroup parent) {
            JSONWrapper value = (JSONWrapper) getItem(position);
            ViewAreaInfoCellBinding cellBinding = DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.view_area_info_cell,
                    parent,
                    false
            );
            cellBinding.setStyleManager(StyleManager.getInstance());

            View view = convertView;
            if (view == null) {
                view = cellBinding.getRoot();
            }

            TextView titleTextView = view.findViewById(R.id.title);
            // Common cells are titled by their "category" value.
            titleTextView.setText(value.getStr("category", null));

            Bitmap images = getCommonCellImage(value);
            ImageView iconImageView = view.findViewById(R.id.icon);
            iconImageView.setImageBitmap(images);
            // Only a real bitmap is resized to 48dp; at a density of 2.0 that gives 96 pixels per
            // side.
            if (images != null) {

                float scale = iconImageView.getContext().getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams p = iconImageView.getLayoutParams();
                p.height = p.width = (int)(48f * scale);
                iconImageView.setLayoutParams(p);
            }

            // The listener captures this position, so a reused view is rebound to its new row each
            // time.
            view.setOnClickListener(sender -> {
                onSelectedAt(position);
            });

            return view;
        }

        /**
         * A downloaded asset image keyed by the full icon string takes priority. Otherwise a
         * vector drawable is used, named by the embedded mapping for the icon's last path segment,
         * or "ic_www" when there is no mapping.
         */
        private Bitmap getCommonCellImage(JSONWrapper value) {
            if (value.getStr("icon", null)== null){
                return null;
            }
            //iconの情報を「/」で分割
            List<String> iconData = new ArrayList<>(Arrays.asList(value.getStr("icon", null).split("/")));
            // Splitting drops trailing empty strings, so an icon made only of slashes gives an
            // empty list and no image.
            if(iconData.size() < 1){
                return null;
            }
            //iconの要素の最後部分(ファイル名)を取得
            String imageName = iconData.get(iconData.size()-1);
            //既定のアイコン名を用意
            String iconId = "ic_www";
            if(WebAPI.getInstance().getEmbededAssetImages().containsKey(imageName)){
                iconId = WebAPI.getInstance().getEmbededAssetImages().get(imageName);
            }

            // The downloaded asset map may not exist yet; in that case the vector fallback is
            // used.
            if (WebAPI.getInstance().getAssetImages() != null && WebAPI.getInstance().getAssetImages().containsKey(value.getStr("icon", null))) {
                return WebAPI.getInstance().getAssetImages().get(value.getStr("icon", null));
            } else {
                return Util.getBitmapFromVectorDrawableName(requireContext(), iconId);
            }

        }

        /**
         * The default icon is set first, so a reused view never keeps the previous row's image
         * when this item has no asset image.
         */
        private View getAreaInfoCellView(int position, @Nullable View convertView, ViewGroup parent) {
            JSONWrapper value = (JSONWrapper) getItem(position);
            ViewAreaInfoCellBinding cellBinding = DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.view_area_info_cell,
                    parent,
                    false
            );
            cellBinding.setStyleManager(StyleManager.getInstance());

            View view = convertView;
            if (view == null) {
                view = cellBinding.getRoot();
            }

            String title = getAreaInfoCellTitle(position, value);
            if (title != null) {
                TextView titleTextView = view.findViewById(R.id.title);
                titleTextView.setText(title);
            }

            // set default icon.
            {
                String iconId = "ic_www";
                ImageView iconImageView = view.findViewById(R.id.icon);
                iconImageView.setImageBitmap(Util.getBitmapFromVectorDrawableName(requireContext(), iconId));
            }

            // set asset image for icon.
            {
                // A downloaded asset image replaces the default icon and is sized to 48dp, as in
                // the common cell.
                if (value.getStr("icon", null) != null
                        && WebAPI.getInstance().getAssetImages().containsKey(value.getStr("icon", null)) ) {
                    ImageView iconImageView = view.findViewById(R.id.icon);
                    Bitmap images = WebAPI.getInstance().getAssetImages().get(value.getStr("icon", null));
                    iconImageView.setImageBitmap(images);

                    float scale = iconImageView.getContext().getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams p = iconImageView.getLayoutParams();
                    p.height = p.width = (int)(48f * scale);
                    iconImageView.setLayoutParams(p);
                }
            }

            view.setOnClickListener(sender -> {
                onSelectedAt(position);
            });

            return view;
        }

        /**
         * Takes the cell's "name", then the section title, then the invalid-area text for an empty
         * result. The first item of a section is wrapped in the area template; for example, a
         * nameless first item in section "X" is formatted from "X".
         */
        private String getAreaInfoCellTitle(int position, JSONWrapper value) {
            String cellTitle = value.getStr("name", null);
            if (cellTitle == null) {
                cellTitle = getSectionTitle(position);
                if (cellTitle == null || cellTitle.equals("null")) cellTitle = "";
            }
            if (cellTitle.length() < 1) {
                cellTitle = getString(R.string.title_for_area_info_of_area_invalid);
            }

            // セクションの先頭の要素にはテンプレートを被せる
            JSONWrapper firstSectionItem = (JSONWrapper) dataSource.get(getSectionForPosition(position)).second.get(0);
            // The first item of the section is found by comparing this value with the first item
            // stored for its section.
            if (firstSectionItem.equals(value)) {
                // テンプレートを被せる
                cellTitle = String.format(Locale.US, getString(R.string.template_for_area_info_of_area), cellTitle);
            }

            return cellTitle;
        }

        /**
         * Passes the tapped cell's JSON on to the listener to move to the next screen.
         */
        private void onSelectedAt(int position) {
            JSONWrapper value = (JSONWrapper) getItem(position);
            listener.onDispatchEvent(AreaInfoEvent.WillNext, value);
        }
    }

    /**
     * Builds the styled TextView that serves as the list's pinned header.
     */
    private static class AreaInfoListSection {
        private final ViewListSectionBinding binding;
        private View view;

        public AreaInfoListSection(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_list_section, viewGroup, false);

            TextView sectionView = (TextView) binding.getRoot();
            configureView(context, sectionView);
            view = sectionView;
        }

        public View getView() {
            return view;
        }

        /**
         * Shared by the pinned header and the in-list headers so both get the same padding,
         * background, text size and height. The view must be a TextView that already has layout
         * params.
         */
        public static void configureView(Context context, View view) {
            TextView sectionView = (TextView) view;
            sectionView.setPadding(
                    (int) StyleManager.getInstance().getMarginS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS(),
                    (int) StyleManager.getInstance().getMarginXS()
            );
            sectionView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_blue, null));
            // The pixel font size is divided by scaledDensity because setTextSize without a unit
            // takes sp.
            sectionView.setTextSize((float) StyleManager.getInstance().getFontSize10()/context.getResources().getDisplayMetrics().scaledDensity);

            // Measuring with both specs unspecified gives the text's natural height, which then
            // fixes the header height.
            sectionView.measure(0, 0);
            ViewGroup.LayoutParams lp = sectionView.getLayoutParams();
            lp.height =  sectionView.getMeasuredHeight();
            sectionView.setLayoutParams(lp);
        }
    }
}

/*
 * Shows a one-section pinned-header list of either prefectures or cities taken from the WebAPI
 * data sources. updateState parses the "prefecture" and "editing" JSON strings from the arguments,
 * then either refreshes the existing adapter or builds a new PinnedHeaderListView and appends it
 * to the root LinearLayout. A null prefecture means prefecture mode, where rows show a chevron;
 * otherwise rows are cities with a checkmark when their code is among the saved area codes. Taps
 * go to the hosting activity, which must implement DisasterInfoAreaSettingGeographyListener.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyListBinding;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingGeographyCellBinding;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyListener;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class DisasterInfoAreaSettingGeographyListFragment extends DisasterInfoAreaSettingGeographyBaseFragment {
    /**
     * Tag used to find the list view this fragment adds to the root, so later updates can reuse or
     * replace it.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    private static final String TAG = "DisasterInfoAreaSettingListFragment";

    private FragmentDisasterInfoAreaSettingGeographyListBinding binding;

    private DisasterInfoAreaSettingGeographyListAdapter adapter;

    /**
     * Set only when the matching argument is present; a later bundle without the key keeps the
     * earlier value. A non-null prefecture switches the adapter to city mode.
     */
    private JSONWrapper prefecture;
    private JSONWrapper editing;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting_geography_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    /**
     * New arguments, such as those forwarded by the parent geography fragment, are applied at
     * once; before onCreateView the guard in updateState makes this a no-op and onCreateView picks
     * them up.
     */
    @Override public void setArguments(Bundle args) {
        super.setArguments(args);
        updateState();
    }

    public void updateState() {
        if (view == null) {
            return;
        }
        if (getArguments() != null) {
            try {
                String prefectureText = getArguments().getString("prefecture", null);
                if (prefectureText != null) {
                    prefecture = new JSONWrapper(new JSONObject(prefectureText));
                }
                String editingText = getArguments().getString("editing", null);
                if (editingText != null) {
                    editing = new JSONWrapper(new JSONObject(editingText));
                }
            } catch (JSONException e) {
                // A parse failure is logged and stops parsing there, so an unreadable prefecture
                // leaves editing unparsed too.
                Log.e(TAG, "updateState: ", e);
            }
        }

        // The adapter is created once per layout. Later calls rebuild its data in place instead of
        // replacing the list view.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
        } else {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout view = ((LinearLayout) this.view);
            PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
            // A list view can be present here without an adapter; it is removed so the root never
            // holds two lists.
            if (listView != null) {
                view.removeView(listView);
            }
            adapter = new DisasterInfoAreaSettingGeographyListAdapter(this);
            listView = new PinnedHeaderListView(requireContext());
            listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
            // setDividerHeight takes pixels, so this is a 2-pixel line regardless of screen
            // density.
            listView.setDividerHeight(2);
            listView.setItemsCanFocus(true);
            listView.setAdapter(adapter);
            listView.setTag(LIST_VIEW_TAG);
            view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestLayout();
        }
    }

    /**
     * Reads the outer prefecture field on every call, so a mode change takes effect on the next
     * updateDataSource.
     */
    private class DisasterInfoAreaSettingGeographyListAdapter extends PinnedHeaderListAdapter {
        public DisasterInfoAreaSettingGeographyListAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        public void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * Rebuilds dataSource as exactly one section, even when the chosen list is empty or both
         * sources are null.
         */
        private void generateDataSource() {
            dataSource.clear();

            JSONWrapper prefectures = WebAPI.getInstance().getDisasterInfoAreaSettingPrefecturesDataSource();
            JSONWrapper cities = WebAPI.getInstance().getDisasterInfoAreaSettingCitiesDataSource();
            List<JSONWrapper> list = new ArrayList<>();
            // If prefecture is null and the prefectures source is also null, the cities source is
            // listed instead.
            if (prefecture == null && prefectures != null) {
                for (JSONWrapper prefecture: prefectures) {
                    list.add(prefecture);
                }
            } else if (cities != null) {
                for (JSONWrapper city: cities) {
                    list.add(city);
                }
            }
            dataSource.add(new Pair<>("null", list));
        }

        /**
         * Resets chevron and checkmark first because a recycled row may carry the other mode's
         * icons. The title comes from the "prefecture" or "city" key; when the key is missing the
         * title text is left as it was.
         */
        @Override public View getCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper json = (JSONWrapper) getItem(position);
            // A binding is inflated on every call, but its root is used only when there is no row
            // to reuse.
            ViewDisasterInfoAreaSettingGeographyCellBinding cellBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_disaster_info_area_setting_geography_cell, parent, false);
            cellBinding.setStyleManager(StyleManager.getInstance());
            if (convertView == null) {
                convertView = cellBinding.getRoot();
            }
            ((ImageView) convertView.findViewById(R.id.chevron)).setVisibility(View.VISIBLE);
            ((ImageView) convertView.findViewById(R.id.checkmark)).setVisibility(View.GONE);
            String key = "prefecture";
            if (prefecture != null) {
                key = "city";
                ((ImageView) convertView.findViewById(R.id.chevron)).setVisibility(View.GONE);
                ((ImageView) convertView.findViewById(R.id.checkmark)).setVisibility(isSelected(position) ? View.VISIBLE: View.GONE);
            }
            if (json.getStr(key, null) != null) {
                ((TextView) convertView.findViewById(R.id.title)).setText(json.getStr(key, null));
            }
            // The listener is replaced on each bind so it captures this position rather than the
            // one the recycled row last showed.
            convertView.setOnClickListener(v -> onSelected(position));
            return convertView;
        }

        /**
         * -1 marks a missing code, so a row or saved entry without a code never matches. Example:
         * a row with code 5 and saved codes [{code: 7}, {code: 5}] returns true on the second
         * entry.
         */
        private boolean isSelected(int position) {
            JSONWrapper city = (JSONWrapper) getItem(position);
            if (city == null || city.getInt("code", -1) == -1) {
                return false;
            }
            JSONWrapper codes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
            if (codes == null) {
                return false;
            }
            for (JSONWrapper code: codes) {
                if (code.getInt("code", -1) == -1) {
                    continue;
                }
                if (code.getInt("code") == city.getInt("code")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Passes the tapped row together with editing; in city mode the prefecture chosen earlier
         * is passed as well.
         */
        private void onSelected(int position) {
            JSONWrapper city = (JSONWrapper) getItem(position);
            if (prefecture == null) {  // 都道府県一覧
                ((DisasterInfoAreaSettingGeographyListener) requireActivity()).onDispatchEvent(DisasterInfoAreaSettingGeographyEvent.WillPresentCity, city, editing);
            } else {  // 市区町村一覧
                ((DisasterInfoAreaSettingGeographyListener) requireActivity()).onDispatchEvent(DisasterInfoAreaSettingGeographyEvent.WillBackFirstFragement, city, prefecture, editing);
            }
        }
    }
}

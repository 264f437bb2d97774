/*
 * Shows person-finder search results as a pinned-header list. updateState either refreshes the
 * existing adapter or builds a new PinnedHeaderListView with a PersonFinderListListAdapter and
 * appends it to the root LinearLayout. The adapter copies the latest search response from the
 * WebAPI singleton into one section. For each entry it shows the name, an age, sex and entry-date
 * description, and a cached photo or placeholder. A tap passes the entry to the inherited listener
 * as WillPresentDetail. The list view is found again only by its tag, which links later
 * updateState calls to the view built earlier.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.graphics.Bitmap;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderListListBinding;
import jp.minodex.guide.databinding.ViewPersonFinderListCellBinding;
import jp.minodex.guide.event.PersonFinderListEvent;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class PersonFinderListListFragment extends PersonFinderListBaseFragment {
    private static final String TAG = "PersonFinderListListFragment";
    private FragmentPersonFinderListListBinding binding;
    /**
     * Null until the first updateState with a view; kept so later calls reload data instead of
     * rebuilding the list.
     */
    private PersonFinderListListAdapter adapter;
    /**
     * Marks the list view created at runtime so findViewWithTag can locate it on later calls.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_list_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        // With both the adapter and the tagged list present, only the data is reloaded and
        // redrawn.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }
        // The layout root must be a LinearLayout; addView without an index puts the list after any
        // children already there.
        LinearLayout baseLayout = (LinearLayout) view;
        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        // Removing a leftover tagged list first keeps exactly one list view in the layout.
        if (listView != null) {
            baseLayout.removeView(listView);
        }
        adapter = new PersonFinderListListAdapter(this);
        listView = new PinnedHeaderListView(requireContext());
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // setDividerHeight takes pixels, so this is 2 px regardless of screen density.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(LIST_VIEW_TAG);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        baseLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        baseLayout.requestLayout();
    }

    /**
     * Pinned-header adapter whose sections live in the inherited dataSource as (header, entries)
     * pairs.
     */
    private class PersonFinderListListAdapter extends PinnedHeaderListAdapter {

        public PersonFinderListListAdapter(Fragment parent) {
            super(parent);
            // Loads data at construction so the list has rows as soon as it is attached.
            updateDataSource();
        }

        /**
         * Used by the constructor and by the updateState fast path; notifyDataSetChanged makes the
         * list redraw from the rebuilt data.
         */
        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        private void generateDataSource() {
            // Clearing first keeps repeated refreshes from stacking duplicate sections; a null
            // response leaves the list empty.
            dataSource.clear();
            JSONWrapper response = WebAPI.getInstance().getPersonFinderSearchDataSource();
            if (response == null) {
                return;
            }

            List<JSONWrapper> list = new ArrayList<>();
            for (JSONWrapper dataEntry : response) {
                list.add(dataEntry);
            }
            // Every entry goes into a single section keyed by the string "null"; a response of
            // three entries gives one pair holding three entries.
            dataSource.add(new Pair<>("null", list));
        }

        @Override
        public View getCellView(int position, View cellView, ViewGroup parent) {
            JSONWrapper dataEntry = (JSONWrapper) getItem(position);
            ViewPersonFinderListCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_person_finder_list_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            // A recycled cellView keeps its own child views; the binding inflated above is used
            // only when no cellView is passed in.
            if (cellView == null) {
                cellView = binding.getRoot();
            }
            ((TextView) cellView.findViewById(R.id.title)).setText(dataEntry.getStr("pfif:full_name", ""));
            // With alternate names the title becomes "full(alternate)", for example full_name "X"
            // and alternate_names "Y" give "X(Y)".
            if (dataEntry.getStr("pfif:alternate_names", null) != null) {
                ((TextView) cellView.findViewById(R.id.title)).setText(String.format(Locale.US, "%s(%s)", dataEntry.getStr("pfif:full_name"), dataEntry.getStr("pfif:alternate_names")));
            }
            ((TextView) cellView.findViewById(R.id.description)).setText(getDescription(dataEntry));
            ((ImageView) cellView.findViewById(R.id.icon)).setImageBitmap(getIcon(dataEntry));
            // The listener is set on every bind so a recycled cell reports its current position,
            // not an old one.
            cellView.setOnClickListener((View v) -> {
                onSelectedAt(position);
            });
            return cellView;
        }

        private void onSelectedAt(int position) {
            JSONWrapper dataEntry = (JSONWrapper) getItem(position);
            // listener is inherited from the base fragment and receives the raw entry for the
            // detail screen.
            listener.onDispatchEvent(PersonFinderListEvent.WillPresentDetail, dataEntry);
        }

        @Nonnull
        private String getDescription(JSONWrapper dataEntry) {
            // Missing age or sex stay null and pick the description variant below.
            String age = dataEntry.getStr("pfif:age", null);
            String sex = dataEntry.getStr("pfif:sex", null);
            String date = null;
            try {
                // On a ParseException date stays null, so the date line is left out and the cell
                // still renders.
                date = Util.getJSTFromUTCString(dataEntry.getStr("pfif:entry_date", ""));
                date += "(JST)";
            } catch (ParseException e) {
                Log.e(TAG, "getDescription: ", e);
            }
            // The sex value is used directly as a string resource name, with "other" when the
            // entry has no sex.
            int sexStringId = getResources().getIdentifier(sex != null ? sex : "other", "string", requireContext().getPackageName());

            String description = "";
            // Three variants: age and sex, age only, or sex only; with neither, the description
            // starts empty.
            if (age != null && sex != null) {
                description = String.format(Locale.US, getString(R.string.title_safety_result_age_and_gender), age, getString(sexStringId));
            } else if (age != null && sex == null) {
                description = String.format(Locale.US, getString(R.string.title_safety_result_age), age);
            } else if (age == null && sex != null) {
                description = String.format(Locale.US, getString(R.string.title_safety_result_gender), getString(sexStringId));
            }
            if (date != null) {
                // The newline is added only after non-empty text. For example, age text "A" and
                // date "D(JST)" give "A\nD(JST)", while with no age or sex the result is "D(JST)"
                // alone.
                description = String.format(Locale.US, "%s%s%s", description, description.length() > 0 ? "\n" : "", date);
            }
            return description;
        }

        private Bitmap getIcon(JSONWrapper dataEntry) {
            // photo_url is the key into the cached asset images; a missing key, an uncached URL or
            // no cache at all gives the placeholder vector drawable.
            if (WebAPI.getInstance().getAssetImages() != null && WebAPI.getInstance().getAssetImages().containsKey(dataEntry.getStr("pfif:photo_url", null))) {
                return WebAPI.getInstance().getAssetImages().get(dataEntry.getStr("pfif:photo_url", null));
            } else {
                return Util.getBitmapFromVectorDrawableName(requireContext(), "ic_safety_placeholder_s");
            }
        }
    }
}

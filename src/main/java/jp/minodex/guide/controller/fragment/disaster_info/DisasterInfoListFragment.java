/*
 * Shows disaster-information timelines as a list with pinned section headers. On each resume the
 * fragment reads its "timeline" argument as a key and loads the matching JSON array from
 * Temporary. updateState then swaps the tagged PinnedHeaderListView for a new one backed by a
 * fresh adapter. The adapter turns each timeline into a (title, rows) section and draws a plain
 * cell for rows with "no_data". Other rows get an icon cell whose icon comes from a bundled
 * configuration JSON, and taps are reported to the listener with the position and the key.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoListBinding;
import jp.minodex.guide.databinding.ViewAreaInfoCellBinding;
import jp.minodex.guide.event.DisasterInfoEvent;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.StringCaseUtil;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisasterInfoListFragment extends DisasterInfoBaseFragment {
    private static final String TAG = DisasterInfoListFragment.class.getSimpleName();

    private static final String LIST_VIEW_TAG = "list_view";

    /*
    | Attributes
     */
    private FragmentDisasterInfoListBinding binding;
    /**
     * Storage key taken from the "timeline" argument; it is also sent with each tap event.
     */
    private String key;
    /**
     * Array of timelines, each with a "title" and a "rows" array; while null, generateDataSource
     * yields an empty list.
     */
    private JSONWrapper timelines;
    private DisasterInfoListAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_list, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        this.view = this.binding.getRoot();

        // The list itself is added by updateState, which onResume calls; onCreateView only
        // inflates the root.
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.getArguments() != null) {
            this.key = this.getArguments().getString("timeline", null);
            // Reloaded on every resume, so changes to the stored data show up when the user
            // returns.
            this.timelines = Temporary.getArray(requireContext(), this.key);
        }

        this.updateState();
    }

    @Override
    public void updateState() {
        if (this.view == null) {
            return;
        }

        // The root layout must be a LinearLayout, or this cast throws ClassCastException.
        final LinearLayout rootView = (LinearLayout) this.view;
        final PinnedHeaderListView oldListView = this.view.findViewWithTag(LIST_VIEW_TAG);
        // Removing the old list first keeps repeated resumes from stacking lists in the root.
        if (oldListView != null) {
            rootView.removeView(oldListView);
        }

        // The adapter reads timelines in its constructor, so it has to be created after onResume
        // loads them.
        this.adapter = new DisasterInfoListAdapter(this);
        final PinnedHeaderListView listView = new PinnedHeaderListView(this.requireContext());

        // A separately inflated header serves as the pinned header template that stays at the top
        // while scrolling.
        final DisasterInfoListSection sectionTemplate = new DisasterInfoListSection(
                this.requireContext(),
                this.getLayoutInflater(),
                listView
        );

        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(this.getResources(), R.color.view_color_light_gray, null)));
        // Divider height is 2 pixels, not dp.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(this.adapter);
        listView.setPinnedHeaderView(sectionTemplate.getView());
        // The tag lets scrollUp and the next updateState find this list.
        listView.setTag(LIST_VIEW_TAG);
        rootView.addView(
                listView,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        rootView.requestLayout();
    }

    public void scrollUp() {
        if (this.view == null) {
            Log.e(TAG, "scrollUp: view is null.");
            return;
        }

        final PinnedHeaderListView listView = this.view.findViewWithTag(LIST_VIEW_TAG);
        if (listView == null) {
            Log.e(TAG, "scrollUp: listView is null.");
            return;
        }
        listView.smoothScrollToPosition(0);
    }

    /*
    | Internal Classes
     */
    private static class DisasterInfoListSection {
        private final ViewListSectionBinding binding;
        private View view;

        public DisasterInfoListSection(
                @NonNull final Context context,
                @NonNull final LayoutInflater inflater,
                @NonNull final ViewGroup parent
        ) {
            // Inflating against the parent with attachToRoot false gives the root layout params
            // from that parent, which configureView needs in order to set the height.
            this.binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, parent, false);
            final View view = this.binding.getRoot();
            final TextView textView = (TextView)view;
            DisasterInfoListSection.configureView(context, textView);
            this.view = textView;
        }

        public View getView() {
            return this.view;
        }

        /**
         * Styles a section TextView with StyleManager padding, the orange background and the font
         * size, then fixes its height at its measured height. The view must already have layout
         * params, or lp.height throws NullPointerException.
         */
        public static void configureView(
                @NonNull final Context context,
                @NonNull final View view
        ) {
            final TextView textView = (TextView)view;

            textView.setPadding(
                    (int)StyleManager.getInstance().getMarginS(),
                    (int)StyleManager.getInstance().getMarginXS(),
                    (int)StyleManager.getInstance().getMarginXS(),
                    (int)StyleManager.getInstance().getMarginXS()
            );
            textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_list_section_orange, null));
            // setTextSize(float) works in sp, so the StyleManager value is divided by
            // scaledDensity; e.g. 30 at scaledDensity 3.0 sets 10 sp.
            textView.setTextSize((float)StyleManager.getInstance().getFontSize10() / context.getResources().getDisplayMetrics().scaledDensity);

            // Measuring with UNSPECIFIED gives the text's natural height, which is then written
            // into the layout params.
            textView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
            );
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.height = textView.getMeasuredHeight();
            textView.setLayoutParams(lp);
        }
    }

    /**
     * Turns the timelines into sections for PinnedHeaderListAdapter and builds the header, pinned
     * header and cell views for each position.
     */
    private class DisasterInfoListAdapter extends PinnedHeaderListAdapter {
        private static final String DISASTER_INFO_ICON_PREFIX = "ic_disaster_info_icon";

        /**
         * Parsed from the raw icon configuration resource and left null if parsing fails. Entries
         * are keyed by category name, each with a "default" and optional "icons" and "labels",
         * plus a "Default" entry.
         */
        private JSONWrapper configuration;

        public DisasterInfoListAdapter(@NonNull final Fragment fragment) {
            super(fragment);

            try {
                this.configuration = Util.readJSONObject(fragment.requireContext(), R.raw.configuration_disaster_info_icons);
            } catch (JSONException e) {
                Log.e(TAG, "DisasterInfoListAdapter: ", e);
            }

            // Fills dataSource at construction, so the list has its rows as soon as the adapter is
            // set.
            this.updateDataSource();
        }

        private void updateDataSource() {
            this.generateDataSource();
            this.notifyDataSetChanged();
        }

        private void generateDataSource() {
            // Cleared first so rebuilding does not duplicate sections.
            this.dataSource.clear();

            if (DisasterInfoListFragment.this.timelines == null) {
                return;
            }

            for (final JSONWrapper timeline: DisasterInfoListFragment.this.timelines) {
                // A missing title becomes the string "null", which both header methods treat as no
                // title.
                final String title = timeline.getStr("title", "null");
                final List<JSONWrapper> rows = new ArrayList<>();
                for (final JSONWrapper row: timeline.getArray("rows", new JSONArray())) {
                    rows.add(row);
                }
                // Each pair is one section: the title and its rows in order, and a timeline with
                // no rows gives a section with no cells.
                this.dataSource.add(new Pair<>(title, rows));
            }
        }

        @Override
        public void bindSectionHeader(
                @NonNull final View view,
                final int position,
                final boolean displaySectionHeader
        ) {
            super.bindSectionHeader(view, position, displaySectionHeader);

            // The section TextView is restyled on each bind, because configureView also resets its
            // height.
            final TextView sectionHeader = view.findViewById(R.id.section);;
            DisasterInfoListSection.configureView(DisasterInfoListFragment.this.requireContext(), sectionHeader);

            final String section = this.getSectionTitle(position);
            // The header shows only when the base class asks for it and the title is real;
            // otherwise GONE makes it take no space.
            if (displaySectionHeader && section != null && !section.equals("null")) {
                sectionHeader.setText(section);
                sectionHeader.setVisibility(View.VISIBLE);
            } else {
                sectionHeader.setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(
                @NonNull final View v,
                final int position,
                final int alpha
        ) {
            super.configurePinnedHeader(v, position, alpha);

            final TextView header = (TextView)v.findViewById(R.id.section);
            DisasterInfoListSection.configureView(DisasterInfoListFragment.this.requireContext(), header);

            final String title = this.getSectionTitle(position);
            if (title == null || title.equals("null")) {
                // Untitled sections get a fully transparent pinned header, with 0x00000000 for
                // both the text and the background.
                header.setTextColor(0x00000000);
                header.setBackgroundColor(0x00000000);
            } else {
                header.setText(title);
                // configureView above has already reapplied the orange background, undoing a
                // transparent background left over from an earlier untitled section.
                header.setTextColor(StyleManager.getInstance().getViewColorBlack());
            }
        }

        @Nullable
        @Override
        public View getCellView(
                final int position,
                @Nullable View convertView,
                @NonNull final ViewGroup parent
        ) {
            final JSONWrapper cell = (JSONWrapper)this.getItem(position);

            // Any "no_data" value, even an empty one, selects the placeholder cell.
            if (cell.getStr("no_data", null) != null) {
                return this.getNoDataCellView(position, convertView, parent);
            } else {
                return this.getInfoCellView(position, convertView, parent);
            }
        }

        @Nullable
        private View getNoDataCellView(
                final int position,
                @Nullable final View convertView,
                @NonNull final ViewGroup parent
        ) {
            final JSONWrapper cell = (JSONWrapper) this.getItem(position);

            // A new cell is inflated on every call; convertView is not reused.
            final ViewAreaInfoCellBinding binding = DataBindingUtil.inflate(DisasterInfoListFragment.this.getLayoutInflater(), R.layout.view_area_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            final View view = binding.getRoot();

            ((TextView)view.findViewById(R.id.title)).setText(cell.getStr("no_data", null));
            // The indicator is hidden, and the placeholder gets no click listener, so tapping it
            // does nothing.
            view.findViewById(R.id.indicator).setVisibility(View.GONE);

            return view;
        }

        @Nullable
        private View getInfoCellView(
                final int position,
                @Nullable final View convertView,
                @NonNull final ViewGroup parent
        ) {
            final JSONWrapper cell = (JSONWrapper) this.getItem(position);

            final ViewAreaInfoCellBinding binding = DataBindingUtil.inflate(DisasterInfoListFragment.this.getLayoutInflater(), R.layout.view_area_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            final View view = binding.getRoot();

            // Without "detail_title", the title keeps the layout's default text.
            if (cell.getStr("detail_title", null) != null) {
                ((TextView)view.findViewById(R.id.title)).setText(cell.getStr("detail_title", null));
            }

            final Bitmap bitmap = this.getCellImage(cell);
            if (bitmap != null) {
                final ImageView iconImageView = (ImageView)view.findViewById(R.id.icon);
                iconImageView.setImageBitmap(bitmap);

                final float dp = iconImageView.getContext().getResources().getDisplayMetrics().density;
                final ViewGroup.LayoutParams lp = iconImageView.getLayoutParams();
                // Sets the icon to 48 dp in pixels, rounded down; at density 1.5 that is
                // floor(72.0) = 72.
                lp.width = lp.height = (int) Math.floor(48.0f * dp);
                iconImageView.setLayoutParams(lp);
            }

            // Tapping a cell reports the adapter position that was captured when the view was
            // built.
            view.setOnClickListener(v -> {
                this.onSelectedAt(position);
            });

            return view;
        }

        @Nullable
        private Bitmap getCellImage(@NonNull final JSONWrapper cell) {
            Bitmap bitmap;

            // The fallback name comes from Default.default in lowercase, e.g. "Other" gives
            // "ic_disaster_info_icon_other".
            String iconName = String.format(
                    Locale.US,
                    "%s_%s",
                    DISASTER_INFO_ICON_PREFIX,
                    this.configuration
                            .getObject("Default", new JSONObject())
                            .getStr("default", "default")
                            .toLowerCase()
            );

            // Loaded first as the final fallback; it may be null when no drawable has that name.
            final Bitmap defaultBitmap = Util.getBitmapFromVectorDrawableName(DisasterInfoListFragment.this.requireContext(), iconName);

            if (cell.getStr("commons_category", null) == null) {
                return defaultBitmap;
            }

            // Looked up by the exact "commons_category" string; unknown categories use the default
            // icon.
            final JSONWrapper category = this.configuration.getObject(cell.getStr("commons_category"), null);
            if (category == null) {
                return defaultBitmap;
            }

            // The category's own default, snake-cased, is used unless a level-specific icon
            // matches below.
            iconName = String.format(
                    Locale.US,
                    "%s_%s",
                    DISASTER_INFO_ICON_PREFIX,
                    StringCaseUtil.toSnakeCase(
                            category.getStr("default", "default")
                    )
            );

            // Without an "icons" list or a "feed_level", only the category default applies,
            // falling back to the global default if that drawable is missing.
            if (category.getArray("icons", null) == null || cell.getStr("feed_level", null) == null) {
                bitmap = Util.getBitmapFromVectorDrawableName(DisasterInfoListFragment.this.requireContext(), iconName);
                return bitmap != null
                        ? bitmap
                        : defaultBitmap;
            }

            // The label stays "" unless the category has "labels" and that map contains the cell's
            // "feed_label".
            final String label = category.getObject("labels", null) == null ||
                            cell.getStr("feed_label", null) == null ||
                            category.getObject("labels", new JSONObject()).getStr(cell.getStr("feed_label"), null) == null ? ""
                    : category.getObject("labels", new JSONObject()).getStr(cell.getStr("feed_label"), null);

            // Category, level and label are joined with no separator, e.g. "Rain" + "3" + "" gives
            // "Rain3".
            final String iconKeyName = String.format(
                    Locale.US,
                    "%s%s%s",
                    cell.getStr("commons_category"),
                    cell.getStr("feed_level"),
                    label
            );

            // The name changes only on an exact match in the icons list; otherwise the category
            // default name stays.
            for (final JSONWrapper iconPath: category.getArray("icons")) {
                if (iconPath.asStr("").equals(iconKeyName)) {
                    iconName = String.format(
                            Locale.US,
                            "%s_%s",
                            DISASTER_INFO_ICON_PREFIX,
                            StringCaseUtil.toSnakeCase(iconKeyName)
                    );
                    break;
                }
            }

            // A missing drawable for the chosen name falls back to the default icon.
            bitmap = Util.getBitmapFromVectorDrawableName(DisasterInfoListFragment.this.requireContext(), iconName);
            return bitmap != null
                    ? bitmap
                    : defaultBitmap;
        }


        private void onSelectedAt(final int position) {
            final JSONWrapper cell = (JSONWrapper)this.getItem(position);
            // The listener gets the adapter position and the timeline key; the row's JSON is not
            // sent.
            DisasterInfoListFragment.this.listener.onDispatchEvent(DisasterInfoEvent.WillPresentDetail, position, DisasterInfoListFragment.this.key);
        }
    }
}

/*
 * Backs a sectioned list from dataSource, a list of pairs that each hold a section title and that
 * section's items. Flat list positions run through the sections in order. getCount, getItem,
 * getSectionForPosition and getPositionForSection convert between flat positions and sections by
 * walking the cumulative section sizes. The header methods find a TextView whose id is named
 * "section" in the fragment's package and show the section title there, hiding it when the title
 * is null or the text "null".
 */
package jp.minodex.java.ui.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.java.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinnedHeaderListAdapter extends PinnedHeaderListBaseAdapter {

    public JSONObject jsonObject;
    public JSONArray jsonArray;
    /**
     * Each element of a pair's second list counts as one row, and the totals are recomputed on
     * every call, so callers can edit this list directly.
     */
    public List<Pair<String, List<?>>> dataSource;
    public Fragment fragment;
    public Handler handler = new Handler();
    private ColorStateList sectionTextColors;

    public PinnedHeaderListAdapter(final Fragment f) {
        fragment = f;
        dataSource = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (dataSource == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            total += dataSource.get(i).second.size();
        }
        return total;
    }

    @Override
    protected void onNextPageRequested(final int page) {

    }

    @Override
    public Object getItem(final int position) {
        if (dataSource == null) {
            return null;
        }
        // With sections of sizes 2 and 3, position 3 misses the first range 0–1, moves the offset
        // to 2, and returns element 1 of the second section. Positions past the end give null.
        int offset = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (position >= offset && position < offset + dataSource.get(i).second.size()) {
                return dataSource.get(i).second.get(position - offset);
            }
            offset += dataSource.get(i).second.size();
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getCellView(final int position, final View view, final ViewGroup parent) {
        return null;
    }

    @Override
    public Object[] getSections() {
        final String[] sectionTitle = new String[dataSource.size()];
        for (int i = 0; i < dataSource.size(); i++) {
            sectionTitle[i] = dataSource.get(i).first;
        }
        return sectionTitle;
    }

    @Override
    public int getPositionForSection(final int section) {
        if (dataSource == null) {
            return 0;
        }
        // Out-of-range sections are clamped: with sections of sizes 2 and 3, section 5 becomes 1
        // and returns position 2. An empty list returns 0.
        int sec = section;
        if (sec < 0) {
            sec = 0;
        }
        if (sec >= dataSource.size()) {
            sec = dataSource.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (sec == i) {
                return position;
            }
            position += dataSource.get(i).second.size();
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(final int position) {
        if (dataSource == null) {
            return -1;
        }
        // Uses the same cumulative walk as getItem but returns the section index instead. A
        // position outside every section gives -1.
        int offset = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (position >= offset && position < offset + dataSource.get(i).second.size()) {
                return i;
            }
            offset += dataSource.get(i).second.size();
        }
        return -1;
    }

    @Override
    public void bindSectionHeader(final View view, final int position, final boolean displaySectionHeader) {
        if (fragment == null) {
            return;
        }
        final String lSectionTitle = getSectionTitle(position);
        final String lPackageName = fragment.requireContext().getPackageName();
        // The id is looked up by name at run time, so the row layout must contain a view with id
        // section in the app's package. Without one, the method returns early.
        final TextView lSectionView = view.findViewById(fragment.requireContext().getResources()
                .getIdentifier("section", "id", lPackageName));
        if (lSectionView == null) {
            return;
        }
        if (!displaySectionHeader || lSectionTitle == null || lSectionTitle.equals("null")) {
            lSectionView.setVisibility(View.GONE);
        } else {
            lSectionView.setText(lSectionTitle);
            lSectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void configurePinnedHeader(final View header, final int position, final int alpha) {
        final String lSectionTitle = getSectionTitle(position);
        final String lPackageName = fragment.requireContext().getPackageName();
        final TextView lSectionView = header.findViewById(fragment.requireContext().getResources()
                .getIdentifier("section", "id", lPackageName));
        if (lSectionTitle == null || lSectionTitle.equals("null")) {
            lSectionView.setBackgroundColor(Color.TRANSPARENT);
            // The header's original text colours are saved the first time a title is hidden, so
            // they can be restored when a real title appears again.
            if (sectionTextColors == null) {
                sectionTextColors = lSectionView.getTextColors();
            }
            // Transparent colours, rather than GONE, make the header invisible while it keeps its
            // place in the layout.
            lSectionView.setTextColor(Color.TRANSPARENT);
        } else {
            lSectionView.setText(lSectionTitle);
            if (sectionTextColors != null) {
                lSectionView.setTextColor(sectionTextColors);
            }
            Drawable d =
                    ResourcesCompat.getDrawable(fragment.requireContext().getResources(), R.drawable.bg_list_section_blue, null);
            lSectionView.setBackground(d);
        }
    }

    /**
     * Maps a flat position to its section index, then reads that title from a freshly built
     * getSections array.
     */
    public String getSectionTitle(final int position) {
        final int section = getSectionForPosition(position);
        return (String) getSections()[section];
    }

}

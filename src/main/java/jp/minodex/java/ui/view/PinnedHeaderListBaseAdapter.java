package jp.minodex.java.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Base of the section list adapters shown by PinnedHeaderListView: each row is built by
 * getCellView and then shows its section title when it is the first row of its section; the
 * pinned header follows the first visible row while the list scrolls.
 */
public abstract class PinnedHeaderListBaseAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    /**
     * PinnedHeaderListView shows a loading footer while more pages may follow.
     */
    public interface HasMorePagesListener {
        void noMorePages();

        void mayHaveMorePages();
    }

    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    private HasMorePagesListener hasMorePagesListener;

    public void setHasMorePagesListener(HasMorePagesListener listener) {
        this.hasMorePagesListener = listener;
    }

    /**
     * Gone outside every section, pushed up on the last row of a section (the next title pushes
     * the header away), visible otherwise.
     */
    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        if (section < 0) {
            return PINNED_HEADER_GONE;
        }
        if (position == getPositionForSection(section + 1) - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    public abstract void configurePinnedHeader(View header, int position, int alpha);

    public abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract View getCellView(int position, View convertView, ViewGroup parent);

    protected abstract void onNextPageRequested(int page);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The rows of one list are of several kinds that the adapters do not tell apart, so a
        // recycled row (perhaps of another kind) is never handed on.
        View view = getCellView(position, null, parent);
        int section = getSectionForPosition(position);
        bindSectionHeader(view, position, section >= 0 && getPositionForSection(section) == position);
        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

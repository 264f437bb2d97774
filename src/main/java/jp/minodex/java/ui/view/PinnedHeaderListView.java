/*
 * A ListView that draws a section header pinned over its top edge and shows a loading footer while
 * the adapter may have more pages. The header view is not a child: onMeasure measures it, onLayout
 * places it and asks the adapter for its state, and dispatchDraw paints it after the rows whenever
 * headerViewVisible is set. setAdapter accepts only PinnedHeaderListBaseAdapter. It registers the
 * list as the adapter's page listener and the adapter as the list's scroll listener, so the
 * adapter gets scroll events and can report paging through noMorePages and mayHaveMorePages.
 */
package jp.minodex.java.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView implements PinnedHeaderListBaseAdapter.HasMorePagesListener {

    public static final String TAG = "PinnedHeaderListView";
    private PinnedHeaderListBaseAdapter adapter;
    private View headerView;
    private boolean headerViewVisible;
    private int headerViewWidth, headerViewHeight;
    private View listFooter;
    private boolean footerViewAttached = false;
    private boolean pinEnabled = true;

    public PinnedHeaderListView(final Context context) {
        super(context);
    }

    public PinnedHeaderListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinnedHeaderListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(final View view) {
        this.headerView = view;
        if (this.headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // If the base measurement throws, the list falls back to a 0 by 0 size instead of passing
        // the error on.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            setMeasuredDimension(0, 0);
        }

        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerViewWidth = headerView.getMeasuredWidth();
            headerViewHeight = headerView.getMeasuredHeight();
        }
    }

    /**
     * レイアウト時にアンカーヘッダの位置を再計算する
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // The header is first placed at the top at its measured size, then adjusted according
            // to the state of the first visible row.
            headerView.layout(0, 0, headerViewWidth, headerViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(final int position) {
        if (headerView == null || !pinEnabled) {
            return;
        }

        // Requires setAdapter to have run before a header is set.
        final int state = adapter.getPinnedHeaderState(position);
        switch (state) {
            // gone
            case PinnedHeaderListBaseAdapter.PINNED_HEADER_GONE: {
                headerViewVisible = false;
                break;
            }

            // visible
            case PinnedHeaderListBaseAdapter.PINNED_HEADER_VISIBLE: {
                adapter.configurePinnedHeader(headerView, position, 255);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerViewWidth, headerViewHeight);
                }
                headerViewVisible = true;
                break;
            }

            // pushed up by the next section
            case PinnedHeaderListBaseAdapter.PINNED_HEADER_PUSHED_UP: {
                final View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                final int itemHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < itemHeight) {
                    // The header rises by as much as the first row's bottom falls short of the
                    // header height, and it fades in step. With a 40 px header and a bottom at 30,
                    // y is -10 and alpha is 255 × 30 / 40 = 191 in integer arithmetic.
                    y = (bottom - itemHeight);
                    alpha = 255 * (itemHeight + y) / itemHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                adapter.configurePinnedHeader(headerView, position, alpha);
                // The header is laid out again only when its offset changes, which avoids a layout
                // pass on repeated calls.
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerViewWidth, headerViewHeight + y);
                }
                headerViewVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerViewVisible) {
            // Drawing after super.dispatchDraw puts the header on top of the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void noMorePages() {
        if (listFooter != null) {
            removeFooterView(listFooter);
        }
        footerViewAttached = false;
    }

    @Override
    public void mayHaveMorePages() {
        // footerViewAttached keeps the loading footer from being added twice. noMorePages clears
        // the flag whether or not a footer view is set.
        if (!footerViewAttached && listFooter != null) {
            addFooterView(listFooter);
            footerViewAttached = true;
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (!(adapter instanceof PinnedHeaderListBaseAdapter)) {
            throw new IllegalArgumentException("PinnedHeaderListView must use adapter of type PinnedHeaderListBaseAdapter");
        }

        // The previous adapter is unhooked, so it no longer gets paging callbacks or scroll events
        // from this list.
        if (this.adapter != null) {
            this.adapter.setHasMorePagesListener(null);
            this.setOnScrollListener(null);
        }

        this.adapter = ((PinnedHeaderListBaseAdapter) adapter);
        this.adapter.setHasMorePagesListener(this);
        this.setOnScrollListener(this.adapter);

        // Adding a throwaway footer before super.setAdapter makes ListView wrap the adapter in its
        // header and footer wrapper, so loading footers can be added later. The throwaway footer
        // is removed right after.
        View emptyView = new View(this.getContext());
        super.addFooterView(emptyView);
        super.setAdapter(adapter);
        super.removeFooterView(emptyView);
    }

    @Override
    public PinnedHeaderListBaseAdapter getAdapter() {
        // Returns the unwrapped adapter rather than the wrapper that ListView holds, so callers
        // get the typed adapter.
        return adapter;
    }

    public void setLoadingView(View view) {
        listFooter = view;
    }

    public View getLoadingView() {
        return listFooter;
    }

    public boolean isLoadingViewVisible() {
        return footerViewAttached;
    }

    public void setPinEnabled(boolean pinEnabled) {
        // When pinning is disabled, configureHeaderView returns without changes, so the header
        // keeps its last visibility and position.
        this.pinEnabled = pinEnabled;
    }

}

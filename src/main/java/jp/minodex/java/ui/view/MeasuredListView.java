/*
 * A pinned-header list that measures every row and sizes itself to show all of them when the
 * parent does not fix its height, so it can sit inside a scrolling container. Two helpers instead
 * set an explicit height from row heights supplied by the caller: either their sum, or the tallest
 * height times the count. As a PinnedHeaderListView, it accepts only PinnedHeaderListBaseAdapter
 * adapters.
 */
package jp.minodex.java.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.List;

/**
 * ScrollViewのナカなどで利用する時に全表示できるようにする場合に
 * 利用します。無限ループとかに当たった時用に最大セル数だけ禁止しておきます。
 */
public class MeasuredListView extends PinnedHeaderListView {

    private static final String TAG = "MeasuredListView";
    /**
     * Caps how many rows onMeasure will measure, which bounds the loop when the adapter reports a
     * huge count.
     */
    private static final int MAX_SIZE = 9999;

    public MeasuredListView(final Context context) {
        super(context);
    }

    public MeasuredListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int specMode = MeasureSpec.getMode(heightMeasureSpec);
        final int specSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = (specMode == MeasureSpec.EXACTLY) ? getMeasuredHeight() : 0;
        if (specMode != MeasureSpec.EXACTLY) {
            final ListAdapter listAdapter = this.getAdapter();
            if (listAdapter != null && !listAdapter.isEmpty()) {
                int i = 0;
                // Each row is created with no convertView and measured with the list's own specs.
                // ViewGroup rows get wrap_content params before they are measured.
                for (; i < listAdapter.getCount() && i < MAX_SIZE; i++) {
                    final View listItem = listAdapter.getView(i, null, this);
                    if (listItem instanceof ViewGroup) {
                        listItem.setLayoutParams(new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    listItem.measure(widthMeasureSpec, heightMeasureSpec);
                    height += listItem.getMeasuredHeight();
                }
                // One divider is added per measured row: three 40 px rows with 2 px dividers give
                // 120 + 6 = 126.
                height += (this.getDividerHeight() * i);
            }
            // Under AT_MOST the total is clamped to the parent's limit, so 126 against a 100 px
            // limit measures 100. UNSPECIFIED keeps the full total.
            if ((specMode == MeasureSpec.AT_MOST) && (height > specSize)) {
                height = specSize;
            }
        }

        Log.e(TAG, "onMeasure: " + height);

        setMeasuredDimension(getMeasuredWidth(), height);

    }

    /**
     * Sums the given heights and sets the result as the layout height: 40, 60 and 50 give 150. The
     * view must already have layout params.
     */
    public void setHeightBasedOnCellHeightList(final List<Integer> cellHeightList) {
        int listHeight = 0;
        for (final Integer item : cellHeightList) {
            listHeight += item;
        }
        Log.e(TAG, "setHeightBasedOnCellHeightList: " + listHeight);
        final ViewGroup.LayoutParams paramsList = this.getLayoutParams();
        paramsList.height = listHeight;
        this.setLayoutParams(paramsList);
        this.requestLayout();
    }

    /**
     * Uses the tallest entry times the number of entries, so 40, 60 and 50 give 3 × 60 = 180. An
     * empty list gives 0.
     */
    public void setHeightBasedOnMaxCellHeightList(final List<Integer> cellHeightList) {
        int maxHeight = 0;
        for (final Integer item : cellHeightList) {
            if (maxHeight < item) {
                maxHeight = item;
            }
        }
        Log.e(TAG, "setHeightBasedOnCellHeightList: " + maxHeight + ", " + (cellHeightList.size() * maxHeight));
        final ViewGroup.LayoutParams paramsList = this.getLayoutParams();
        paramsList.height = (cellHeightList.size() * maxHeight);
        this.setLayoutParams(paramsList);
        this.requestLayout();
    }

}

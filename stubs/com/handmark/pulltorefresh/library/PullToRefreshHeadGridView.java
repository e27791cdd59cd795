// Stand-in for the PullToRefresh grid with headers: a PullToRefreshBase whose refreshable view is a
// HeaderGridView (the XML attributes are passed on to it, e.g. android:numColumns). Scrolling so that
// the grid's last item shows (after scrolling away from the first row) counts as a pull up.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

public class PullToRefreshHeadGridView extends PullToRefreshBase<HeaderGridView> {
    private boolean mAtEnd;

    public PullToRefreshHeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                boolean atEnd = first > 0 && first + visibleCount >= totalCount;
                if (atEnd && !mAtEnd) {
                    startRefresh(false);
                }
                mAtEnd = atEnd;
            }
        });
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeaderGridView(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        HeaderGridView grid = mRefreshableView;
        return grid.getChildCount() == 0
                || (grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        HeaderGridView grid = mRefreshableView;
        int count = grid.getChildCount();
        return count == 0 || (grid.getLastVisiblePosition() == grid.getCount() - 1
                && grid.getChildAt(count - 1).getBottom() <= grid.getHeight() - grid.getPaddingBottom());
    }
}

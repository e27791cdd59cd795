/*
 * ListView with a pull-to-refresh header and a load-more footer, each hidden by a negative top
 * padding equal to its measured height. A drag from the top widens the header padding, and a
 * release with padding at or above 0 enters refreshing and calls onRefresh. Reaching the last row
 * while idle shows the footer and calls onLoadMore. isRefreshing and isLoadingMore block repeats
 * until the owner calls onRefreshComplete with the matching flag.
 */
package com.tech.zhigaowushang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.zhigaowushang.R;

/**
 * 列表：在顶部下拉超过头部高度后松手刷新，滚到最后一行时加载更多
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private View mHeaderView;
    private View mFooterView;
    private TextView tvHeader;
    private int mHeaderHeight;
    private int mFooterHeight;
    /**
     * -1 means no drag start is recorded yet; ACTION_MOVE fills it in when this view did not see
     * the ACTION_DOWN.
     */
    private int startY = -1;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private RefreshListener mListener;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = View.inflate(context, R.layout.view_refresh_header, null);
        tvHeader = (TextView) mHeaderView.findViewById(R.id.tv_refresh_header);
        // measure(0, 0) passes UNSPECIFIED specs, giving the view's natural height before any
        // layout.
        mHeaderView.measure(0, 0);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        // A top padding of minus the full height pulls the header completely above the list.
        mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
        addHeaderView(mHeaderView);

        mFooterView = View.inflate(context, R.layout.view_refresh_footer, null);
        mFooterView.measure(0, 0);
        mFooterHeight = mFooterView.getMeasuredHeight();
        mFooterView.setPadding(0, -mFooterHeight, 0, 0);
        addFooterView(mFooterView);

        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY == -1) {
                    startY = (int) ev.getY();
                }
                int dy = (int) ev.getY() - startY;
                if (!isRefreshing && dy > 0 && getFirstVisiblePosition() == 0) {
                    // With a 100 px header, a 60 px drag gives padding -40 (partly shown, "下拉刷新");
                    // a 130 px drag gives padding 30 ("松开刷新").
                    int padding = dy - mHeaderHeight;
                    mHeaderView.setPadding(0, padding, 0, 0);
                    tvHeader.setText(padding >= 0 ? "松开刷新" : "下拉刷新");
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isRefreshing && startY != -1) {
                    // Padding at or above 0 means the header was pulled fully into view before
                    // release.
                    if (mHeaderView.getPaddingTop() >= 0) {
                        isRefreshing = true;
                        mHeaderView.setPadding(0, 0, 0, 0);
                        tvHeader.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
                    }
                }
                // Cleared so the next gesture measures from its own start.
                startY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this is true when the list is scrolled all
        // the way to the footer.
        if (scrollState == SCROLL_STATE_IDLE && !isLoadingMore && getLastVisiblePosition() == getCount() - 1) {
            isLoadingMore = true;
            mFooterView.setPadding(0, 0, 0, 0);
            // Jumps to the now-expanded footer so its loading row is visible.
            setSelection(getCount() - 1);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 刷新或加载结束
     *
     * @param isRefresh true 收起头部(下拉刷新结束)；false 收起底部(加载更多结束)
     */
    public void onRefreshComplete(boolean isRefresh) {
        if (isRefresh) {
            isRefreshing = false;
            tvHeader.setText("下拉刷新");
            mHeaderView.setPadding(0, -mHeaderHeight, 0, 0);
        } else {
            isLoadingMore = false;
            // Hides the footer again, and the next scroll to the end can trigger another load.
            mFooterView.setPadding(0, -mFooterHeight, 0, 0);
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        mListener = listener;
    }

    public interface RefreshListener {
        /** 下拉刷新 */
        void onRefresh();

        /** 加载更多 */
        void onLoadMore();
    }
}

/*
 * Generic RecyclerView adapter that shows a list of items from one item layout, with an optional
 * header view at position 0 and an optional footer view at the last position. getItemCount and
 * getItemViewType decide which adapter position is header, item or footer. onCreateViewHolder
 * wraps the header or footer view, or inflates the item layout. onBindViewHolder turns the adapter
 * position back into a list index and hands the row to the subclass's bindConvert. A scroll
 * listener installed by the constructor keeps the idle flag that bindConvert receives, and it
 * rebinds every row each time scrolling stops.
 */
package com.tech.zhigaowushang.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用RecyclerView Adapter
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final String TAG = "BaseRecyclerAdapter--->";
    private List<T> lists;// 数据集合
    private int itemLayoutId;
    private Context cxt;
    private View headerView;
    private View footerView;

    /**
     * Last computed row count, rewritten on every getItemCount call.
     */
    private int totalList;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;

    public void setonItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    private OnItemViewClickListener onItemViewClickListener;

    /**
     * True when the RecyclerView's scroll state is idle, false while it moves; starts true so
     * binds before any scroll get true.
     */
    private boolean isScrolling = true;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> lists, int itemLayoutId) {

        this.lists = lists;
        this.itemLayoutId = itemLayoutId;

        cxt = recyclerView.getContext();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state other than idle (dragging or settling) sets the flag to false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    isScrolling = true;

                } else {
                    isScrolling = false;
                }

                // On each return to idle every row is rebound, so bindConvert runs again with the
                // flag true.
                if (isScrolling) {
                    notifyDataSetChanged();

                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder mHolder = null;

        // The header and footer holders wrap the single View passed to the setters; every other
        // type gets a freshly inflated item layout.
        if (viewType == TYPE_HEAD && headerView != null) {

            mHolder = new RecyclerViewHolder(headerView);

        } else if (viewType == TYPE_FOOT && footerView != null) {

            mHolder = new RecyclerViewHolder(footerView);

        } else {

            View view = LayoutInflater.from(cxt).inflate(itemLayoutId, parent, false);

            mHolder = new RecyclerViewHolder(view);

        }

        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Header and footer rows are not bound here; only list items reach bindConvert.
        if (getItemViewType(position) == TYPE_ITEM) {

            int realPosition = getRealPosition(position);

            // With a header set, adapter position 3 maps to list index 2; without one, the index
            // equals the position.
            bindConvert(holder, realPosition, lists.get(realPosition), isScrolling);

            // The listener runs on each bind of an item row, with the list index, not on a user
            // tap.
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemViewClick(holder, realPosition);
            }

        }
    }

    private int getRealPosition(int position) {

        return headerView != null ? position - 1 : position;
    }

    @Override
    public int getItemCount() {

        if (lists == null) {

            return 0;

        } else {

            // For example, 5 items with both header and footer gives 7 rows, with only one of them
            // gives 6, and with neither gives 5.
            if (headerView != null && footerView != null) {

                totalList = lists.size() + 2;

            } else if (headerView == null && footerView == null) {

                totalList = lists.size();

            } else {

                totalList = lists.size() + 1;
            }

        }

        return totalList;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0 && headerView != null) {

            return TYPE_HEAD;

        } else {

            // The footer takes the last position; for example, with 7 rows it sits at position 6.
            if (position + 1 == getItemCount() && footerView != null) {

                return TYPE_FOOT;
            }

        }

        return TYPE_ITEM;

    }

    public interface OnItemViewClickListener {

        void onItemViewClick(RecyclerViewHolder holder, int position);
    }

    public abstract void bindConvert(RecyclerViewHolder holder, int position, T bean, boolean isscrolling);
}

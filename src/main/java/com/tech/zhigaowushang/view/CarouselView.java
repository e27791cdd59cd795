/*
 * A ViewPager that wraps a small Adapter in a PagerAdapter and turns pages from a main-thread
 * Handler. mTurn moves one page and reposts itself every TURN_DELAY ms, so it loops until it is
 * removed. setAdapter and attaching to a window restart the loop, and detaching stops it.
 */
package com.tech.zhigaowushang.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图：可左右滑动的页面，每隔几秒自动翻到下一页，最后一页之后回到第一页
 */
public class CarouselView extends ViewPager {
    /** 自动翻页的间隔(毫秒) */
    private static final long TURN_DELAY = 3000;
    private Adapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter().getCount();
            // With 0 or 1 page there is nothing to turn, but the task still reposts and keeps
            // checking.
            if (count > 1) {
                // Wraps past the end: with 4 pages, index 3 goes to (3+1)%4 = 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            mHandler.postDelayed(this, TURN_DELAY);
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置页面来源并开始自动翻页 */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Calls ViewPager's setAdapter(PagerAdapter), an overload, not this method again.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // isEmpty is asked first, so an empty source counts as 0 pages whatever its
                // getCount says.
                return mAdapter.isEmpty() ? 0 : mAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mAdapter.getView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing the callback first keeps repeated setAdapter calls from stacking several loops
        // that would turn pages faster.
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, TURN_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null) {
            // Restarts the loop on reattach only if an adapter was given, because mTurn reads
            // getAdapter().
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, TURN_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    /** 轮播图的页面来源 */
    public interface Adapter {
        boolean isEmpty();

        View getView(int position);

        int getCount();
    }
}

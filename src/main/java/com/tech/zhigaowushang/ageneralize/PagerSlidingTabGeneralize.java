/*
 * Keeps the tab highlight in step with a ViewPager in both directions. A tab tap calls
 * setCurrentItem, and the pager's page-change callback calls select. select stores
 * currentPosition, recolours the labels, scrolls the strip and invalidates, so onDraw repaints the
 * underline.
 */
package com.tech.zhigaowushang.ageneralize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.zhigaowushang.R;

/**
 * Tab strip over a ViewPager: one TextView per page title. Tapping a tab shows its page; the
 * current page's tab has the theme colour and a line under it.
 */
public class PagerSlidingTabGeneralize extends HorizontalScrollView {

    private final int selectedColor;
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int currentPosition;

    public PagerSlidingTabGeneralize(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport plus weight-1 tabs of width 0 make the tabs split the visible width
        // equally when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this, the scroll view, being a ViewGroup, would skip onDraw and the underline
        // would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = getResources().getColor(R.color.theme_colort);
        indicatorPaint.setColor(selectedColor);
        // This is 2 dp in pixels (for example 6 px at density 3), and it is also the base of the
        // tab padding below.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(final ViewPager pager) {
        tabsContainer.removeAllViews();
        // The adapter must already be set on the pager; otherwise this is null and the loop fails.
        PagerAdapter adapter = pager.getAdapter();
        // Six indicator heights, so 12 dp per side, which is 36 px at density 3.
        int padding = indicatorHeight * 6;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the initial page, since no onPageSelected call is raised for it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : NORMAL_COLOR);
        }
        // position must be a valid tab index, because getChildAt returns null otherwise.
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab: a tab at left 600 with width 200 in a 1000-wide strip scrolls to 600 -
        // 400 = 200. Before layout, all of these sizes are 0.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // No tab exists before setViewPager.
        if (tab != null) {
            // Drawn in the scrolled content's coordinates, so the bar stays under its tab while
            // the strip scrolls.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}

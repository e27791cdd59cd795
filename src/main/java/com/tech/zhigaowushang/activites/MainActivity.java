/*
 * Keeps three pagers and three tab labels in parallel arrays matched by index. A tab tap passes
 * its index to showPage, which swaps that pager's root view into the FrameLayout and recolours the
 * labels.
 */
package com.tech.zhigaowushang.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.base.JSLBasePager;
import com.tech.zhigaowushang.paper.JSLHomePagerNew;
import com.tech.zhigaowushang.paper.JSLMinePagerLaYA;
import com.tech.zhigaowushang.paper.JSLMinePagerNew;

/**
 * 主页: 首页, 个人中心, 我的 三个页面, 每次显示一个; 每页在第一次显示时加载一次, 再显示时保持原样
 */
public class MainActivity extends BaseActivity {
    private FrameLayout flContent;
    private TextView[] tabs;
    private JSLBasePager[] pagers;
    private boolean[] loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        flContent = (FrameLayout) findViewById(R.id.fl_main_content);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_center), (TextView) findViewById(R.id.tv_tab_mine)};
        pagers = new JSLBasePager[]{new JSLHomePagerNew(this), new JSLMinePagerNew(this), new JSLMinePagerLaYA(this)};
        // One flag per pager, all false at first; adding a pager means adding its tab at the same
        // index.
        loaded = new boolean[pagers.length];
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        // The loop finds at most one matching tab, and any other view does nothing here.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_colort : R.color.black));
        }
        // Removal comes first because a view can have only one parent; the same root view object
        // is re-added, so the page keeps its state.
        flContent.removeAllViews();
        flContent.addView(pagers[index].mRootView);
        if (!loaded[index]) {
            // The flag is set before initData, so a second tap on the same tab (for example index
            // 1 tapped twice) shows the view without reloading it.
            loaded[index] = true;
            pagers[index].initData();
        }
    }
}

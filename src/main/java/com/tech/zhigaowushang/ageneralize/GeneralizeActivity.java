/*
 * Activity for the promotion screens: it injects its views, sets the title bar, and sets a
 * GeneralizePagerAdapter on the ViewPager. It then binds the sliding tab strip to that pager, so
 * tabs and pages switch together.
 */
package com.tech.zhigaowushang.ageneralize;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;

public class GeneralizeActivity extends BaseActivity {

    @ViewInject(R.id.slidingTab)
    private PagerSlidingTabGeneralize slidingTab;

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize_supplier);
        //把当前的Activity注入到框架中
        ViewUtils.inject(this);

        setTitleBar(100);

        // The pager adapter uses the support fragment manager to host the tab pages.
        GeneralizePagerAdapter generalizePagerAdapter = new GeneralizePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(generalizePagerAdapter);
        //将滑动标签和ViewPager进行绑定
        slidingTab.setViewPager(viewPager);

    }


}

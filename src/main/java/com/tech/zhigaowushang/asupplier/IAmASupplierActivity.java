/*
 * Supplier screen: ViewUtils.inject fills the two annotated fields after setContentView. An
 * anonymous GeneralizePagerAdapter then supplies four titles, and its getItem delegates to
 * SupplerFragmentFactory.
 */
package com.tech.zhigaowushang.asupplier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.ageneralize.GeneralizePagerAdapter;
import com.tech.zhigaowushang.ageneralize.PagerSlidingTabGeneralize;
import com.tech.zhigaowushang.base.BaseActivity;

/**
 * 供货商: the four supplier tabs made by SupplerFragmentFactory.
 */
public class IAmASupplierActivity extends BaseActivity {

    @ViewInject(R.id.slidingTab)
    private PagerSlidingTabGeneralize slidingTab;

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize_supplier);
        // Must follow setContentView, since injection looks up the ids in the content just set.
        ViewUtils.inject(this);

        setTitleBar(100);

        GeneralizePagerAdapter supplierPagerAdapter = new GeneralizePagerAdapter(getSupportFragmentManager(),
                new String[]{"商品采购", "采购订单", "销售订单", "售后退货"}) {
            @Override
            public Fragment getItem(int position) {
                return SupplerFragmentFactory.create(position);
            }
        };
        viewPager.setAdapter(supplierPagerAdapter);
        // Comes after setAdapter because the strip reads the pager's adapter for its tab count and
        // titles.
        slidingTab.setViewPager(viewPager);
    }

}

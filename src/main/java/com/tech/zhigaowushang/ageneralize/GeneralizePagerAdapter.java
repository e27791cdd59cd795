package com.tech.zhigaowushang.ageneralize;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the promotion screen, one per title, made by GeneralizeFragmentFactory. The supplier
 * screen reuses it with its own titles and overrides getItem with its own factory.
 */
public class GeneralizePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public GeneralizePagerAdapter(FragmentManager fm) {
        this(fm, new String[]{"二维码", "我的下级", "佣金明细"});
    }

    public GeneralizePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return GeneralizeFragmentFactory.create(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

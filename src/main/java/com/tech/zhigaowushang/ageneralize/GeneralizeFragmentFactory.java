/*
 * Maps a tab position to a new fragment: 0 gives the QR code page, 1 the subordinates page and 2
 * the commission detail page; any other position returns null.
 */
package com.tech.zhigaowushang.ageneralize;

import android.support.v4.app.Fragment;

public class GeneralizeFragmentFactory {

    public static Fragment create(int position) {

        Fragment fragment = null;
        // Each call builds a new fragment instance; none are cached.
        switch (position) {
            case 0:
                //二维码
                fragment = new QRCodeFragment();
                break;
            case 1:
                //我的下级
                fragment = new SubordinateFragment();
                break;
            case 2:
                //佣金明细
                fragment = new CommissionSubsidiaryFragment();
                break;
        }
        return fragment;
    }
}

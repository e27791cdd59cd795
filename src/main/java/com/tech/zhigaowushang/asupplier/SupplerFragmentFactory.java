/*
 * Builds a new supplier page fragment for a tab position from 0 to 3, creating a fresh instance on
 * each call.
 */
package com.tech.zhigaowushang.asupplier;

import android.support.v4.app.Fragment;

public class SupplerFragmentFactory {
	
	public static Fragment create(int position){
        Fragment fragment = null;
        switch (position) {
			case 0:
				// 商品采购
				fragment = new SupplerShangpinCaigouFragment();
				break;
			case 1:
				//采购订单
				fragment = new SupplerPurchaseOrderFragment();
				break;
			case 2:
				//销售订单
				fragment = new SupplerSalesListFragment();
				break;
			case 3:
				// 售后退货
				fragment = new SupplerRefundListFragment();
				break;
			// Any other position, including negative ones, falls through here and returns null.
			default:
				break;
		}
		return fragment;
	}
	
}

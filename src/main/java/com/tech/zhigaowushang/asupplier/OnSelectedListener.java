/*
 * Callback for a pick in the primary spec selector, passing the spec id and its list position.
 */
package com.tech.zhigaowushang.asupplier;

/**
 * 一级规格选中之后的回调
 */

public interface OnSelectedListener {

    void onSelected(String title, String smallTitle, int id, int position);

}

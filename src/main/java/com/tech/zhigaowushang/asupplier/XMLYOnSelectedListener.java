package com.tech.zhigaowushang.asupplier;

/**
 * 二级规格选中之后的回调
 */

public interface XMLYOnSelectedListener {

    /**
     * smallTitle is the option's name (sent as item_std2), store its stock.
     */
    void onXMLYSelected(String title, String smallTitle, String store);

}

/*
 * A plain GridView with only the inflation constructor; it adds no behaviour and exists so layouts
 * can declare this type.
 */
package com.tech.zhigaowushang.widgetnew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 商品网格(首页只声明了这个类型的字段，实际使用的是PullToRefreshHeadGridView)
 */
public class PullToRefreshGridView extends GridView {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

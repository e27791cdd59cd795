/*
 * A search bar that inflates its own layout into itself and exposes the text field, so the screen
 * that hosts it attaches the search-key listener itself.
 */
package com.tech.zhigaowushang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tech.zhigaowushang.R;

/**
 * 搜索栏：一个输入框，软键盘的回车键为"搜索"(使用者自己监听IME_ACTION_SEARCH)
 */
public class MySearchView extends LinearLayout {
    public EditText etInput;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_my_search, this);
        // findViewById only finds the field after the inflate above, so these two steps must stay
        // in this order.
        etInput = (EditText) findViewById(R.id.et_search_input);
    }
}

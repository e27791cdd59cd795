/*
 * Customer-service web screen: ignores the url argument and loads the "CustomerUrl" extra instead,
 * while the value "isEmpty" hides the WebView and shows the empty text.
 */
package com.tech.zhigaowushang.activites;

import android.view.View;

import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;

/**
 * 客服消息: 打开 "CustomerUrl", 为 "isEmpty" 时只显示提示文字
 */
public class CustomerNewsActivity extends HomeHtmlActivity {

    @Override
    protected void load(String url) {
        String customerUrl = getIntent().getStringExtra("CustomerUrl");
        if ("isEmpty".equals(customerUrl)) {
            webView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            super.load(customerUrl);
        }
    }
}

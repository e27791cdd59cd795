/*
 * Web screen whose load(url) hook runs last in onCreate, after webView and tvEmpty are found, so
 * subclasses that override it can use both views.
 */
package com.tech.zhigaowushang.activites.message;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;

/**
 * 网页: 标题栏显示 "title", WebView 打开 "url"
 */
public class HomeHtmlActivity extends BaseActivity {
    protected WebView webView;
    protected TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        setTitleBar(100);
        tvEmpty = (TextView) findViewById(R.id.tv_html_empty);
        webView = (WebView) findViewById(R.id.wv_html);
        // JavaScript is on for every page loaded here, including pages loaded by subclasses.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        load(getIntent().getStringExtra("url"));
    }

    protected void load(String url) {
        webView.loadUrl(url);
    }
}

package com.tech.zhigaowushang.activites;

import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;

/**
 * 网页 (same screen as HomeHtmlActivity)
 */
public class JSLHomeHtmlActivity extends HomeHtmlActivity {
}

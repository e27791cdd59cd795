package com.tech.zhigaowushang.base;

/**
 * BaseActivity的另一个名字
 */
public class JSLBaseActivity extends BaseActivity {
}

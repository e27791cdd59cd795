package com.tech.zhigaowushang.activites;

/**
 * 登录 (same screen as LoginActivity)
 */
public class JSLLoginActivity extends LoginActivity {
}

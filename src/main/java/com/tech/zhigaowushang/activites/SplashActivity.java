/*
 * Routing screen with no layout of its own. It opens login, with a "title" extra, when the stored
 * token is null or empty, and otherwise opens the main screen. It then finishes, so Back does not
 * return to it.
 */
package com.tech.zhigaowushang.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.utils.GzwUtils;

/**
 * 启动页: 没有保存的token时去登录, 否则进入主页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (TextUtils.isEmpty(GzwUtils.getToken(this))) {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("title", "登录");
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}

/*
 * Base for every screen here. onCreate records the screen as mContext, opens the "shared"
 * preferences and reloads uid from their "id" entry, so an id written by GzwUtils.login is seen by
 * each screen created after it. setTitleBar looks up R.id.title and R.id.left_btn, so it has to be
 * called after the subclass has set its content view.
 */
package com.tech.zhigaowushang.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tech.zhigaowushang.R;

/**
 * 所有界面的基类：保存当前界面、登录用户id和"shared"配置，提供标题栏
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /** 注册时上传的店铺来源标识(shop_mark) */
    public static final String SHOPMARK = "zhigaowushang";
    /** 最近创建的界面 */
    public static Context mContext;
    /** 当前用户(店铺)id，每个界面创建时从"shared"配置读取，登录时写入 */
    public static String uid;
    /** 店铺头像和背景图地址 */
    public static String headImg, backImg;
    /** "shared"配置文件 */
    public static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        preferences = getSharedPreferences("shared", MODE_PRIVATE);
        // With no "id" saved yet, uid is "".
        uid = preferences.getString("id", "");
    }

    /**
     * 标题栏：显示intent中的"title"，左侧按钮返回
     *
     * @param style 标题栏样式编号(100、101)，未使用：各界面的标题栏都用布局里的主题色
     */
    protected void setTitleBar(int style) {
        String text = getIntent().getStringExtra("title");
        if (text != null) {
            ((TextView) findViewById(R.id.title)).setText(text);
        }
        // The tap comes back to onClick below, which finishes the screen.
        findViewById(R.id.left_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }
}

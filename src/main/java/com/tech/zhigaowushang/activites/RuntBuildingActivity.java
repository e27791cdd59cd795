/*
 * Placeholder screen: shows the under-construction layout with the base title bar, and its empty
 * subclasses reuse it unchanged.
 */
package com.tech.zhigaowushang.activites;

import android.os.Bundle;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;

/**
 * 功能建设中: 标题栏显示 "title"
 */
public class RuntBuildingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runt_building);
        setTitleBar(100);
    }
}

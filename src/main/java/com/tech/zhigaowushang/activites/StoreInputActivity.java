/*
 * One edit screen for three store fields: the "title" extra picks which key is edited, and the
 * input starts with that key's incoming value. Saving returns all three keys to the caller.
 */
package com.tech.zhigaowushang.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;

/**
 * 编辑商店名称 / 商店公告 / 联系方式 (按标题), 保存后把三个值都返回
 */
public class StoreInputActivity extends BaseActivity {
    private EditText etInput;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_input);
        setTitleBar(100);
        String title = getIntent().getStringExtra("title");
        if ("商店名称".equals(title)) {
            key = "storeName";
        } else if ("商店公告".equals(title)) {
            key = "storeNotice";
        } else {
            key = "storePhone";
        }
        etInput = (EditText) findViewById(R.id.et_store_input);
        etInput.setText(getIntent().getStringExtra(key));
        findViewById(R.id.btn_store_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_store_save) {
            Intent data = new Intent();
            data.putExtra("storeName", getIntent().getStringExtra("storeName"));
            data.putExtra("storeNotice", getIntent().getStringExtra("storeNotice"));
            data.putExtra("storePhone", getIntent().getStringExtra("storePhone"));
            // This is written after the three copies, so it replaces only the edited key. For
            // example, title 商店公告 with incoming name A and phone 123 returns A, 123 and the new
            // notice. Extras the caller did not pass come back null.
            data.putExtra(key, etInput.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

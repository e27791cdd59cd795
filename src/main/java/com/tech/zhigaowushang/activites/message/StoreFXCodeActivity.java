/*
 * Shows the store name from the "storeName" extra and loads the image URL in "shop_qrcode_url"
 * into the code view. It relies on MyApplication having initialised the shared ImageLoader, which
 * happens before any screen starts.
 */
package com.tech.zhigaowushang.activites.message;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;

/**
 * 店铺二维码: 二维码图片和店铺名称
 */
public class StoreFXCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_fx_code);
        setTitleBar(100);
        ((TextView) findViewById(R.id.tv_fx_store_name)).setText(getIntent().getStringExtra("storeName"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("shop_qrcode_url"),
                (ImageView) findViewById(R.id.iv_fx_code));
    }
}

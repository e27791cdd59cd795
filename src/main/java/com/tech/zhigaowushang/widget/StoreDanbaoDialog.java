/*
 * A themed dialog that shows a fixed explanation layout and closes itself when its single button
 * is tapped.
 */
package com.tech.zhigaowushang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tech.zhigaowushang.R;

/**
 * 店铺担保说明框，点"我知道了"关闭
 */
public class StoreDanbaoDialog extends Dialog {

    public StoreDanbaoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_store_danbao);
        // The button is looked up only after setContentView; before that it would not be found and
        // this call would throw.
        findViewById(R.id.btn_danbao_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

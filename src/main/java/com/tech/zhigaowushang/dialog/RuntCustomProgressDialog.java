/*
 * Modal loading dialog with no title bar that a tap outside does not close; setMessage replaces
 * its single line of text.
 */
package com.tech.zhigaowushang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tech.zhigaowushang.R;

/**
 * 加载中的对话框：转圈 + 一行提示文字
 */
public class RuntCustomProgressDialog extends Dialog {
    private TextView tvMessage;

    public RuntCustomProgressDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.tv_progress_message);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}

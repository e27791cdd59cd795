/*
 * Adds nothing to RuntCustomProgressDialog; it only passes the context on.
 */
package com.tech.zhigaowushang.dialog;

import android.content.Context;

/**
 * RuntCustomProgressDialog的另一个名字
 */
public class JSLRuntCustomProgressDialog extends RuntCustomProgressDialog {

    public JSLRuntCustomProgressDialog(Context context) {
        super(context);
    }
}

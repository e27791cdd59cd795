/*
 * Confirmation dialog for logging out. Either button dismisses it first. Only OK then clears the
 * saved token and password in JSLPrefUtils and the "token" entry in the "shared" preferences,
 * opens the login screen titled "登录", and finishes the activity passed in, which need not be the
 * dialog's context.
 */
package com.tech.zhigaowushang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.JSLLoginActivity;
import com.tech.zhigaowushang.utils.JSLPrefUtils;

/**
 * 退出登录确认框：确定则清除口令和密码，回到登录界面并关闭activity；取消则关闭对话框
 */
public class JSLGzwExitDialog extends Dialog implements View.OnClickListener {
    /**
     * The screen to close on logout, held only for that use.
     */
    private Activity activity;

    public JSLGzwExitDialog(Context context, int theme, Activity activity) {
        super(context, theme);
        this.activity = activity;
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_exit_ok).setOnClickListener(this);
        findViewById(R.id.btn_exit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_exit_ok) {
            JSLPrefUtils.writeToken("", activity);
            JSLPrefUtils.writePassword("", activity);
            // GzwUtils.login writes the token to both stores, so both are cleared here; the "id"
            // entry stays.
            activity.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("token", "").commit();
            Intent intent = new Intent(activity, JSLLoginActivity.class);
            intent.putExtra("title", "登录");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

/*
 * Login screen: the button posts the typed phone and password to GzwUtils.login as form fields.
 * Both text links open RegisterActivity, and only the "title" and "tag" extras tell the two calls
 * apart.
 */
package com.tech.zhigaowushang.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.utils.GzwUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleBar(100);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPwd = (EditText) findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Both fields are sent as typed, with no trimming or empty check here, and the
                // password is also passed to login as its own argument.
                String pwd = etPwd.getText().toString();
                Map<String, String> params = new HashMap<String, String>();
                // The bracketed key names and the submit field are sent exactly as written, so
                // renaming one changes the request.
                params.put("data[shop_phone]", etPhone.getText().toString());
                params.put("data[shop_pass]", pwd);
                params.put("submit", "1");
                GzwUtils.login(params, this, pwd, 1);
                break;
            case R.id.tv_login_register:
                openRegister("注册", "register");
                break;
            case R.id.tv_login_forget:
                openRegister("忘记密码", "forget");
                break;
            default:
                break;
        }
    }

    /**
     * The tag is "register" or "forget" depending on which link was tapped, and the title carries
     * the Chinese label for that flow.
     */
    private void openRegister(String title, String tag) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }
}

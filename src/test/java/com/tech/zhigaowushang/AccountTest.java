/*
 * Drives the register screen from the login screen in its three modes (register, forgotten
 * password and, via the "income" extra, the withdrawal password) against the test shop server.
 * Each test types into fields, taps buttons and then checks either a toast or the accounts the
 * server holds afterwards. Where the server replies asynchronously, the tests poll until the
 * result appears. PHONE, PASSWORD and the helpers come from ShopTest.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;

import com.tech.zhigaowushang.activites.LoginActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.RegisterActivity;
import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;
import com.tech.zhigaowushang.utils.JSLPrefUtils;

import org.junit.Test;

import java.time.Duration;

import shopserver.ShopServer;
import shopserver.ShopState;

/** SMS code, register, reset login and withdrawal password, and the register screen's links (RegisterActivity). */
public class AccountTest extends ShopTest {
    /**
     * A phone with no account on the server, so registering it can succeed; PHONE is an existing
     * account.
     */
    private static final String NEW = "13700000009";

    /** Opens RegisterActivity from the login screen's 注册 or 忘记密码 link. */
    private static RegisterActivity open(int link) {
        // Each call starts a new login screen, so two calls in one test give two separate register
        // screens.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login.getWindow().getDecorView(), link);
        return follow(login, RegisterActivity.class);
    }

    /** Types the phone, asks for a code and types the code the server sent. */
    private static void code(RegisterActivity reg, String phone) {
        type(reg, R.id.edit_register_tel, phone);
        click(reg.getWindow().getDecorView(), R.id.btn_register_getcode);
        // The code request is asynchronous, so the test polls the server until a code exists for
        // this phone before reading it.
        until("sms code", () -> ShopServer.lastSmsCode(phone) != null);
        type(reg, R.id.edit_regitser_code, ShopServer.lastSmsCode(phone));
    }

    /**
     * A null toast means the caller checks the outcome itself, for example the next screen or the
     * account the server stored.
     */
    private static void submit(RegisterActivity reg, String pwd, String again, String toast) {
        type(reg, R.id.et_register_pwd, pwd);
        type(reg, R.id.et_register_pwd_again, again);
        click(reg.getWindow().getDecorView(), R.id.btn_register);
        if (toast != null) untilToast(toast);
    }

    @Test
    public void smsCodeChecksThePhoneAndCountsDown() {
        RegisterActivity reg = open(R.id.tv_login_register);
        type(reg, R.id.edit_register_tel, "1380000");
        click(reg.getWindow().getDecorView(), R.id.btn_register_getcode);
        untilToast("请输入正确的手机号码!");
        type(reg, R.id.edit_register_tel, PHONE);
        click(reg.getWindow().getDecorView(), R.id.btn_register_getcode);
        untilToast("账户已存在!");
        // A rejected request sends no SMS at all, so the server holds no code for the existing
        // phone.
        assertNull(ShopServer.lastSmsCode(PHONE));

        type(reg, R.id.edit_register_tel, NEW);
        click(reg.getWindow().getDecorView(), R.id.btn_register_getcode);
        // The button shows 60 seconds as soon as a code is sent and stays disabled while counting.
        until("countdown", () -> text(reg.getWindow().getDecorView(), R.id.btn_register_getcode).equals("还剩60秒"));
        assertTrue(ShopServer.lastSmsCode(NEW).matches("\\d{6}"));
        assertFalse(reg.findViewById(R.id.btn_register_getcode).isClickable());
        // Advancing the main looper's clock by 30 seconds runs the ticks in between: 60 - 30
        // leaves 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("还剩30秒", text(reg.getWindow().getDecorView(), R.id.btn_register_getcode));
        // Another 30 seconds reaches zero, which restores the button's label and makes it
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重获验证码", text(reg.getWindow().getDecorView(), R.id.btn_register_getcode));
        assertTrue(reg.findViewById(R.id.btn_register_getcode).isClickable());

        // In forgotten-password mode the check is reversed: an unknown phone is refused, again
        // without sending a code.
        RegisterActivity forget = open(R.id.tv_login_forget);
        type(forget, R.id.edit_register_tel, "13700000007");
        click(forget.getWindow().getDecorView(), R.id.btn_register_getcode);
        untilToast("该账户不存在!");
        assertNull(ShopServer.lastSmsCode("13700000007"));
    }

    @Test
    public void registerMakesTheAccountAndLogsIn() {
        RegisterActivity reg = open(R.id.tv_login_register);
        assertEquals("注册并登录", text(reg.getWindow().getDecorView(), R.id.btn_register));
        code(reg, NEW);
        // The invite code is the phone of an existing account, which the server records as the new
        // account's referee.
        type(reg, R.id.edit_regitser_request_code, PHONE);
        submit(reg, "abc123", "abc123", null);
        MainActivity main = follow(reg, MainActivity.class);
        ShopState.Account a = ShopServer.account(NEW);
        assertEquals("abc123", a.password);
        assertEquals(PHONE, a.referee);
        assertEquals("zhigaowushang", a.shop_mark);
        assertEquals(a.token, JSLPrefUtils.readToken(main));
        assertEquals(NEW, JSLPrefUtils.readPhone(main));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerErrorsAreToastedAndMakeNoAccount() {
        RegisterActivity reg = open(R.id.tv_login_register);
        type(reg, R.id.edit_register_tel, NEW);
        // Each step fixes the previous error, so the next check in turn is reached: missing code,
        // wrong code, different passwords, fewer than six characters, empty password, an invite
        // code that is not a phone number, and an inviter with no account.
        submit(reg, "abc123", "abc123", "请输入验证码");
        type(reg, R.id.edit_regitser_code, "000000");
        submit(reg, "abc123", "abc123", "验证码错误");
        code(reg, NEW);
        submit(reg, "abc123", "abc124", "您两次输入的密码不一致!");
        submit(reg, "abc12", "abc12", "密码最少为六位");
        submit(reg, "", "", "请输入密码");
        type(reg, R.id.edit_regitser_request_code, "12345");
        submit(reg, "abc123", "abc123", "邀请码格式为手机号码，重新输入");
        type(reg, R.id.edit_regitser_request_code, "13700000008");
        submit(reg, "abc123", "abc123", "邀请人不存在");
        // None of the failed submits created the account, started another screen or closed this
        // one.
        assertNull(ShopServer.account(NEW));
        assertNull(started(reg));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgetSetsANewLoginPassword() {
        RegisterActivity reg = open(R.id.tv_login_forget);
        assertEquals("完成", text(reg.getWindow().getDecorView(), R.id.btn_register));
        code(reg, PHONE);
        submit(reg, "newpw1", "newpw1", null);
        MainActivity main = follow(reg, MainActivity.class);
        assertEquals("newpw1", ShopServer.account(PHONE).password);
        dropStarted(); // the home page's camera permission request

        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        // After the reset the old password is refused and the login screen stays where it is.
        untilToast("密码错误");
        assertNull(started(login));
        login(PHONE, "newpw1");
    }

    @Test
    public void incomeSetsANewWithdrawalPassword() {
        MainActivity main = login(PHONE, PASSWORD);
        // The "income" extra prefills the logged-in phone and locks the field, so the code goes to
        // the account's own phone.
        RegisterActivity reg = launch(RegisterActivity.class,
                new Intent(main, RegisterActivity.class).putExtra("tag", "income"));
        EditText tel = reg.findViewById(R.id.edit_register_tel);
        assertEquals(PHONE, tel.getText().toString());
        assertFalse(tel.isEnabled());
        click(reg.getWindow().getDecorView(), R.id.btn_register_getcode);
        until("sms code", () -> ShopServer.lastSmsCode(PHONE) != null);
        type(reg, R.id.edit_regitser_code, ShopServer.lastSmsCode(PHONE));
        submit(reg, "888666", "888666", null);
        until("screen finishes", reg::isFinishing);
        assertEquals("888666", ShopServer.account(PHONE).bank_password);
        // Only the withdrawal password changes; the login password stays as it was.
        assertEquals(PASSWORD, ShopServer.account(PHONE).password);
    }

    @Test
    public void passwordBoxesAgreementAndLoginLink() {
        RegisterActivity reg = open(R.id.tv_login_register);
        // Each pair holds a show-password check box and the field it controls; two clicks toggle
        // the field back to masked.
        int[][] boxes = {{R.id.cb_show_pwd, R.id.et_register_pwd}, {R.id.cb_show_pwd_again, R.id.et_register_pwd_again}};
        for (int[] b : boxes) {
            EditText field = reg.findViewById(b[1]);
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            click(reg.getWindow().getDecorView(), b[0]);
            assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            click(reg.getWindow().getDecorView(), b[0]);
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }

        click(reg.getWindow().getDecorView(), R.id.ll_UserProtocol);
        HomeHtmlActivity html = follow(reg, HomeHtmlActivity.class);
        String url = "https://api.docserver.example/weshop/index.php?s=/Bxy/Agreement/agreement";
        assertEquals(url, html.getIntent().getStringExtra("url"));
        assertEquals("《用户协议》", text(html.getWindow().getDecorView(), R.id.title));
        WebView web = html.findViewById(R.id.wv_html);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The login link both opens the login screen and closes the register screen.
        click(reg.getWindow().getDecorView(), R.id.tv_register_login);
        follow(reg, LoginActivity.class);
        assertTrue(reg.isFinishing());
    }
}

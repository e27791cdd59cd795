/*
 * Checks login from both entry points against the shop server. The launcher path must store the
 * token the server issued, show data on all three tabs, and let a second launch skip the login
 * screen. A wrong password must leave the login screen in place with no token saved.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tech.zhigaowushang.activites.LoginActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.SplashActivity;
import com.tech.zhigaowushang.utils.JSLPrefUtils;

import org.junit.Test;

/** Start and login, from the launcher against the shop server. */
public class StartTest extends ShopTest {

    @Test
    public void launcherLogsInAndShowsTheThreePages() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        LoginActivity login = follow(splash, LoginActivity.class);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        // The stored token must equal the one the server issued for this account; the second
        // splash launch at the end depends on it being stored.
        assertEquals(shopserver.ShopServer.account(PHONE).token, JSLPrefUtils.readToken(main));

        View root = main.getWindow().getDecorView();
        until("home goods", () -> !text(root, R.id.goods_left_name).isEmpty());
        click(root, R.id.tv_tab_center);
        // An exact match on the seeded shop's id waits for the server's reply, not for any text at
        // all.
        until("user info", () -> text(root, R.id.txt_shop_title_id).equals("ID:6150"));
        click(root, R.id.tv_tab_mine);
        // Asserted without until: the phone must already be shown as soon as the tab is clicked.
        assertEquals(PHONE, text(root, R.id.tv_userName));

        // with the token stored, the launcher goes straight to the main screen
        follow(launch(SplashActivity.class, new Intent()), MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // Launched directly, without the splash, so only the login screen's reaction is checked.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, "wrong1");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        // After the server's refusal is shown, no screen may have been started and the stored
        // token must still be empty.
        untilToast("密码错误");
        assertNull(started(login));
        assertTrue(JSLPrefUtils.readToken(login).isEmpty());
    }
}

/*
 * Checks the personal center tab of the main screen against the in-process shop server: the user
 * data it shows, the screens its rows open, and the logout and expired-session paths. center logs
 * in and waits until the user info reply has closed the loading dialog. open clicks a row and
 * checks the title of the screen it starts. assertLoggedOut checks that the stored session is gone
 * and that the app's start now leads to login. Tests change account fields on the server, such as
 * token, seller_status and dealpassword, to steer the page into each branch.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tech.zhigaowushang.activites.JSLBankCardActivity;
import com.tech.zhigaowushang.activites.JSLCommercialTenantActivity;
import com.tech.zhigaowushang.activites.JSLHomeHtmlActivity;
import com.tech.zhigaowushang.activites.JSLLoginActivity;
import com.tech.zhigaowushang.activites.JSLMemberYiGouActivity;
import com.tech.zhigaowushang.activites.JSLMerchantAuditActivity;
import com.tech.zhigaowushang.activites.JSLMerchantSuccessActivity;
import com.tech.zhigaowushang.activites.JSLPersonalDataActivity;
import com.tech.zhigaowushang.activites.JSLPointsActivity;
import com.tech.zhigaowushang.activites.JSLSafeSettingNewActivity;
import com.tech.zhigaowushang.activites.JSLSettingPayPassWordActivity;
import com.tech.zhigaowushang.activites.LoginActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.SplashActivity;
import com.tech.zhigaowushang.dialog.JSLGzwExitDialog;
import com.tech.zhigaowushang.utils.JSLPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The personal center page (个人中心 tab) from the main screen, against the shop server. */
public class MinePageTest extends ShopTest {

    /** Logs in and shows the personal center with the user's data loaded. */
    private static MainActivity center(String phone, String password) {
        MainActivity main = login(phone, password);
        click(main.getWindow().getDecorView(), R.id.tv_tab_center); // the page asks getuserinfo when first shown
        // Taken right after the click, the latest dialog is that request's loading dialog, so the
        // wait ends when its reply has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        until("user info reply", () -> !loading.isShowing());
        return main;
    }

    /** Clicks the row, follows the screen it opens and checks the title that screen shows. */
    private static <T extends Activity> T open(MainActivity main, int row, Class<T> type, String title) {
        click(main.getWindow().getDecorView(), row);
        T screen = follow(main, type);
        // Every screen checked this way shows its title in a view with the id title.
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.title));
        return screen;
    }

    private static void assertLoggedOut(MainActivity main) {
        // A logged-out state has an empty stored token and password and a finishing main screen.
        assertEquals("", JSLPrefUtils.readToken(main));
        assertEquals("", JSLPrefUtils.readPassword(main));
        assertTrue(main.isFinishing());
        // the app's start now asks for a login
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
    }

    @Test
    public void showsTheUsersIdPhoneAndRegistrationDate() {
        MainActivity main = center(PHONE, PASSWORD);
        View root = main.getWindow().getDecorView();
        // The ID label is the user's id with an ID: prefix, and the phone label is the login
        // phone.
        assertEquals("ID:6150", text(root, R.id.txt_shop_title_id));
        assertEquals(PHONE, text(root, R.id.txt_shop_title_phone));
        assertEquals("注册时间:2018-01-01", text(root, R.id.txt_shop_title_time)); // regtime 1514800000
    }

    @Test
    public void aTokenTheServerRefusesSendsTheUserToLogin() {
        MainActivity main = login(PHONE, PASSWORD);
        // Replacing the token on the server makes the client's stored token invalid for the
        // request the tab sends.
        ShopServer.account(PHONE).token = "changed-on-the-server";
        click(main.getWindow().getDecorView(), R.id.tv_tab_center);
        untilToast("登录已过期,请重新登录");
        // The expired session opens the login screen titled 登录 and clears the session just as a
        // confirmed logout does.
        assertEquals("登录", follow(main, JSLLoginActivity.class).getIntent().getStringExtra("title"));
        assertLoggedOut(main);
    }

    @Test
    public void becomeASellerRoutesByTheApplicationStatus() {
        MainActivity main = center(PHONE, PASSWORD);
        // The row's target follows seller_status, which is read again on each tap: none or 4 leads
        // to the application screen, 0 to the audit screen and 1 to the success screen.
        ShopServer.account(PHONE).seller_status = null; // no application
        open(main, R.id.ll_request_seller, JSLCommercialTenantActivity.class, "申请商户");
        ShopServer.account(PHONE).seller_status = "0";
        open(main, R.id.ll_request_seller, JSLMerchantAuditActivity.class, "审核中");
        ShopServer.account(PHONE).seller_status = "1";
        open(main, R.id.ll_request_seller, JSLMerchantSuccessActivity.class, "审核成功");
        ShopServer.account(PHONE).seller_status = "4";
        open(main, R.id.ll_request_seller, JSLCommercialTenantActivity.class, "申请商户");
        // Status 4 also tells the user that the earlier application was refused.
        assertEquals("商户申请已拒绝,请重新申请", toast());
        // Statuses 2 and 3 only show their toast and start no screen.
        for (String[] c : new String[][]{{"2", "已屏蔽"}, {"3", "已关闭"}}) {
            ShopServer.account(PHONE).seller_status = c[0];
            click(main.getWindow().getDecorView(), R.id.ll_request_seller);
            untilToast(c[1]);
            assertNull(started(main));
        }
        // The seller status request also ends the session when the server refuses the token.
        ShopServer.account(PHONE).token = "changed-on-the-server";
        click(main.getWindow().getDecorView(), R.id.ll_request_seller);
        untilToast("登录已过期,请重新登录");
        follow(main, JSLLoginActivity.class);
        assertLoggedOut(main);
    }

    @Test
    public void bankCardNeedsAWithdrawalPasswordFirst() {
        MainActivity main = center(PHONE, PASSWORD); // dealpassword "1"
        open(main, R.id.ll_bank_card, JSLBankCardActivity.class, "银行卡");
        // Both 0 and an empty value count as no withdrawal password, and the row then opens the
        // screen that sets one.
        for (String none : new String[]{"0", ""}) {
            ShopServer.account(PHONE).dealpassword = none;
            // The value arrives with the user info, so the page is shown again after each change.
            main = center(PHONE, PASSWORD);
            // Clears earlier toasts so that toast() reports the one from this tap.
            ShadowToast.reset();
            open(main, R.id.ll_bank_card, JSLSettingPayPassWordActivity.class, "设置交易密码");
            assertEquals("请先设置交易密码", toast());
        }
    }

    @Test
    public void linksOpenTheirScreensWithTheUsersValues() {
        MainActivity main = center(PHONE, PASSWORD);
        String token = ShopServer.account(PHONE).token;
        String orders = "https://www.shop-server.example/index.php/Shop/Order/index/typeId/";
        // The order rows differ only in the typeId path segment, 0, 1, 3 and 5, while the address
        // row uses its own path; each url ends with the user's token.
        int[] rows = {R.id.ll_order_all_html, R.id.ll_wait_pay_money, R.id.ll_already_send_goods,
                R.id.ll_back_change_goods, R.id.ll_take_goods_address};
        String[] urls = {orders + "0/token/" + token, orders + "1/token/" + token, orders + "3/token/" + token,
                orders + "5/token/" + token, "https://www.shop-server.example/index.php/Shop/Address/index/type/2/token/" + token};
        for (int i = 0; i < rows.length; i++) {
            // These web screens show a single space as their title.
            JSLHomeHtmlActivity html = open(main, rows[i], JSLHomeHtmlActivity.class, " ");
            assertEquals(urls[i], html.getIntent().getStringExtra("url"));
        }

        Intent member = open(main, R.id.rl_mine_member, JSLMemberYiGouActivity.class, "好人会员").getIntent();
        // The member screen receives the user's values as string extras; each key doubles as the
        // failure message.
        String[][] values = {{"dealpassword", "1"}, {"level", "1"}, {"phone", PHONE}, {"expire", "2026-12-31"},
                {"points", "120"}, {"level_money", "99"}};
        for (String[] v : values) assertEquals(v[0], v[1], member.getStringExtra(v[0]));
        // The points screen gets the points and the dealpassword flag.
        Intent points = open(main, R.id.ll_love_point, JSLPointsActivity.class, "积分").getIntent();
        assertEquals("120", points.getStringExtra("points"));
        assertEquals("1", points.getStringExtra("dealpassword"));

        open(main, R.id.line_top, JSLPersonalDataActivity.class, "个人资料");
        open(main, R.id.ll_change_password, JSLSafeSettingNewActivity.class, "安全设置");
        click(main.getWindow().getDecorView(), R.id.ll_contacts_service);
        assertEquals(" ", follow(main, SplashActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void logOutAsksAndOnlyConfirmingEndsTheSession() {
        MainActivity main = center(PHONE, PASSWORD);
        String token = JSLPrefUtils.readToken(main);

        // Cancelling the exit dialog closes it, starts nothing and leaves the stored token and
        // password as they were.
        click(main.getWindow().getDecorView(), R.id.ll_tack_out_account);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof JSLGzwExitDialog && ask.isShowing());
        assertTrue(ask.findViewById(R.id.btn_exit_cancel).performClick());
        assertFalse(ask.isShowing());
        assertNull(started(main));
        assertEquals(token, JSLPrefUtils.readToken(main));
        assertEquals(PASSWORD, JSLPrefUtils.readPassword(main));

        // Confirming instead closes the dialog, opens login and clears the session.
        click(main.getWindow().getDecorView(), R.id.ll_tack_out_account);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btn_exit_ok).performClick());
        assertFalse(confirm.isShowing());
        assertEquals("登录", follow(main, JSLLoginActivity.class).getIntent().getStringExtra("title"));
        assertLoggedOut(main);
    }
}

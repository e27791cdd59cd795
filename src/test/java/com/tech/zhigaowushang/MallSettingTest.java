/*
 * Drives a logged-in seller's mall setting screen against the in-process shop server and checks
 * what it shows, what it saves and which screens its rows open. The helpers chain: seller logs in
 * and switches to the seller tab, open taps the 商城设置 row and waits for the shop info reply, and
 * show reads a view's text. Tests change the server's account and shop fields between calls to
 * open, so each reopening reads the changed values. edit plays both sides of the input screen by
 * hand and feeds its result back to the setting screen.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.tech.zhigaowushang.activites.CustomerNewsActivity;
import com.tech.zhigaowushang.activites.GzwHomeSetActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.StoreInputActivity;
import com.tech.zhigaowushang.activites.mallsetting.ShopingMallSettingActivity;
import com.tech.zhigaowushang.activites.message.StoreFXCodeActivity;
import com.tech.zhigaowushang.widget.StoreDanbaoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The mall setting screen, opened from the seller page's 商城设置. */
public class MallSettingTest extends ShopTest {

    /**
     * Logs in and switches the main screen to the seller tab, where the mall setting row sits;
     * callers keep the returned main screen to open the setting screen again.
     */
    private static MainActivity seller(String phone, String password) {
        MainActivity main = login(phone, password);
        click(main.getWindow().getDecorView(), R.id.tv_tab_mine);
        return main;
    }

    private static ShopingMallSettingActivity open(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.tv_mall_setting);
        ShopingMallSettingActivity setting = follow(main, ShopingMallSettingActivity.class);
        // A non-empty shop name means the shop info reply has been applied. When the server
        // refuses the request the name stays empty, so the test of that case opens the screen
        // without this helper.
        until("shop info", () -> !show(setting, R.id.tv_store_shop_name).isEmpty());
        return setting;
    }

    /**
     * Text of the view with this id anywhere in the activity's window.
     */
    private static String show(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheShopsValuesOrDefaults() {
        ShopingMallSettingActivity setting = open(seller(PHONE, PASSWORD));
        assertEquals("商城设置", show(setting, R.id.title));
        assertEquals("知高小铺", show(setting, R.id.tv_store_shop_name));
        assertEquals("02088886666", show(setting, R.id.tv_store_shop_phone));
        assertEquals("全场包邮，欢迎光临", show(setting, R.id.tv_store_shop_notice));
        // The icon labels use a loaded font, so their typeface must be set and must differ from
        // the default one.
        Typeface icons = ((TextView) setting.findViewById(R.id.tv_store_font1)).getTypeface();
        assertTrue(icons != null && icons != Typeface.DEFAULT);

        // This account has no shop values of its own: the name shows the default 我的小店, the phone
        // falls back to the account's login phone and the notice stays empty.
        MainActivity second = seller("13800000002", "234567");
        setting = open(second);
        assertEquals("我的小店", show(setting, R.id.tv_store_shop_name));
        assertEquals("13800000002", show(setting, R.id.tv_store_shop_phone));
        assertEquals("", show(setting, R.id.tv_store_shop_notice));

        // the server leaves out the phone and the notice
        ShopServer.account("13800000002").shop.shop_service_phone = null;
        ShopServer.account("13800000002").shop.inform = null;
        // Reopening reads the shop again, so the nulled fields must give the same fallbacks as an
        // account that never set them.
        setting = open(second);
        assertEquals("13800000002", show(setting, R.id.tv_store_shop_phone));
        assertEquals("", show(setting, R.id.tv_store_shop_notice));
    }

    /** No shop info came (the token expired): the QR row does nothing, customer news opens its empty page. */
    @Test
    public void rowsNeedingTheShopInfoWorkWithoutIt() {
        MainActivity main = seller(PHONE, PASSWORD);
        // Replacing the token on the server after login makes it refuse the shop info request the
        // screen sends when it opens.
        ShopServer.account(PHONE).token = "expired";
        click(main.getWindow().getDecorView(), R.id.tv_mall_setting);
        ShopingMallSettingActivity setting = follow(main, ShopingMallSettingActivity.class);
        // The loading dialog closes once the refused reply has been handled, so the rows are
        // clicked only after the screen knows it has no shop info.
        until("reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(setting.getWindow().getDecorView(), R.id.rl_store_QR_code);
        // No intent means the QR row started nothing.
        assertNull(started(setting));
        click(setting.getWindow().getDecorView(), R.id.rl_store_customer_news);
        // Without shop info, the customer news screen gets the marker string isEmpty instead of a
        // url.
        assertEquals("isEmpty", follow(setting, CustomerNewsActivity.class).getIntent().getStringExtra("CustomerUrl"));
    }

    /** Taps the row, checks the input screen's extras, types the value there and hands its result back. */
    private static void edit(ShopingMallSettingActivity setting, int row, int shown, String title, String value) {
        click(setting.getWindow().getDecorView(), row);
        // The intent the row fired, taken from the setting screen's started intents.
        Intent request = started(setting);
        assertEquals(StoreInputActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(title, request.getStringExtra("title"));
        // Whichever row was tapped, the request carries all three current shop values as the
        // setting screen shows them.
        assertEquals(show(setting, R.id.tv_store_shop_name), request.getStringExtra("storeName"));
        assertEquals(show(setting, R.id.tv_store_shop_notice), request.getStringExtra("storeNotice"));
        assertEquals(show(setting, R.id.tv_store_shop_phone), request.getStringExtra("storePhone"));
        // The input screen is launched apart from the request, so its result does not travel back
        // on its own; the last line of this helper delivers it.
        StoreInputActivity input = launch(StoreInputActivity.class, request);
        // The input box starts with the current value of the row being edited.
        assertEquals(show(setting, shown), show(input, R.id.et_store_input));
        type(input, R.id.et_store_input, value);
        click(input.getWindow().getDecorView(), R.id.btn_store_save);
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // Hands the input screen's result intent to the setting screen as the reply to this
        // request; the screen then shows the new value and sends its server update.
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, shadowOf(input).getResultIntent());
    }

    @Test
    public void editsAreShownAndSavedOnTheServer() {
        MainActivity main = seller(PHONE, PASSWORD);
        ShopingMallSettingActivity setting = open(main);
        ShopState.Shop shop = ShopServer.account(PHONE).shop;
        edit(setting, R.id.rl_store_name, R.id.tv_store_shop_name, "商店名称", "新名字");
        assertEquals("新名字", show(setting, R.id.tv_store_shop_name));
        // The server save finishes off the test thread, so the test polls the shop state instead
        // of checking it once.
        until("name saved", () -> "新名字".equals(shop.shop_nickname));
        edit(setting, R.id.rl_store_notice, R.id.tv_store_shop_notice, "商店公告", "今日上新");
        until("notice saved", () -> "今日上新".equals(shop.inform));
        edit(setting, R.id.rl_store_phone, R.id.tv_store_shop_phone, "联系方式", "13912345678");
        until("phone saved", () -> "13912345678".equals(shop.shop_service_phone));

        // Opening the screen again loads the values from the server, which shows that all three
        // edits were stored there.
        setting = open(main);
        assertEquals("新名字", show(setting, R.id.tv_store_shop_name));
        assertEquals("今日上新", show(setting, R.id.tv_store_shop_notice));
        assertEquals("13912345678", show(setting, R.id.tv_store_shop_phone));

        // a bad phone is not sent (the notice shows the request came), an empty name is sent as main_mystore
        shop.inform = "";
        edit(setting, R.id.rl_store_phone, R.id.tv_store_shop_phone, "联系方式", "12345");
        // The bad phone is refused with this toast, yet an update with the other values still goes
        // out.
        untilToast("请输入正确的联系方式格式");
        until("update without phone", () -> "今日上新".equals(shop.inform));
        assertEquals("13912345678", shop.shop_service_phone);
        edit(setting, R.id.rl_store_name, R.id.tv_store_shop_name, "商店名称", "");
        // An empty name reaches the server as 我的小店, the same default a new shop shows.
        until("default name saved", () -> "我的小店".equals(shop.shop_nickname));
        // each update's worker thread ends
        until("update threads ended", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(ShopingMallSettingActivity.class.getName() + "$"))));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        MainActivity main = seller(PHONE, PASSWORD);
        ShopingMallSettingActivity setting = open(main);
        View root = setting.getWindow().getDecorView();
        ShopState.Shop shop = ShopServer.account(PHONE).shop;

        click(root, R.id.rl_store_QR_code);
        // The QR row opens the code screen, which shows the shop name both as its title and as its
        // label.
        StoreFXCodeActivity code = follow(setting, StoreFXCodeActivity.class);
        assertEquals("知高小铺", show(code, R.id.title));
        assertEquals("知高小铺", show(code, R.id.tv_fx_store_name));
        // The QR image is set some time after the screen opens, so the test waits until the view
        // holds a bitmap.
        until("QR image", () -> ((ImageView) code.findViewById(R.id.iv_fx_code)).getDrawable() instanceof BitmapDrawable);
        // Reads the bitmap's ARGB pixels and decodes them with ZXing; the decoded text must equal
        // the shop's url, so the code encodes exactly that value.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_fx_code)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        assertEquals(shop.shop_url, new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());

        // This row shows a StoreDanbaoDialog over the setting screen instead of starting a new
        // one.
        click(root, R.id.rl_store_danbao);
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreDanbaoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Without the camera permission the scan row only asks for it. The request is recorded as
        // a permission-request intent, and no scanner screen follows.
        click(root, R.id.rl_store_richScan);
        assertEquals(Manifest.permission.CAMERA, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(setting).getAction());
        assertNull(started(setting));
        // Once the permission is granted, the same tap opens the scanner with the title 扫一扫.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(root, R.id.rl_store_richScan);
        assertEquals("扫一扫", follow(setting, zbar.MipcaActivityCapture.class).getIntent().getStringExtra("title"));

        click(root, R.id.rl_store_customer_news);
        // With a kefu url on the shop, the customer news screen receives that url.
        assertEquals(shop.kefu_url, follow(setting, CustomerNewsActivity.class).getIntent().getStringExtra("CustomerUrl"));

        click(root, R.id.rl_store_settings);
        // The settings screen is found only after the main looper has been advanced, so 30 ms of
        // queued work is run before following it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals("设置", show(follow(setting, GzwHomeSetActivity.class), R.id.title));

        // The back button finishes the setting screen.
        click(root, R.id.left_btn);
        assertTrue(setting.isFinishing());

        // a shop without a kefu url
        shop.kefu_url = null;
        // A fresh screen is needed because the url is read with the shop info when the screen
        // opens.
        ShopingMallSettingActivity other = open(main);
        click(other.getWindow().getDecorView(), R.id.rl_store_customer_news);
        CustomerNewsActivity news = follow(other, CustomerNewsActivity.class);
        assertEquals("isEmpty", news.getIntent().getStringExtra("CustomerUrl"));
        // Given the isEmpty marker, the customer news screen shows its empty-page view.
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_html_empty).getVisibility());
    }
}

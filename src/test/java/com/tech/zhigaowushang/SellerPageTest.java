/*
 * Checks the seller tab of the main screen after a real login against the shop server. Each test
 * logs in, switches to the tab through sellerPage, then checks texts, the avatar download, or
 * which screen a row click starts. Started screens are followed through the shared follow helper,
 * which waits for the intent and launches it; opens adds a title check on top. The finance test
 * stops the shared server to see the offline path, and restarts it in a finally block so later
 * tests still find it running.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tech.zhigaowushang.activites.GoodsMangerActivity;
import com.tech.zhigaowushang.activites.IncomeActivity;
import com.tech.zhigaowushang.activites.IncomeDetailsActivity;
import com.tech.zhigaowushang.activites.JSLPersonalDataActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.ShopH5Activity;
import com.tech.zhigaowushang.activites.datacount.NewDataCountActivity;
import com.tech.zhigaowushang.activites.mallsetting.ShopingMallSettingActivity;
import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;
import com.tech.zhigaowushang.ageneralize.GeneralizeActivity;
import com.tech.zhigaowushang.asupplier.IAmASupplierActivity;
import com.tech.zhigaowushang.fragments.Order_Manage_Pwx;

import org.junit.Test;

import shopserver.ShopServer;

/** The seller page (我的 tab) after login. */
public class SellerPageTest extends ShopTest {

    /**
     * Clicks the mine tab and hands back the whole decor view, so callers can look up rows
     * anywhere in the window, not just in the tab's content.
     */
    private static View sellerPage(MainActivity main) {
        View root = main.getWindow().getDecorView();
        click(root, R.id.tv_tab_mine);
        return root;
    }

    @Test
    public void showsPhoneAndLoadsTheShopAvatar() {
        // The ImageLoader singleton keeps its memory cache across tests in one process. Clearing
        // it first means the cache check below can pass only on a bitmap loaded during this test.
        ImageLoader.getInstance().clearMemoryCache();
        MainActivity main = login(PHONE, PASSWORD);
        View root = sellerPage(main);
        assertEquals(PHONE, text(root, R.id.tv_userName));
        // The cache lookup is keyed by this URI, so it must match the address the page loads for
        // shop 6150.
        String avatar = "https://www.mall-server.example/weshop/data/headimg/shop6150.png";
        until("avatar " + avatar, () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(avatar,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());
        // Goes past the download: the image view must also have received a drawable whose class
        // name contains CircleDrawable.
        until("avatar shown", () -> ((android.widget.ImageView) root.findViewById(R.id.iv_header))
                .getDrawable().getClass().getName().contains("CircleDrawable"));
    }

    @Test
    public void financeOpensByBankTypeOrWarnsWithoutServer() {
        MainActivity main = login(PHONE, PASSWORD);
        View root = sellerPage(main);
        click(root, R.id.tv_financial_management);
        assertEquals("财务管理", title(follow(main, IncomeActivity.class)));

        // Only the server's bank_type for this account changes between the two clicks, yet the
        // same row now opens the income details screen. So the choice follows the server's data on
        // each click.
        ShopServer.account(PHONE).bank_type = "1";
        click(root, R.id.tv_financial_management);
        assertEquals("我的收入", title(follow(main, IncomeDetailsActivity.class)));

        // With the server stopped, the click must toast the network message and start no screen.
        ShopServer.start().stop();
        try {
            click(root, R.id.tv_financial_management);
            untilToast("请检查网络连接···");
            assertNull(started(main));
        } finally {
            ShopServer.start();
        }
    }

    @Test
    public void linksOpenTheirScreens() {
        MainActivity main = login(PHONE, PASSWORD);
        View root = sellerPage(main);
        click(root, R.id.tv_income_goods_address);
        HomeHtmlActivity buyer = follow(main, HomeHtmlActivity.class);
        assertEquals("我是买家", title(buyer));
        // The url extra carries shop id 6150 and the token the server currently holds for the
        // account.
        assertEquals("https://www.mall-server.example/weshop/index.php?s=/ShopPublic/ownZone/shopId/6150/token/"
                + ShopServer.account(PHONE).token, buyer.getIntent().getStringExtra("url"));

        // Each row below is clicked in main's window; the test waits for a screen of that class
        // and compares its title.
        opens(main, R.id.tv_supplier, IAmASupplierActivity.class, "供货商");
        opens(main, R.id.tv_generalize, GeneralizeActivity.class, "推广");
        opens(main, R.id.tv_mall_setting, ShopingMallSettingActivity.class, "商城设置");
        opens(main, R.id.tv_goods_manager, GoodsMangerActivity.class, "我的商品");
        opens(main, R.id.tv_data_statistics, NewDataCountActivity.class, "数据总览");
        opens(main, R.id.tv_order_manager, Order_Manage_Pwx.class, "订单管理");
        // For this row, only the class of the started screen is checked, not its title.
        click(root, R.id.tv_my_shop);
        follow(main, ShopH5Activity.class);
        opens(main, R.id.la_ya_top_bic, JSLPersonalDataActivity.class, "个人资料");
    }

    /**
     * Reads the shared title bar view; text fails the test when a screen has no such view.
     */
    private static String title(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.title);
    }

    /**
     * Clicks the row in main's decor view, not a caller's root, then follows the started screen
     * and asserts its title.
     */
    private static Activity opens(MainActivity main, int row, Class<? extends Activity> type, String title) {
        click(main.getWindow().getDecorView(), row);
        Activity screen = follow(main, type);
        assertEquals(title, title(screen));
        return screen;
    }
}

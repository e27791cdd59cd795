/*
 * Tests the home page of the main screen against the shop server. It covers the carousel, the five
 * ads, the twelve fixed goods slots in the grid's header and the goods grid that loads more pages
 * on pull-up. It also checks which pages the search box and the goods open, and the app update
 * dialog with its download. The ID arrays list the header slots in goods order, so slot i shows
 * the server's goods i. Images are loaded by Glide; the helpers poll for its decoded drawable, and
 * one test resets Glide first. An update check is compared with the installed versionCode.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.WrapperListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.tech.zhigaowushang.activites.JSLHomeHtmlActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.NotificationUpdateActivity;
import com.tech.zhigaowushang.adapter.GridViewAdapter;
import com.tech.zhigaowushang.bean.HomeGoodsListBean;
import com.tech.zhigaowushang.utils.JSLPrefUtils;
import com.tech.zhigaowushang.view.CarouselView;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;
import shopserver.ShopState.HomeGoods;

/** The home page (JSLHomePagerNew) of the main screen against the shop server. */
public class HomePageTest extends ShopTest {

    /**
     * Twelve header slots; index i in each of these arrays belongs to goods i.
     */
    private static final int[] ROOTS = {R.id.rl_left_root_1, R.id.rl_left_root_2, R.id.rl_left_root_3,
            R.id.rl_left_root_4, R.id.rl_left_root_5, R.id.rl_left_root_6, R.id.rl_left_root_7, R.id.rl_left_root_8,
            R.id.rl_left_root_9, R.id.rl_left_root_10, R.id.rl_left_root_11, R.id.rl_left_root_12};
    private static final int[] NAMES = {R.id.goods_left_name, R.id.goods_right_name_1, R.id.goods_left_name_2,
            R.id.goods_right_name_2, R.id.goods_left_name_3_1, R.id.goods_right_name_3_1, R.id.goods_left_name_3_2,
            R.id.goods_right_name_3_2, R.id.goods_left_name_4, R.id.goods_right_name_4, R.id.goods_left_name_5,
            R.id.goods_right_name_5};
    private static final int[] PRICES = {R.id.tv_xima_left_price_1, R.id.tv_right_price_1, R.id.tv_left_price_2,
            R.id.tv_right_price_2, R.id.tv_left_price_3, R.id.tv_right_price_3, R.id.tv_left_price_3_2,
            R.id.tv_right_price_3_2, R.id.tv_right_price_9, R.id.tv_price_10, R.id.tv_price_11, R.id.tv_price_12};
    private static final int[] SALES = {R.id.tv_xima_left_leiji_1, R.id.tv_right_leiji_1, R.id.tv_left_leiji_2,
            R.id.tv_right_leiji_2, R.id.tv_left_leiji_3, R.id.tv_right_leiji_3, R.id.tv_left_leiji_3_2,
            R.id.tv_right_leiji_3_2, R.id.tv_xima_left_leiji_9, R.id.tv_leiji_10, R.id.tv_leiji_11, R.id.tv_leiji_12};
    private static final int[] IMAGES = {R.id.iv_goods_left_1, R.id.goods_right_1, R.id.goods_left_2,
            R.id.goods_right_2, R.id.goods_left_3_1, R.id.goods_right_3_1, R.id.goods_left_3_2, R.id.goods_right_3_2,
            R.id.goods_left_4, R.id.goods_right_4, R.id.goods_left_5, R.id.goods_right_5};
    private static final int[] ADS = {R.id.iv_ad_one, R.id.iv_ad_two, R.id.iv_ad_three, R.id.iv_ad_four,
            R.id.iv_ad_five};

    @Test
    public void homeShowsCarouselAdsAndGoodsAndPullUpLoadsPageTwo() throws Exception {
        freshGlide();
        List<HomeGoods> goods = ShopServer.state().home_goods;
        // Adds 20 goods, a third page of 20, copying price, sales, image and url from the first
        // goods so they load like the rest.
        for (int i = 0; i < 20; i++) { // a third page
            HomeGoods g = new HomeGoods();
            g.id = 900 + i;
            g.itemName = "第三页商品" + i;
            g.itemPrice = goods.get(i).itemPrice;
            g.itemSaleNum = goods.get(i).itemSaleNum;
            g.itemPortrait = goods.get(i).itemPortrait;
            g.itemUrl = goods.get(i).itemUrl;
            goods.add(g);
        }
        View root = home().getWindow().getDecorView();
        for (int i = 0; i < 12; i++) {
            HomeGoods g = goods.get(i);
            assertEquals(g.itemName, text(root, NAMES[i]));
            assertEquals("¥" + g.itemPrice, text(root, PRICES[i]));
            assertEquals("累计:" + g.itemSaleNum, text(root, SALES[i]));
        }
        // the images come from the server: Glide puts its decoded bitmap in place of the placeholder
        CarouselView carousel = root.findViewById(R.id.my_carousel_view);
        until("carousel, ad and goods images", () -> carousel.getChildCount() > 0
                && loaded((ImageView) carousel.getChildAt(0)) && all(root, ADS) && all(root, IMAGES));
        assertEquals(ShopServer.state().lunbo.size(), carousel.getAdapter().getCount());
        // After three seconds the carousel has advanced by one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, carousel.getCurrentItem());
        // ViewPager keeps one page on each side of the current one by default, so from page 1 all
        // three pages exist.
        until("all three carousel pages", () -> carousel.getChildCount() == 3 && loaded((ImageView) carousel.getChildAt(0))
                && loaded((ImageView) carousel.getChildAt(1)) && loaded((ImageView) carousel.getChildAt(2)));

        // page 1 holds 20 goods: 12 in the header, the other 8 in the grid; each pull-up adds the next page
        HeaderGridView grid = grid(root);
        WrapperListAdapter cells = (WrapperListAdapter) grid.getAdapter();
        assertEquals(8, cells.getWrappedAdapter().getCount());
        // Selecting the last cell reaches the end of the grid, which starts loading the next page.
        grid.setSelection(grid.getCount() - 1);
        until("page 2 in the grid", () -> cells.getWrappedAdapter().getCount() == 28);
        // leaving 首页 and coming back shows the page as it was, and the next pull-up asks for page 3
        click(root, R.id.tv_tab_mine);
        click(root, R.id.tv_tab_home);
        // The same grid object after switching tabs shows the page was kept, not rebuilt.
        assertSame(grid, grid(root));
        assertEquals(28, cells.getWrappedAdapter().getCount());
        grid.setSelection(grid.getCount() - 1);
        // After page 3 the grid holds every goods except the 12 in the header.
        until("page 3 in the grid", () -> cells.getWrappedAdapter().getCount() == goods.size() - 12);
        grid.setSelection(grid.getCount() - 1);
        // Idling lays out the grid at its new selection before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        View last = grid.getChildAt(grid.getChildCount() - 1);
        assertEquals(goods.get(goods.size() - 1).itemName, text(last, R.id.goods_name));
        // Grid cells print the full-width ￥ sign, while the header slots print ¥.
        assertEquals("￥" + goods.get(goods.size() - 1).itemPrice, text(last, R.id.goods_price));

        // the grid's adapter given a new, shorter list counts and shows that list
        GridViewAdapter adapter = (GridViewAdapter) cells.getWrappedAdapter();
        ArrayList<HomeGoodsListBean> two = new ArrayList<>(Arrays.asList(new HomeGoodsListBean(), new HomeGoodsListBean()));
        two.get(1).setItemName("新列表");
        adapter.setGridData(two);
        assertEquals(2, adapter.getCount());
        assertEquals("新列表", text(adapter.getView(1, null, grid), R.id.goods_name));
    }

    @Test
    public void headerCellGridCellAndSearchOpenTheirPagesWithTheToken() {
        List<HomeGoods> goods = ShopServer.state().home_goods;
        String token = ShopServer.account(PHONE).token;
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        click(root, R.id.rl_search);
        // Every page opened from home carries the account's token.
        assertEquals("https://www.mall.example/weshop/index.php?s=/Xmly/Index/search/shopId/6149/token/" + token,
                page(main));
        // The first and the last header slot.
        for (int i : new int[]{0, 11}) {
            click(root, ROOTS[i]);
            assertEquals(goods.get(i).itemUrl + "&token=" + token, page(main));
        }
        HeaderGridView grid = grid(root);
        // Grid position 2 is expected to hold goods 12, the first one after the header slots.
        grid.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible position, not from the start of the adapter.
        assertTrue(grid.getChildAt(2 - grid.getFirstVisiblePosition()).performClick());
        assertEquals(goods.get(12).itemUrl + "&token=" + token, page(main));
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsTheStoredUrl() {
        // A server version one higher than the app's makes the app offer the update.
        ShopServer.state().app.version_code++;
        MainActivity main = home();
        until("update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // The download url is stored as soon as the dialog is offered, before the user confirms.
        assertEquals(ShopServer.state().app.apk_url, JSLPrefUtils.readDownloadUrl(main));
        click(dialog.getWindow().getDecorView(), R.id.dialog_qd);
        assertFalse(dialog.isShowing());
        NotificationUpdateActivity update = follow(main, NotificationUpdateActivity.class);
        assertEquals("下载管理", text(update.getWindow().getDecorView(), R.id.title));
        until("download done", () -> "下载完成".equals(text(update.getWindow().getDecorView(), R.id.tv_update_percent)));
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb_update)).getProgress());
        // The downloaded file has the size the server sends, 256 * 1024 bytes.
        assertEquals(256 * 1024, new File(update.getExternalFilesDir(null), "update.apk").length());
        // showing 首页 again does not check for the update again
        click(main.getWindow().getDecorView(), R.id.tv_tab_mine);
        click(main.getWindow().getDecorView(), R.id.tv_tab_home);
        // The check is not repeated when the home tab is shown again, so after a second there is
        // still no dialog.
        idleASecond();
        assertEquals(null, updateDialog());
    }

    @Test
    public void sameVersionAsTheServersShowsNoUpdateDialog() throws Exception {
        ShopServer.state().app.version_code = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        MainActivity main = home();
        idleASecond();
        assertEquals(null, updateDialog());
        // Without an update, no download url is stored.
        assertEquals("", JSLPrefUtils.readDownloadUrl(main));
    }

    private static void idleASecond() {
        // Waits one real second while repeatedly running the main looper, so replies from
        // background threads get handled.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The update dialog is told apart from other dialogs by its confirm button.
            if (d.isShowing() && d.findViewById(R.id.dialog_qd) != null) {
                return d;
            }
        }
        return null;
    }

    /** Logs in and waits for the home page's goods. */
    private static MainActivity home() {
        MainActivity main = login(PHONE, PASSWORD);
        // The last of the twelve header slots; its name filled in means the goods reply has been
        // applied.
        until("home goods", () -> !text(main.getWindow().getDecorView(), R.id.goods_right_name_5).isEmpty());
        return main;
    }

    /**
     * Glide keeps one engine per JVM: a load that an earlier test left running (its reply lost with that
     * test's main looper) would hold every later load of the same url, so start with a fresh Glide.
     */
    private static void freshGlide() throws Exception {
        // Glide's tearDown is not public, so it is called through reflection on the static method.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private static HeaderGridView grid(View root) {
        // The pull-to-refresh wrapper holds the real header grid inside.
        return ((PullToRefreshHeadGridView) root.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    /** Follows the web page the main screen opened and returns the url its WebView loaded. */
    private static String page(MainActivity main) {
        JSLHomeHtmlActivity html = follow(main, JSLHomeHtmlActivity.class);
        String url = html.getIntent().getStringExtra("url");
        // This confirms the WebView really loaded the url it was given in the intent.
        assertEquals(url, shadowOf((WebView) html.findViewById(R.id.wv_html)).getLastLoadedUrl());
        return url;
    }

    private static boolean loaded(ImageView view) {
        // Glide puts this drawable type in place only after it decodes the bitmap, so a
        // placeholder does not count.
        return view != null && view.getDrawable() instanceof GlideBitmapDrawable;
    }

    private static boolean all(View root, int[] ids) {
        for (int id : ids) {
            if (!loaded(root.findViewById(id))) {
                return false;
            }
        }
        return true;
    }
}

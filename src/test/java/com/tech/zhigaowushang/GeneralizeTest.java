/*
 * Tests the promotion screen, reached from the "mine" tab, which has three tabs: QR code,
 * subordinates and commissions. The helpers tap a tab as a user would and wait for its fragment's
 * view. They then feed the list synthetic touch events to pull the header down or scroll up to the
 * footer. The list's header and footer are counted as adapter positions, which is why the row
 * helpers shift indexes by one and subtract two. Server data is changed directly through
 * ShopServer's state between steps to show that a refresh or a search really asks the server
 * again.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.ageneralize.CommissionSubsidiaryFragment;
import com.tech.zhigaowushang.ageneralize.GeneralizeActivity;
import com.tech.zhigaowushang.ageneralize.QRCodeFragment;
import com.tech.zhigaowushang.ageneralize.SubordinateFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The promotion screen from the seller page's 推广, and RefreshListView through its lists. */
public class GeneralizeTest extends ShopTest {

    /**
     * The promotion entry sits on the "mine" tab, so that tab is opened first.
     */
    private static GeneralizeActivity open(String phone, String pwd) {
        MainActivity main = login(phone, pwd);
        View root = main.getWindow().getDecorView();
        click(root, R.id.tv_tab_mine);
        click(root, R.id.tv_generalize);
        return follow(main, GeneralizeActivity.class);
    }

    /** Taps the tab as the user does and returns the view of the page it shows. */
    private static View tab(GeneralizeActivity a, int i, String title, Class<? extends Fragment> type) {
        // The tab strip's first child holds one TextView per tab, in page order.
        TextView t = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.slidingTab)).getChildAt(0)).getChildAt(i);
        assertEquals(title, t.getText().toString());
        assertTrue(t.performClick());
        assertEquals(i, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(t.isSelected());
        // A one-element array, because the polling lambda cannot assign to a local variable.
        View[] page = new View[1];
        until("page " + title, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) page[0] = f.getView();
            return page[0] != null;
        });
        return page[0];
    }

    private static int rows(ListView list) {
        // For example, a count of 12 means 10 data rows.
        return list.getCount() - 2; // header and footer
    }

    /** A fresh view of data row i (the list's header is position 0). */
    private static View row(ListView list, int i) {
        // Shifting by one skips the header, so row 0 is the first data row.
        return list.getAdapter().getView(i + 1, null, list);
    }

    /**
     * Event time only grows across all events, so each gesture is seen in order after the one
     * before.
     */
    private static long time;

    private static void touch(View v, int action, float y) {
        // A full second before the release brings the finger's speed near zero, so the list does
        // not keep scrolling.
        time += action == MotionEvent.ACTION_UP ? 1000 : 10; // a slow release: no fling
        // Every event carries down time 0 and a fixed x of 100; only y and the event time change.
        MotionEvent e = MotionEvent.obtain(0, time, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a finger from one height of the list to another in small steps. */
    private static void drag(ListView list, float from, float to, boolean release) {
        touch(list, MotionEvent.ACTION_DOWN, from);
        // Ten equal moves: with from 10 and to 310, the finger goes through 40, 70 and so on up to
        // 310.
        for (int k = 1; k <= 10; k++) touch(list, MotionEvent.ACTION_MOVE, from + (to - from) * k / 10);
        if (release) touch(list, MotionEvent.ACTION_UP, to);
    }

    /** Pulls down by dy pixels from near the top and returns the header text just before release. */
    private static String pullDown(ListView list, int dy) {
        // The finger is not lifted yet, so the header still shows the state it would release with.
        drag(list, 10, 10 + dy, false);
        String shown = text(header(list), R.id.tv_refresh_header);
        touch(list, MotionEvent.ACTION_UP, 10 + dy);
        return shown;
    }

    /** Swipes down (back to the top first if need be) until the header says 松开刷新, then releases. */
    private static void pullToRefresh(ListView list) {
        int h = list.getHeight();
        // Up to 30 pulls of 80% of the list's height; earlier pulls may only scroll the list back
        // to the top before the header can appear.
        for (int k = 0; k < 30; k++) if (pullDown(list, (int) (h * 0.8f)).equals("松开刷新")) return;
        throw new AssertionError("no refresh");
    }

    /** Swipes up until the list's last position (the footer) is on screen, then releases. */
    private static void scrollToEnd(ListView list) {
        int h = list.getHeight();
        // Each swipe goes from 90% to 10% of the height, at most 30 times, and stops once the
        // footer's position is visible.
        for (int k = 0; k < 30 && list.getLastVisiblePosition() < list.getCount() - 1; k++) drag(list, h * 0.9f, h * 0.1f, true);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
    }

    private static View header(ListView list) {
        // A ListView with a header wraps its adapter, and the wrapper hands back the header view
        // itself, so its text and padding are the live ones.
        return list.getAdapter().getView(0, null, list);
    }

    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    @Test
    public void qrCodeTabLoadsTheCodeAndSharesTheInviteLink() {
        GeneralizeActivity a = open(PHONE, PASSWORD);
        assertEquals("推广", text(a.getWindow().getDecorView(), R.id.title));
        View page = tab(a, 0, "二维码", QRCodeFragment.class);
        ImageView code = page.findViewById(R.id.im_qr_code_er_wei_ma);
        until("qr code", () -> code.getDrawable() instanceof BitmapDrawable);
        // The width of the bitmap from the server tells it apart from any local placeholder.
        assertEquals(300, code.getDrawable().getIntrinsicWidth()); // the server's QR picture

        click(page, R.id.btn_share);
        UMWeb web = ShareAction.getLastShared().getWeb();
        assertEquals("https://www.shop.example/weshop/index.php?s=/Xmly/Login/shareRegister/shopId/6150", web.getUrl());
        assertEquals("智高物商邀请链接", web.getTitle());
        assertEquals("点击查看详情", web.getDescription());
        assertEquals(R.drawable.logo1, web.getThumb().getResId());
        // Sharing also leaves a dialog on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subordinatesShowPageSearchRefreshAndLoadMore() {
        GeneralizeActivity a = open(PHONE, PASSWORD);
        View page = tab(a, 1, "我的下级", SubordinateFragment.class);
        ListView list = page.findViewById(R.id.list_pwx);
        until("first page", () -> rows(list) == 10);
        View first = row(list, 0);
        assertEquals("账户: 13900000011", text(first, R.id.tv_account_phone));
        assertEquals("注册日期: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(1606048000000L)),
                text(first, R.id.tv_register_time));
        assertEquals("他的好友: 0", text(first, R.id.tv_his_friends));
        until("avatar", () -> list.getChildCount() > 1 && ((ImageView) list.getChildAt(1).findViewById(R.id.goods_img_account))
                .getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        // a new account registers with this account's phone as invite code
        ShopState s = ShopServer.state();
        String phone = "13700000001";
        // These calls go straight to the server state, not through the app, so only a refresh can
        // show the new account.
        s.api("shop/sendsms", Map.of("shop_phone", phone));
        s.api("shop/register", Map.of("shop_phone", phone, "code", s.lastSmsCode(phone), "submit3", "1",
                "shop_referee", PHONE, "shop_pass", "123456"));

        // a short pull springs back without refreshing; a pull past the header refreshes from page 1
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A 20-pixel pull keeps the header in the "pull" state, and the header's negative top
        // padding shows it is hidden again.
        assertEquals("下拉刷新", pullDown(list, 20));
        assertTrue(header(list).getPaddingTop() < 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("松开刷新", pullDown(list, 300));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // After the refresh, page 1 begins with the account just registered.
        until("refreshed", () -> rows(list) == 10 && text(row(list, 0), R.id.tv_account_phone).equals("账户: " + phone));
        assertEquals("下拉刷新", text(header(list), R.id.tv_refresh_header));
        assertTrue(header(list).getPaddingTop() < 0);

        // reaching the end loads page 2
        scrollToEnd(list);
        // Once the footer has appeared, it is hidden again while page 2 loads.
        assertTrue(footer(list).getPaddingTop() < 0);
        // Page 2 adds 3 rows to the 10 of page 1.
        until("page 2", () -> rows(list) == 13);
        assertEquals("他的好友: 1", text(row(list, 12), R.id.tv_his_friends));
        assertEquals("账户: 13800000002", text(row(list, 12), R.id.tv_account_phone));

        // the search key searches the keyword from page 1
        TextView input = page.findViewById(R.id.et_search_input);
        // Pressing the search key sends the keyword and starts again from page 1.
        input.setText("138");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("search", () -> rows(list) == 1);
        assertEquals("账户: 13800000002", text(row(list, 0), R.id.tv_account_phone));
    }

    @Test
    public void commissionsShowRefreshAndLoadMore() {
        GeneralizeActivity a = open(PHONE, PASSWORD);
        View shown = tab(a, 2, "佣金明细", CommissionSubsidiaryFragment.class);
        until("first page", () -> rows(shown.findViewById(R.id.list_pwx)) == 10);
        // away and back: the page keeps its rows, no second copy of page 1
        tab(a, 0, "二维码", QRCodeFragment.class);
        View page = tab(a, 2, "佣金明细", CommissionSubsidiaryFragment.class);
        // The page counts as shown once its loading spinner is gone.
        until("page shown", () -> page.findViewById(R.id.pb_me_fenzu).getVisibility() != View.VISIBLE);
        ListView list = page.findViewById(R.id.list_pwx);
        assertEquals(10, rows(list));
        View first = row(list, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1702851200000L)), text(first, R.id.tv_time));
        assertEquals("13900000011", text(first, R.id.tv_account));
        assertEquals("下级采购佣金", text(first, R.id.tv_case));
        assertEquals("17.25", text(first, R.id.tv_balance));

        scrollToEnd(list);
        // Page 2 adds 2 rows.
        until("page 2", () -> rows(list) == 12);
        assertEquals("3.50", text(row(list, 11), R.id.tv_balance));

        ShopState.Commission c = new ShopState.Commission();
        c.phone = PHONE;
        c.shop_phone = "13900000005";
        c.remarks = "下级采购佣金";
        c.money = "20.00";
        // This commission is expected to come first after a refresh, with its money in row 0.
        c.create_time = 1800000000L;
        ShopServer.state().commissions.add(c);
        pullToRefresh(list);
        until("refreshed", () -> rows(list) == 10 && text(row(list, 0), R.id.tv_balance).equals("20.00"));
    }

    @Test
    public void accountWithoutSubordinatesOrCommissionsSeesNoData() {
        // An account with no subordinates and no commissions, so each tab shows its empty view.
        GeneralizeActivity a = open("13800000003", "345678");
        View sub = tab(a, 1, "我的下级", SubordinateFragment.class);
        until("no subordinates", () -> sub.findViewById(R.id.rl_order_no_data_cai_gou).getVisibility() == View.VISIBLE);
        View commissions = tab(a, 2, "佣金明细", CommissionSubsidiaryFragment.class);
        until("no commissions", () -> commissions.findViewById(R.id.rl_order_no_data_purchase).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(commissions.findViewById(R.id.list_pwx)));
    }
}

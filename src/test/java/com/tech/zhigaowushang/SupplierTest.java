/*
 * Exercises the supplier screen reached from the seller tab: the goods list with paging and
 * search, the purchase screen with specs, quantity and pay checks, the purchase order list with
 * refunds, and the sales and refund lists. Tests read a list row by selecting it and taking the
 * shown child view. They drive paging by scrolling to the end and reporting an idle scroll state.
 * They read ShopServer.state() back to see what the app sent. PayTask.nextResult steers the next
 * payment answer, and unpaid clears it after each test so it cannot carry into the next.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.asupplier.CaiGouDetailActivity;
import com.tech.zhigaowushang.asupplier.IAmASupplierActivity;
import com.tech.zhigaowushang.asupplier.SupplerPurchaseOrderFragment;
import com.tech.zhigaowushang.asupplier.SupplerRefundListFragment;
import com.tech.zhigaowushang.asupplier.SupplerSalesListFragment;
import com.tech.zhigaowushang.asupplier.SupplerShangpinCaigouFragment;
import com.tech.zhigaowushang.asupplier.WaitPayMoneyActivity;
import com.tech.zhigaowushang.widget.MySearchView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The supplier screen opened from the seller page, its four tabs, purchase and payment. */
public class SupplierTest extends ShopTest {
    /**
     * Answer text that makes pay() report success. Without it, pay() answers unpaid and the
     * screens toast 支付失败.
     */
    private static final String PAID = "resultStatus={9000};memo={};result={}";

    @After
    public void unpaid() {
        PayTask.nextResult = null;
    }

    /** Goods to purchase, 10 a page, search from page 1, no-data view, 立即采购. */
    @Test
    public void goodsToPurchaseListPagesSearchesAndOpensThePurchase() {
        // Blanks the description and commission of goods index 3 before the list loads, for the
        // rebinding check further down.
        ShopServer.state().supply_goods.get(3).item_desc = "";
        ShopServer.state().supply_goods.get(3).back_commisson = "";
        IAmASupplierActivity s = openSupplier(PHONE, PASSWORD);
        assertEquals("供货商", text(s.getWindow().getDecorView(), R.id.title));
        // Tab labels, read from the children of the sliding tab strip in order.
        assertEquals(Arrays.asList("商品采购", "采购订单", "销售订单", "售后退货"), labels(tabs(s)));
        View page = page(s, SupplerShangpinCaigouFragment.class);
        ListView lv = page.findViewById(R.id.list_pwx);
        // A first page holds 10 rows. rows leaves out header and footer views, such as a load-more
        // footer.
        until("goods page 1", () -> rows(lv) == 10);
        View first = row(lv, 0);
        assertEquals("经典款纯棉T恤", text(first, R.id.tv_goods_name));
        assertEquals("￥39.9", text(first, R.id.tv_goods_price));
        assertEquals("100%纯棉，透气舒适", text(first, R.id.tv_goods_miao_shu));
        assertEquals("佣金率: 10.0%", text(first, R.id.tv_goods_yong_jin_lv));
        // Row 2's item gives a commission that the row prints as a plain 0 instead of a
        // percentage.
        assertEquals("佣金率: 0", text(row(lv, 2), R.id.tv_goods_yong_jin_lv));
        // a row bound again to goods without a description or commission shows none of the last ones
        first = row(lv, 0);
        // Binds data position 3 (shifted past the headers) into row 0's view as convertView, as a
        // recycling scroll does. The blank description and commission must replace the old texts,
        // not leave them.
        lv.getAdapter().getView(3 + lv.getHeaderViewsCount(), first, lv);
        assertEquals("", text(first, R.id.tv_goods_miao_shu));
        assertEquals("", text(first, R.id.tv_goods_yong_jin_lv));

        // 12 goods exist in all. Page 2 adds 2, and another end scroll only toasts that this is
        // the last page, leaving the count at 12.
        scrollToEnd(lv);
        until("goods page 2", () -> rows(lv) == 12);
        assertEquals("坚果礼盒", text(row(lv, 11), R.id.tv_goods_name));
        scrollToEnd(lv);
        untilToast("已经是最后一页了");
        assertEquals(12, rows(lv));

        View noData = page.findViewById(R.id.rl_order_no_data_cai_gou);
        // Each search reloads from page 1. A keyword with no match empties the list and shows the
        // no-data view; a matching one hides that view again.
        search(page, "没有这种商品");
        until("no goods", () -> rows(lv) == 0 && noData.getVisibility() == View.VISIBLE);
        search(page, "大米");
        until("found", () -> rows(lv) == 1 && noData.getVisibility() == View.GONE);
        // The single match's 立即采购 button starts the purchase screen, with the item id as a string
        // extra.
        click(row(lv, 0), R.id.btn_immediate_purchase);
        CaiGouDetailActivity buy = follow(s, CaiGouDetailActivity.class);
        assertEquals("103", buy.getIntent().getStringExtra("id"));
        // an item without specs: its own price and stock, the choice is complete at once
        View root = buy.getWindow().getDecorView();
        until("item", () -> text(root, R.id.tv_ku_cun).equals("库存: 30"));
        assertEquals("¥ 88", text(root, R.id.tv_goods_price));
        // jia raises the quantity to 2: 2 × 88 = 176.0.
        click(root, R.id.jia);
        assertEquals("需支付: ¥176.0", text(root, R.id.tv_goods_price_all));

        // the server leaves out the stock
        ShopServer.state().supply_goods.get(2).itemStore = null;
        // The found row is clicked again and opens a fresh purchase screen that reloads the item.
        // With itemStore left out, the stock label keeps only its prefix.
        click(row(lv, 0), R.id.btn_immediate_purchase);
        View again = follow(s, CaiGouDetailActivity.class).getWindow().getDecorView();
        until("item again", () -> text(again, R.id.tv_goods_price).equals("¥ 88"));
        assertEquals("库存: ", text(again, R.id.tv_ku_cun));
    }

    /** Specs, quantity and total, the pay checks, WeChat, Alipay unpaid and paid. */
    @Test
    public void purchaseChoosesSpecsAndQuantityAndPays() {
        IAmASupplierActivity s = openSupplier(PHONE, PASSWORD);
        ListView lv = page(s, SupplerShangpinCaigouFragment.class).findViewById(R.id.list_pwx);
        until("goods", () -> rows(lv) == 10);
        click(row(lv, 0), R.id.btn_immediate_purchase);
        CaiGouDetailActivity buy = follow(s, CaiGouDetailActivity.class);
        View root = buy.getWindow().getDecorView();
        until("item", () -> text(root, R.id.tv_goods_name).equals("经典款纯棉T恤"));
        assertEquals("¥ 39.9", text(root, R.id.tv_goods_price));
        // Before any option is picked, the screen shows the item's stock of 13 and one unit's
        // total. The first spec, 白色, is preselected, but none of S, M, L is.
        assertEquals("库存: 13", text(root, R.id.tv_ku_cun));
        assertEquals("需支付: ¥39.9", text(root, R.id.tv_goods_price_all));
        ViewGroup specs = root.findViewById(R.id.ssv_gui_ge), options = root.findViewById(R.id.ssv_gui_ge_xmly);
        assertEquals(Arrays.asList("白色", "黑色"), labels(specs));
        assertTrue(specs.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("S", "M", "L"), labels(options));

        // Paying before an option is chosen is refused with the attribute toast.
        click(root, R.id.btn_finish_pay);
        untilToast("请选择商品属性");
        options.getChildAt(1).performClick(); // M, 8 in stock
        assertEquals("库存: 8", text(root, R.id.tv_ku_cun));
        click(root, R.id.jia);
        assertEquals("×2", text(root, R.id.tv_goods_num));
        assertEquals("需支付: ¥79.8", text(root, R.id.tv_goods_price_all));
        // 9 is more than M's 8 in stock, so the field resets to 1 and the total drops back to one
        // unit, 39.9.
        type(buy, R.id.input, "9");
        untilToast("库存不足,请重新输入");
        assertEquals("1", text(root, R.id.input));
        assertEquals("需支付: ¥39.9", text(root, R.id.tv_goods_price_all));
        // 0 is accepted in the field, but paying with it is refused with the quantity toast.
        type(buy, R.id.input, "0");
        click(root, R.id.btn_finish_pay);
        untilToast("请选择购买数量");
        type(buy, R.id.input, "2");
        CheckBox wechat = root.findViewById(R.id.cb_wechat_pay_im), alipay = root.findViewById(R.id.cb_alipay_pay_im);
        // With neither box checked, pay is refused. WeChat alone only toasts that the request is
        // under way.
        wechat.setChecked(false);
        click(root, R.id.btn_finish_pay);
        untilToast("请选择支付方式");
        wechat.setChecked(true);
        click(root, R.id.btn_finish_pay);
        untilToast("微信支付申请中");

        // Checking Alipay unchecks WeChat, so the two boxes act as one choice. With nextResult
        // unset, pay() answers unpaid and the screen toasts 支付失败, yet the server already holds the
        // order created for it.
        alipay.setChecked(true);
        assertFalse(wechat.isChecked());
        click(root, R.id.btn_finish_pay);
        untilToast("支付失败");
        ShopState.Order made = lastOrder();
        // Item 101, spec id 11, option M, 2 units, status "2" and amount 2 × 39.9 = 79.8.
        assertEquals(Arrays.asList(101, 11, "M", 2, "2", "79.8"),
                Arrays.asList(made.item_id, made.item_std_id, made.item_std2, made.num, made.status, made.amount));
        // The server has taken the 2 ordered units off M's stock: 8 − 2 = 6.
        assertEquals(6, ShopServer.state().supply_goods.get(0).standardList.get(0).item_std2.get(1).store);
        type(buy, R.id.input, "7"); // the screen still counts 8: the server's stock check answers
        click(root, R.id.btn_finish_pay);
        untilToast("库存不足");

        options.getChildAt(2).performClick(); // L, none in stock: 1 is already too many
        click(root, R.id.jia);
        untilToast("库存不足,请重新输入");
        assertEquals("1", text(root, R.id.input));

        // another spec: its price and stock, and its own options to choose again
        specs.getChildAt(1).performClick();
        assertEquals("¥ 42", text(root, R.id.tv_goods_price));
        assertEquals("库存: 5", text(root, R.id.tv_ku_cun));
        assertEquals(Arrays.asList("M", "L"), labels(options));
        // Switching spec clears the chosen option, so pay is refused again until one of the new
        // options is picked.
        click(root, R.id.btn_finish_pay);
        untilToast("请选择商品属性");
        options.getChildAt(1).performClick(); // L, 2 in stock
        // Set just before the click, so this pay() call alone answers paid; the screen then
        // finishes itself.
        PayTask.nextResult = PAID;
        click(root, R.id.btn_finish_pay);
        untilToast("支付成功");
        until("finished", buy::isFinishing);
        assertEquals("L", lastOrder().item_std2);
    }

    /** Each status's button, paging, search, refresh, and a refund that appears under 售后退货. */
    @Test
    public void purchaseOrdersShowTheirStateAndRefund() {
        IAmASupplierActivity s = openSupplier(PHONE, PASSWORD);
        tab(s, 1);
        View page = page(s, SupplerPurchaseOrderFragment.class);
        ListView lv = page.findViewById(R.id.list_pwx);
        // Page 1 holds 10 of the seeded orders. Each row's visible button text reflects that
        // order's status.
        until("orders", () -> rows(lv) == 10);
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < 10; i++) buttons.add(button(row(lv, i)).getText().toString());
        assertEquals(Arrays.asList("申请退款", "申请退款", "销售中", "已退货", "退货中", "已销售", "申请退款", "已关闭",
                "待付款", "销售中"), buttons);
        View first = row(lv, 0);
        assertEquals("订单编号:CG17304192000011", text(first, R.id.tv_purchase_order_code));
        assertEquals("黑色", text(first, R.id.tv_goods_guige_purchase));
        assertEquals(":   L", text(first, R.id.tv_goods_guige_purchase_er));
        assertEquals("商品采购价 ¥42", text(first, R.id.tv_good_price_purchase));
        assertEquals("退货价\n44.1", text(first, R.id.tv_return_goods_price));
        assertEquals("推广佣金\n 4.2", text(first, R.id.tv_spread_brokerage));

        // 11 orders in all. Page 2 adds one row, and another end scroll only toasts that all data
        // is loaded.
        scrollToEnd(lv);
        until("page 2", () -> rows(lv) == 11);
        scrollToEnd(lv);
        untilToast("数据加载完了...");
        // A search and then an empty keyword each reload from page 1, and paging to page 2 works
        // again afterwards.
        search(page, "保温杯");
        until("search", () -> rows(lv) == 1);
        search(page, "");
        until("all again", () -> rows(lv) == 10);
        scrollToEnd(lv);
        until("page 2 again", () -> rows(lv) == 11);
        // The pull-down refresh reloads from page 1, so the 11 rows shrink back to 10.
        pullDown(lv);
        until("refreshed from page 1", () -> rows(lv) == 10);

        // order 11: 2 bought, none sold, the promotion period is over
        button(row(lv, 0)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = dialog.getWindow().getDecorView();
        // Refund total: 42 × 2 + 2.1 × 2 = 84 + 4.2 = 88.2.
        assertEquals("商品金额:   ¥ 42  ×2", text(d, R.id.tv_txt1));
        assertEquals("佣金补贴:   ¥ 2.1  ×2", text(d, R.id.tv_txt2));
        assertEquals("退款合计:   ¥ 88.2", text(d, R.id.tv_txt3));
        // Confirming closes the dialog, relabels the row's button 已退货, and makes the server store
        // status 8 for order 11.
        click(d, R.id.qd_layout);
        untilToast("退货成功");
        assertFalse(dialog.isShowing());
        assertEquals("已退货", button(row(lv, 0)).getText().toString());
        assertEquals("8", ShopServer.state().order(11).status);

        // The refund tab now lists 2 rows. The first is order 11, with the same amounts as the
        // dialog.
        tab(s, 3);
        ListView refunds = page(s, SupplerRefundListFragment.class).findViewById(R.id.list_pwx);
        until("refunds", () -> rows(refunds) == 2);
        View r = row(refunds, 0);
        assertEquals("采购订单编号 CG17304192000011", text(r, R.id.tv_purchase_order_code));
        assertEquals("¥ 42  ×2", text(r, R.id.tv_sales_good_price));
        assertEquals("¥ 2.1  ×2", text(r, R.id.tv_yong_jin_return));
        assertEquals("88.2", text(r, R.id.tv_total_num));
    }

    /** 待付款: the unpaid order, the pay checks, and a paid result that marks the row. */
    @Test
    public void unpaidOrderIsPaidAndMarked() {
        IAmASupplierActivity s = openSupplier(PHONE, PASSWORD);
        tab(s, 1);
        ListView lv = page(s, SupplerPurchaseOrderFragment.class).findViewById(R.id.list_pwx);
        until("orders", () -> rows(lv) == 10);
        // Row 8 is the 待付款 order. Its button opens the pay screen with order id 3 as the extra.
        button(row(lv, 8)).performClick();
        WaitPayMoneyActivity pay = follow(s, WaitPayMoneyActivity.class);
        assertEquals("3", pay.getIntent().getStringExtra("id"));
        View root = pay.getWindow().getDecorView();
        until("order", () -> text(root, R.id.tv_goods_name).equals("东北有机大米5kg"));
        assertEquals("¥88", text(root, R.id.tv_goods_price_gui_ge));
        assertEquals("购买数量:2", text(root, R.id.tv_buy_num));
        // 88 × 2 = 176, shown here without decimals.
        assertEquals("需支付: ¥176", text(root, R.id.tv_goods_price_all));

        CheckBox wechat = root.findViewById(R.id.cb_wechat_pay_im), alipay = root.findViewById(R.id.cb_alipay_pay_im);
        wechat.setChecked(false);
        click(root, R.id.btn_finish_pay);
        untilToast("请选择支付方式");
        wechat.setChecked(true);
        click(root, R.id.btn_finish_pay);
        untilToast("微信支付申请中");
        alipay.setChecked(true);
        click(root, R.id.btn_finish_pay);
        untilToast("支付失败");
        PayTask.nextResult = PAID;
        click(root, R.id.btn_finish_pay);
        untilToast("支付成功");
        until("finished", pay::isFinishing);
        // On a paid answer, the pay screen finishes with result code 0 and the row's position, 8,
        // as an extra.
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(0, shadowOf(pay).getResultCode());
        assertEquals(8, result.getIntExtra("position", -1));

        // Feeding that result to the supplier screen by hand marks row 8 as paid, so its button
        // now offers 申请退款.
        shadowOf(s).receiveResult(pay.getIntent(), 0, result);
        assertEquals("申请退款", button(row(lv, 8)).getText().toString());
    }

    /** Sales and refund rows, paging, and the no-data views of an account with none. */
    @Test
    public void salesAndRefundListsPageAndShowNoData() {
        IAmASupplierActivity s = openSupplier(PHONE, PASSWORD);
        tab(s, 2);
        ListView sales = page(s, SupplerSalesListFragment.class).findViewById(R.id.list_pwx);
        until("sales", () -> rows(sales) == 10);
        View r = row(sales, 0);
        assertEquals("采购订单编号 CG17277408000010", text(r, R.id.tv_purchase_order_code));
        assertEquals("销售订单编号 XS17280036000014", text(r, R.id.tv_sales_order_code));
        assertEquals("¥ 129  ×1", text(r, R.id.tv_sales_good_price));
        assertEquals("¥ 19.8  ×1", text(r, R.id.tv_yong_jin_return));
        assertEquals("已完成", text(r, R.id.tv_sales_state));
        // 129 × 1 + 19.8 × 1 = 148.8.
        assertEquals("148.8", text(r, R.id.tv_total_num));
        scrollToEnd(sales);
        // 14 sales in all: page 2 adds 4, and another end scroll toasts that all data is loaded.
        until("page 2", () -> rows(sales) == 14);
        scrollToEnd(sales);
        untilToast("数据加载完了...");

        tab(s, 3);
        ListView refunds = page(s, SupplerRefundListFragment.class).findViewById(R.id.list_pwx);
        until("refunds", () -> rows(refunds) == 1);
        r = row(refunds, 0);
        assertEquals("退款订单编号 TH17250660000001", text(r, R.id.tv_sales_order_code));
        assertEquals("¥ 168  ×3", text(r, R.id.tv_sales_good_price));
        assertEquals("529.2", text(r, R.id.tv_total_num));
        // The sales list already showed the same end-of-data toast, so it is reset first. Now the
        // wait below can pass only on a toast from the refund list's scroll.
        ShadowToast.reset();
        scrollToEnd(refunds);
        untilToast("数据加载完了...");
        assertEquals(1, rows(refunds));

        // The second seeded account has no supplier data, so after tab 3 is selected both the
        // sales and refund pages must show their no-data views.
        IAmASupplierActivity none = openSupplier("13800000002", "234567");
        tab(none, 3);
        View salesPage = page(none, SupplerSalesListFragment.class), refundPage = page(none, SupplerRefundListFragment.class);
        until("no data", () -> salesPage.findViewById(R.id.rl_order_no_data_sales).getVisibility() == View.VISIBLE
                && refundPage.findViewById(R.id.rl_order_no_data_return).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- helpers

    private static IAmASupplierActivity openSupplier(String phone, String password) {
        // Logs in, clicks the mine tab and then the supplier row, and follows the supplier screen
        // that this starts.
        MainActivity main = login(phone, password);
        View root = main.getWindow().getDecorView();
        click(root, R.id.tv_tab_mine);
        click(root, R.id.tv_supplier);
        return follow(main, IAmASupplierActivity.class);
    }

    /**
     * The tab strip's first child holds one view per tab, so child i is tab i.
     */
    private static ViewGroup tabs(IAmASupplierActivity s) {
        return (ViewGroup) ((ViewGroup) s.findViewById(R.id.slidingTab)).getChildAt(0);
    }

    /**
     * Clicks tab i, runs the looper so the page change takes effect, and checks that the pager now
     * shows page i.
     */
    private static void tab(IAmASupplierActivity s, int i) {
        assertTrue(tabs(s).getChildAt(i).performClick());
        idle();
        assertEquals(i, ((ViewPager) s.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Finds the page by fragment class among the fragments the manager holds. A page not created
     * yet fails the test.
     */
    private static View page(IAmASupplierActivity s, Class<?> type) {
        for (Fragment f : s.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The adapter's count includes header and footer views, so both are subtracted to leave data
     * rows only.
     */
    private static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The shown view of row i, scrolled to the top. */
    private static View row(ListView lv, int i) {
        // Selecting the row scrolls it to the top. After idle, its view is the child at its
        // adapter position minus the first visible position, with the header offset applied to
        // both.
        lv.setSelection(i + lv.getHeaderViewsCount());
        idle();
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling does. */
    private static void scrollToEnd(ListView lv) {
        // Selecting alone never reports a scroll state, so the list's own listener is handed an
        // idle state, which ends the scroll as a fling would. The cast requires the ListView
        // itself to implement OnScrollListener.
        lv.setSelection(lv.getCount() - 1);
        idle();
        ((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void pullDown(ListView lv) {
        lv.setSelection(0);
        idle();
        // Each pair in steps is an action and its y: a press at 20, moves to 60 and 600, and a
        // release at 600. All touches share x 50 and one time stamp, giving a 580-pixel drag down
        // from the top of the list.
        long t = SystemClock.uptimeMillis();
        int[] steps = {MotionEvent.ACTION_DOWN, 20, MotionEvent.ACTION_MOVE, 60, MotionEvent.ACTION_MOVE, 600, MotionEvent.ACTION_UP, 600};
        for (int k = 0; k < steps.length; k += 2) lv.dispatchTouchEvent(MotionEvent.obtain(t, t, steps[k], 50, steps[k + 1], 0));
    }

    private static void search(View page, String keyword) {
        // Sets the keyword in the search view's etInput field and fires the IME search action, the
        // path the keyboard's search key takes.
        EditText input = ((MySearchView) page.findViewById(R.id.search_commodity_layout1)).etInput;
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static android.widget.TextView button(View row) {
        // Each order row has a theme button and a gray button. Whichever is visible carries the
        // row's action text.
        View theme = row.findViewById(R.id.btn_theme_color);
        return (android.widget.TextView) (theme.getVisibility() == View.VISIBLE ? theme : row.findViewById(R.id.btn_gray_color));
    }

    /**
     * Expects every child of the group to be a TextView; any other child fails the cast.
     */
    private static List<String> labels(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(((android.widget.TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    /**
     * The order most recently appended to the server's state, which is the one the latest purchase
     * created. Throws when no order exists.
     */
    private static ShopState.Order lastOrder() {
        List<ShopState.Order> all = ShopServer.state().orders;
        return all.get(all.size() - 1);
    }
}

/*
 * Tests the list adapters and small utilities directly, without going through any screen. A bare
 * Robolectric activity serves as the context for the adapter rows and collects the intents their
 * clicks start, which tap then checks. Row data are maps that row builds from alternating keys and
 * values. Times the code formats in local time are compared with local, so the checks hold in any
 * time zone. The last tests cover MD5 hashing, time formatting, the code countdown and the
 * preference store.
 */
package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tech.zhigaowushang.activites.GzwDepositDetailsActivity;
import com.tech.zhigaowushang.activites.IncomeRecordDetailsActivity;
import com.tech.zhigaowushang.activites.IncomeZhanzhuanDetailsActivity;
import com.tech.zhigaowushang.activites.RuntBuildingActivity;
import com.tech.zhigaowushang.adapter.GzwIncomeDepositAdapter;
import com.tech.zhigaowushang.adapter.GzwIncomeRecordAdapter;
import com.tech.zhigaowushang.adapter.GzwNewsAdapter;
import com.tech.zhigaowushang.adapter.recycler.BaseRecyclerAdapter;
import com.tech.zhigaowushang.adapter.recycler.RecyclerViewHolder;
import com.tech.zhigaowushang.utils.GzwTimeCountUtil;
import com.tech.zhigaowushang.utils.JSLPrefUtils;
import com.tech.zhigaowushang.utils.JSLTimeUtils;
import com.tech.zhigaowushang.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The list adapters no screen fills yet, and the small utilities, through their own code. */
public class PartsTest extends ShopTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and an empty
     * list of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Parent container passed to the adapters' getView.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Even indexes are keys and odd indexes are values, so row("money", "12.5") maps money to
     * 12.5. An odd number of arguments throws ArrayIndexOutOfBoundsException, and a non-String key
     * throws ClassCastException.
     */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /**
     * Formats in the JVM's default zone to whole seconds, matching the adapters' local-time
     * output.
     */
    private static String local(Instant instant) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(instant);
    }

    /** Taps the view with this id in the row and checks the screen it opens. */
    private void tap(View row, int id, Class<?> screen, String recordId, String title) {
        click(row, id);
        // The intent the click started from the shared activity.
        Intent next = started(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Every detail screen receives the record id under the extra bankAccountId.
        assertEquals(recordId, next.getStringExtra("bankAccountId"));
        assertEquals(title, next.getStringExtra("title"));
    }

    @Test
    public void depositRowsShowMoneyAndTimeAndOpenTheirDetailsAlsoWhenRecycled() {
        // The money value may be a string or a number: 12.5 shows as +12.5元 and the Integer 300 as
        // +300元.
        BaseAdapter adapter = new GzwIncomeDepositAdapter(activity, Arrays.asList(
                row("money", "12.5", "time", "2017-06-01 10:00", "id", "31"),
                row("money", 300, "time", "2017-06-02 11:30", "id", "32")));
        View first = adapter.getView(0, null, parent);
        assertEquals("+12.5元", text(first, R.id.income_deposit_money));
        assertEquals("2017-06-01 10:00", text(first, R.id.income_deposit_time));
        tap(first, R.id.income_deposit_all, GzwDepositDetailsActivity.class, "31", "提现详情");

        // Passing the first row as convertView returns that same view bound to row 1, and its
        // click now opens record 32 instead of 31.
        View recycled = adapter.getView(1, first, parent);
        assertSame(first, recycled);
        assertEquals("+300元", text(recycled, R.id.income_deposit_money));
        assertEquals("2017-06-02 11:30", text(recycled, R.id.income_deposit_time));
        tap(recycled, R.id.income_deposit_all, GzwDepositDetailsActivity.class, "32", "提现详情");
    }

    @Test
    public void incomeRowsShowTheRecordAndOpenTheDetailsOfTheirKind() {
        List<Map<String, Object>> rows = Arrays.asList(
                row("itemPortrait", "", "order_id", "展赚", "itemName", "null", "money", "8.5", "busi_type", "4",
                        "createTime", "1500000000", "orderId", "77", "record_id", "r1", "inOutType", "收入"),
                row("itemPortrait", "http://shop.example/none.png", "order_id", "2017001", "itemName", "Tea",
                        "money", "12", "busi_type", "3", "createTime", "1500003600", "record_id", "501",
                        "inOutType", "提现"),
                row("itemPortrait", "", "order_id", "2017002", "itemName", "Rice", "money", "3", "busi_type", "1",
                        "createTime", "not a time", "record_id", "502", "inOutType", "收入"));
        BaseAdapter adapter = new GzwIncomeRecordAdapter(activity, rows);
        View[] views = new View[3];
        for (int i = 0; i < 3; i++) {
            // Each row starts with the default cover image, including the row that has an image
            // url.
            views[i] = adapter.getView(i, null, parent);
            ImageView image = views[i].findViewById(R.id.income_record_img);
            assertEquals(R.drawable.defaultcovers, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // For busi_type 4 the order id is left empty and the name comes from order_id, so 展赚 is
        // shown even though itemName holds the string null.
        assertEquals("", text(views[0], R.id.order_id));
        assertEquals("展赚", text(views[0], R.id.income_record_name));
        assertEquals("￥8.5", text(views[0], R.id.income_record_money));
        assertEquals("收入", text(views[0], R.id.income_record_status));
        // createTime is read as epoch seconds and shown in local time.
        assertEquals(local(Instant.ofEpochSecond(1500000000)), text(views[0], R.id.income_record_time));
        assertEquals("2017001", text(views[1], R.id.order_id));
        assertEquals("Tea", text(views[1], R.id.income_record_name));
        // Busi_type 3 shows 退款 as its status, whatever inOutType holds.
        assertEquals("退款", text(views[1], R.id.income_record_status));
        assertEquals(local(Instant.ofEpochSecond(1500003600)), text(views[1], R.id.income_record_time));
        assertEquals("收入", text(views[2], R.id.income_record_status));
        // An unparsable createTime leaves the time empty instead of failing the row.
        assertEquals("", text(views[2], R.id.income_record_time));

        // busi_type picks the detail screen: 4 opens IncomeZhanzhuanDetailsActivity with orderId
        // 77 rather than record_id r1, 3 opens the deposit details with record_id 501, and any
        // other value opens the income record details with record_id 502.
        tap(views[0], R.id.income_details_all, IncomeZhanzhuanDetailsActivity.class, "77", "收入详情");
        tap(views[1], R.id.income_details_all, GzwDepositDetailsActivity.class, "501", "提现详情");
        tap(views[2], R.id.income_details_all, IncomeRecordDetailsActivity.class, "502", "收入详情");
    }

    @Test
    public void newsRowsShowTheirTextAndOpenTheMessageScreen() {
        BaseAdapter adapter = new GzwNewsAdapter(activity, Arrays.asList(row("text", "one"), row("text", "two")));
        // The view built for row 0 is reused for row 1 and must show row 1's text.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("two", text(row, R.id.news_tv));
        click(row, R.id.news_layout);
        Intent next = started(activity);
        assertEquals(RuntBuildingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("消息详情", next.getStringExtra("title"));
    }

    @Test
    public void recyclerAdapterCountsHeaderAndFooterAndBindsRealPositions() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> bound = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(list, Arrays.asList("a", "b"),
                R.layout.gzw_news_item) {
            @Override
            public void bindConvert(RecyclerViewHolder holder, int position, String bean, boolean isscrolling) {
                holder.setText(R.id.news_tv, position + bean);
            }
        };
        adapter.setonItemViewClickListener((holder, position) -> bound.add(position + ""));
        // Without a header or footer, the count equals the data size and position 1 binds data
        // index 1, giving 1b.
        assertEquals(2, adapter.getItemCount());
        RecyclerViewHolder item = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(item, 1);
        assertEquals("1b", text(item.itemView, R.id.news_tv));

        View header = new View(activity);
        View footer = new View(activity);
        // The header and the footer each add one to the count: 2 data rows become 3, then 4.
        adapter.setHeaderView(header);
        assertEquals(3, adapter.getItemCount());
        adapter.setFooterView(footer);
        assertEquals(4, adapter.getItemCount());
        // Position 0's view type yields a holder that wraps the header view itself, and position
        // 3, the last, wraps the footer.
        assertSame(header, adapter.createViewHolder(list, adapter.getItemViewType(0)).itemView);
        assertSame(footer, adapter.createViewHolder(list, adapter.getItemViewType(3)).itemView);
        // With the header in place, adapter position 1 binds data index 0, so bindConvert receives
        // 0 and a and shows 0a.
        for (int position = 0; position < 4; position++) {
            RecyclerViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            if (position == 1) {
                assertEquals("0a", text(holder.itemView, R.id.news_tv));
            }
        }
        // No click happens here, yet the listener records the real data position of every data row
        // bound: 1 from the bind before the header, then 0 and 1. Header and footer binds add
        // nothing.
        assertEquals(Arrays.asList("1", "0", "1"), bound);
    }

    @Test
    public void md5AndTimeFormatting() throws Exception {
        // These are the well-known MD5 digests of abc and of empty input, in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.encode("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.encode(""));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "file4".getBytes());
        // The File overload hashes the file's contents.
        assertEquals("025ad219ece1125a8f5a0e74e32676cb", MD5Utils.encode(file));
        // getTime takes epoch milliseconds and formats them in local time to whole seconds, so the
        // 123 ms are dropped.
        assertEquals(local(Instant.ofEpochMilli(1500000000123L)), JSLTimeUtils.getTime(1500000000123L));
    }

    @Test
    public void codeButtonCountsDownThenOffersANewCode() {
        Button button = new Button(activity);
        // Sets up a 3000 ms countdown with 1000 ms ticks; idling the main looper runs the first
        // tick at once.
        new GzwTimeCountUtil(activity, 3000, 1000, button).start();
        shadowOf(Looper.getMainLooper()).idle();
        // While counting, the button shows the seconds left and refuses clicks.
        assertEquals("还剩3秒", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("还剩2秒", button.getText().toString());
        // Once the remaining time has passed, the finish text replaces the count and the button
        // takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重获验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void preferencesRoundTrip() {
        // A key never written returns the default it is given.
        assertTrue(JSLPrefUtils.getBoolean(activity, "flag", true));
        JSLPrefUtils.putBoolean(activity, "flag", false);
        JSLPrefUtils.putString(activity, "name", "shop");
        JSLPrefUtils.putInt(activity, "count", 7);
        assertFalse(JSLPrefUtils.getBoolean(activity, "flag", true));
        assertEquals("shop", JSLPrefUtils.getString(activity, "name", ""));
        assertEquals(7, JSLPrefUtils.getInt(activity, "count", 0));
        // readToken gives an empty string before any token is stored.
        assertEquals("", JSLPrefUtils.readToken(activity));
        // Each write is read back by its matching reader and must return the same value.
        JSLPrefUtils.writePhone("13800000001", activity);
        JSLPrefUtils.writePassword("123456", activity);
        JSLPrefUtils.writeToken("t1", activity);
        JSLPrefUtils.writeCacheData("home", "{}", activity);
        JSLPrefUtils.writeDownloadUrl("http://update.example/a.apk", activity);
        JSLPrefUtils.writeArea_id("3", activity);
        JSLPrefUtils.writeCity_id("2", activity);
        JSLPrefUtils.writeProvince_id("1", activity);
        JSLPrefUtils.writeArea_name("Area", activity);
        assertEquals(Arrays.asList("13800000001", "123456", "t1", "{}", "http://update.example/a.apk", "3", "2",
                        "1", "Area"),
                Arrays.asList(JSLPrefUtils.readPhone(activity), JSLPrefUtils.readPassword(activity),
                        JSLPrefUtils.readToken(activity), JSLPrefUtils.readCacheData("home", activity),
                        JSLPrefUtils.readDownloadUrl(activity), JSLPrefUtils.readArea_id(activity),
                        JSLPrefUtils.readCity_id(activity), JSLPrefUtils.readProvince_id(activity),
                        JSLPrefUtils.readArea_name(activity)));
    }
}

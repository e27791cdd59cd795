/*
 * The replacement of the shop's backend for tests and the start example: its data and rules.
 * The state lives in memory, seeded from seed.json beside this file; every reply is computed from
 * it and from the request, in the JSON shape the app's caller parses.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ShopState {

    public static class Shop {
        public String shop_nickname = "", inform = "", shop_service_phone = "", headimg = "";
        public String qrcode_url = "", shop_qrcode_url = "", shop_url = "", kefu_url;
    }

    public static class Account {
        public int id;
        public String phone, password, bank_password = "", dealpassword = "0", referee = "", token;
        public String shop_mark = "", bank_type = "1", seller_status, level = "0", level_money = "0", points = "0", expire = "";
        public long regtime;
        public Shop shop = new Shop();
    }

    public static class HomeGoods {
        public int id;
        public String itemName, itemPrice, itemSaleNum, itemPortrait, itemUrl;
    }

    public static class Std2 {
        public String itemStdType2, name;
        public int store;
    }

    public static class Std {
        public int id;
        public String stdType, stdName, stdPrice;
        public int stdStore;
        public List<Std2> item_std2 = new ArrayList<>();
    }

    public static class Goods {
        public int id, sreturn_period;
        public Integer itemStore; // null: the stock is not known, and the field is left out
        public String itemName, itemPrice, back_commisson, sreturn_brokerage, item_desc;
        public List<String> itemPortrait = new ArrayList<>();
        public List<Std> standardList = new ArrayList<>();
    }

    public static class Order {
        public int id, item_id, item_std_id, num, sreturn_period;
        public String phone, order_number, item_name, item_image, std_name = "", item_std2 = "", price, amount, status;
        public String recom_brokerage, sreturn_brokerage;
        public long create_time, pay_time;
    }

    public static class Sale {
        public int id, procure_id, num;
        public String ordersn, price, brokerage, status, statu;
        public long order_time, update_time;
    }

    public static class Refund {
        public int id, procure_id, num;
        public String sale_number, price, brokerage, total, status, statu;
        public long sale_time;
    }

    public static class Commission {
        public int id;
        public String phone, shop_phone, remarks, money;
        public long create_time;
    }

    public static class App {
        public int version_code;
        public String version_name, apk_url;
    }

    public App app;
    public List<Account> accounts;
    public List<HomeGoods> home_goods;
    public List<String> ads, lunbo;
    public List<Goods> supply_goods;
    public List<Order> orders;
    public List<Sale> sales;
    public List<Refund> refunds;
    public List<Commission> commissions;

    private transient Map<String, String> smsCodes = new HashMap<>();
    private transient Map<String, Integer> lastOpened = new HashMap<>();
    private transient Set<String> seedImages = new HashSet<>();
    private transient Random random = new Random();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Interfaces that answer without a login token; every other known one needs it. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("shop/login", "shop/login_first",
            "shop/sendsms", "shop/register", "shop/findpasswd", "income/findbankpasswd", "user/isnew",
            "xmly/lunbo", "xmly/advertising", "xmly/index"));
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("shop/getshopinfo",
            "shop/updateshopinfo", "user/getuserinfo", "user/apply_seller", "myincome/myincomepage",
            "supply/getshopcode", "supply/subordinate", "supply/commisson_list", "supply/test_page",
            "supply/purchase", "supply/pay_api", "supply/unpayment", "supply/purchase_order",
            "supply/procure_sreturn", "supply/procure_sale_list", "supply/procure_sreturn_list"));
    private static final Map<String, String> TITLES = new HashMap<>();
    static {
        String[] t = {"shoppublic/ownzone", "我的店铺", "index/search", "搜索", "login/shareregister", "注册",
                "agreement/agreement", "用户协议", "order/index", "我的订单", "address/index", "收货地址",
                "goods/detail", "商品详情"};
        for (int i = 0; i < t.length; i += 2) TITLES.put(t[i], t[i + 1]);
    }

    public static ShopState load(String file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            JsonElement tree = JsonParser.parseReader(in);
            ShopState s = GSON.fromJson(tree, ShopState.class);
            s.collectImages(tree);
            for (Account a : s.accounts) defaults(a);
            return s;
        }
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) collectImages(c.getValue());
        else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) collectImages(c);
        else if (e.isJsonPrimitive() && e.getAsString().matches("(?i).*\\.(png|jpe?g|gif)")) seedImages.add(path(e.getAsString()));
    }

    // ---------------------------------------------------------------- for tests

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Account account(String phone) {
        for (Account a : accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    public synchronized Account accountByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts) if (token.equals(a.token)) return a;
        return null;
    }

    public synchronized Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    // ---------------------------------------------------------------- the interfaces

    /** The reply of AppInterface/module/action or app/user/action (key "module/action" in lower case); null when unknown. */
    public synchronized Object api(String key, Map<String, String> p) {
        if (!PUBLIC.contains(key) && !PRIVATE.contains(key)) return null;
        Account me = accountByToken(p.get("token"));
        if (PRIVATE.contains(key) && me == null) return r(-9, "登录已过期,请重新登录", null);
        String phone = p.containsKey("data[shop_phone]") ? p.get("data[shop_phone]") : p.get("shop_phone");
        Account who = phone == null ? null : account(phone);
        boolean codeOk = phone != null && p.get("code") != null && p.get("code").equals(smsCodes.get(phone));
        switch (key) {
            case "shop/login":
                if (who == null) return fail("账户不存在");
                if (!who.password.equals(p.get("data[shop_pass]"))) return fail("密码错误");
                if (who.token == null || who.token.isEmpty()) who.token = UUID.randomUUID().toString().replace("-", "");
                return r(1, "登录成功", m("token", who.token, "id", who.id, "shop_phone", who.phone));
            case "shop/login_first":
                return who != null ? r(1, "账户已存在", null) : fail("账户不存在");
            case "shop/sendsms":
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[shopserver] SMS code for " + phone + ": " + code);
                return r(1, "验证码已发送", null);
            case "shop/register":
                if (who != null) return fail("该手机号已注册");
                if (!codeOk) return fail("验证码错误");
                if (!"1".equals(p.get("submit3"))) return r(1, "验证码正确", null);
                String referee = p.get("shop_referee") == null ? "" : p.get("shop_referee");
                if (!referee.isEmpty() && account(referee) == null) return fail("邀请人不存在");
                if (p.get("shop_pass") == null || p.get("shop_pass").length() < 6) return fail("密码最少为六位");
                register(phone, p.get("shop_pass"), referee, p.get("shop_mark"));
                smsCodes.remove(phone);
                return r(1, "注册成功", null);
            case "shop/findpasswd":
                if (who == null) return fail("该账户不存在");
                if (!codeOk) return fail("验证码错误");
                if (!"1".equals(p.get("submit2"))) return r(1, "验证码正确", null);
                if (p.get("shop_pass") == null || p.get("shop_pass").length() < 6) return fail("密码最少为六位");
                who.password = p.get("shop_pass");
                smsCodes.remove(phone);
                return r(1, "密码修改成功", null);
            case "income/findbankpasswd":
                if (who == null) return fail("该账户不存在");
                if (!codeOk) return fail("验证码错误");
                if ("1".equals(p.get("submit"))) return r(1, "验证码正确", null);
                if (p.get("shop_pass") == null || p.get("shop_pass").isEmpty()) return fail("请输入提现密码");
                who.bank_password = p.get("shop_pass");
                smsCodes.remove(phone);
                return r(1, "提现密码设置成功", null);
            case "user/isnew":
                if (app.version_code > toInt(p.get("ver"), 0))
                    return r(1, "发现新版本" + app.version_name, Collections.singletonList(app.apk_url));
                return fail("已是最新版本");
            case "xmly/lunbo":
                return ok(images(lunbo));
            case "xmly/advertising":
                return ok(images(ads));
            case "xmly/index":
                return ok(m("itemList", page(home_goods, p.get("p"), 20), "total", home_goods.size(), "p", toInt(p.get("p"), 1)));
            case "shop/getshopinfo":
                return ok(shopInfo(me));
            case "shop/updateshopinfo":
                if (p.containsKey("data[shop_nickname]")) me.shop.shop_nickname = p.get("data[shop_nickname]");
                if (p.containsKey("data[inform]")) me.shop.inform = p.get("data[inform]");
                if (p.containsKey("data[shop_service_phone]")) me.shop.shop_service_phone = p.get("data[shop_service_phone]");
                return r(1, "修改成功", shopInfo(me));
            case "user/getuserinfo":
                return ok(m("userid", me.id, "phone", me.phone, "addtime", me.regtime, "dealpassword", me.dealpassword,
                        "level", me.level, "level_money", me.level_money, "points", me.points, "expire", me.expire));
            case "user/apply_seller":
                return ok(me.seller_status == null ? null : m("status", me.seller_status));
            case "myincome/myincomepage":
                return ok(m("bank_type", me.bank_type));
            case "supply/getshopcode":
                return ShopServer.qrPng(inviteUrl(me));
            case "supply/subordinate":
                return ok(subordinates(me, p));
            case "supply/commisson_list":
                return ok(commissions(me, p));
            case "supply/test_page":
                return ok(goodsPage(p));
            case "supply/purchase":
                Goods g = goods(p.get("itemId"));
                if (g == null) return fail("商品不存在");
                return ok(m("itemInfo", m("id", g.id, "itemName", g.itemName, "itemPortrait", g.itemPortrait, "itemPrice", g.itemPrice,
                        "itemStore", g.itemStore, "item_desc", g.item_desc, "standardList", g.standardList)));
            case "supply/pay_api":
                return payApi(me, p);
            case "supply/unpayment":
                Order o = empty(p.get("procure_id")) ? lastUnpaid(me) : ownOrder(me, p.get("procure_id"));
                if (o == null) return fail("订单不存在");
                lastOpened.put(me.phone, o.id);
                return ok(m("procureData", m("id", o.id, "order_number", o.order_number, "item_name", o.item_name,
                        "item_std_id", o.item_std_id, "item_std2", o.item_std2, "item_image", o.item_image, "thumb", o.item_image,
                        "price", o.price, "num", o.num, "amount", o.amount, "std_name", o.std_name, "status", o.status)));
            case "supply/purchase_order":
                return ok(purchaseOrders(me, p));
            case "supply/procure_sreturn":
                return procureReturn(me, p);
            case "supply/procure_sale_list":
                return ok(saleList(me, p));
            default: // supply/procure_sreturn_list
                return ok(refundList(me, p));
        }
    }

    private void register(String phone, String pass, String referee, String mark) {
        Account a = new Account();
        for (Account x : accounts) a.id = Math.max(a.id, x.id + 1);
        a.phone = phone;
        a.password = pass;
        a.referee = referee;
        a.shop_mark = mark == null ? "" : mark;
        a.regtime = now();
        accounts.add(defaults(a));
    }

    /** Fills the shop's picture and QR code addresses the seed or the registration left out. */
    private static Account defaults(Account a) {
        String base = "http://www.shop.example/weshop/";
        if (a.shop.headimg.isEmpty()) a.shop.headimg = "weshop/data/headimg/" + a.phone + ".jpg";
        if (a.shop.qrcode_url.isEmpty()) a.shop.qrcode_url = base + "data/qrcode/" + a.id + ".png";
        if (a.shop.shop_qrcode_url.isEmpty()) a.shop.shop_qrcode_url = base + "data/qrcode/shop" + a.id + ".png";
        if (a.shop.shop_url.isEmpty()) a.shop.shop_url = base + "index.php?s=/ShopPublic/ownZone/shopId/" + a.id;
        return a;
    }

    private Map<String, Object> shopInfo(Account a) {
        Shop s = a.shop;
        String h = s.headimg;
        int k = h.lastIndexOf('/') + 1, d = h.lastIndexOf('.');
        if (d < k) d = h.length();
        return m("id", a.id, "shop_phone", a.phone, "shop_name", s.shop_nickname, "shop_nickname", s.shop_nickname,
                "inform", s.inform, "shop_service_phone", s.shop_service_phone, "headimg", h,
                "portrait_img", m("url", h.substring(0, k), "filename", h.substring(k, d), "ext", h.substring(d)),
                "qrcode_url", s.qrcode_url, "shop_qrcode_url", s.shop_qrcode_url, "shop_url", s.shop_url, "kefu_url", s.kefu_url);
    }

    static String inviteUrl(Account a) {
        return "http://www.shop.example/weshop/index.php?s=/Xmly/Login/shareRegister/shopId/" + a.id;
    }

    private Map<String, Object> subordinates(Account me, Map<String, String> p) {
        List<Account> mine = new ArrayList<>();
        String kw = p.get("keyword") == null ? "" : p.get("keyword").trim();
        for (Account a : accounts) if (me.phone.equals(a.referee) && a.phone.contains(kw)) mine.add(a);
        mine.sort(Comparator.comparingLong((Account a) -> a.regtime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Account a : page(mine, p.get("num"), 10)) {
            int count = 0;
            for (Account b : accounts) if (a.phone.equals(b.referee)) count++;
            rows.add(m("shop_phone", a.phone, "create_date", date("yyyy-MM-dd", a.regtime), "count", count,
                    "images", "/data/headimg/" + a.phone + ".jpg"));
        }
        return m("shopList", rows, "total", mine.size());
    }

    private Map<String, Object> commissions(Account me, Map<String, String> p) {
        List<Commission> mine = new ArrayList<>();
        for (Commission c : commissions) if (me.phone.equals(c.phone)) mine.add(c);
        mine.sort(Comparator.comparingLong((Commission c) -> c.create_time).reversed());
        List<Object> rows = new ArrayList<>();
        for (Commission c : page(mine, p.get("num"), 10))
            rows.add(m("create_time", date("yyyy-MM-dd HH:mm", c.create_time), "shop_phone", c.shop_phone, "remarks", c.remarks, "money", c.money));
        return m("shopList", rows, "total", mine.size());
    }

    private Map<String, Object> goodsPage(Map<String, String> p) {
        List<Goods> found = new ArrayList<>();
        String kw = p.get("keyword") == null ? "" : p.get("keyword").trim();
        for (Goods g : supply_goods) if (g.itemName.contains(kw)) found.add(g);
        List<Object> rows = new ArrayList<>();
        for (Goods g : page(found, p.get("num"), 10))
            rows.add(m("simpleItemInfo", m("id", g.id, "itemName", g.itemName, "itemPortrait", g.itemPortrait.isEmpty() ? "" : g.itemPortrait.get(0),
                    "itemPrice", g.standardList.isEmpty() ? g.itemPrice : g.standardList.get(0).stdPrice,
                    "back_commisson", g.back_commisson, "item_desc", g.item_desc)));
        return m("itemList", rows, "total", found.size());
    }

    private Object payApi(Account me, Map<String, String> p) {
        Order o;
        if (!empty(p.get("itemId"))) {
            Goods g = goods(p.get("itemId"));
            if (g == null) return r(0, "商品不存在", "{}");
            int num = toInt(p.get("num"), 0);
            if (num <= 0) return r(0, "请选择购买数量", "{}");
            Std s = null;
            Std2 s2 = null;
            for (Std x : g.standardList) if (String.valueOf(x.id).equals(p.get("item_std_id"))) s = x;
            if (s == null && !g.standardList.isEmpty()) return r(0, "请选择商品属性", "{}");
            if (s != null) for (Std2 x : s.item_std2) if (x.name.equals(p.get("item_std2"))) s2 = x;
            if (s != null && s2 == null && !s.item_std2.isEmpty()) return r(0, "请选择商品属性", "{}");
            int stock = s2 != null ? s2.store : s != null ? s.stdStore : g.itemStore;
            if (num > stock) return r(0, "库存不足", "{}");
            if (s2 != null) s2.store -= num;
            if (s != null) s.stdStore -= num;
            else g.itemStore -= num;
            o = new Order();
            for (Order x : orders) o.id = Math.max(o.id, x.id + 1);
            o.phone = me.phone;
            o.create_time = now();
            o.order_number = "CG" + o.create_time + String.format("%04d", o.id);
            o.item_id = g.id;
            o.item_name = g.itemName;
            o.item_image = g.itemPortrait.isEmpty() ? "" : g.itemPortrait.get(0);
            o.item_std_id = s == null ? 0 : s.id;
            o.std_name = s == null ? "" : s.stdName;
            o.item_std2 = s2 == null ? "" : s2.name;
            o.price = s == null ? g.itemPrice : s.stdPrice;
            o.num = num;
            o.amount = plain(new BigDecimal(o.price).multiply(new BigDecimal(num)));
            o.status = "2";
            o.sreturn_period = g.sreturn_period;
            o.recom_brokerage = g.back_commisson;
            o.sreturn_brokerage = g.sreturn_brokerage;
            orders.add(o);
        } else {
            Integer id = lastOpened.get(me.phone);
            o = id == null ? null : order(id);
            if (o == null || !"2".equals(o.status)) return r(0, "没有待支付的订单", "{}");
        }
        String pay = "out_trade_no=" + o.order_number + "&total_amount=" + o.amount + "&subject=" + o.item_name;
        return r(1, "下单成功", GSON.toJson(m("data", pay, "procure_id", o.id)));
    }

    private Order ownOrder(Account me, String id) {
        Order o = order(toInt(id, -1));
        return o != null && me.phone.equals(o.phone) ? o : null;
    }

    private Order lastUnpaid(Account me) {
        Order last = null;
        for (Order o : orders) if (me.phone.equals(o.phone) && "2".equals(o.status)) last = o;
        return last;
    }

    private int sold(Order o) {
        int n = 0;
        for (Sale s : sales) if (s.procure_id == o.id) n += s.num;
        return n;
    }

    private List<Order> ordersOf(Account me) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) if (me.phone.equals(o.phone)) mine.add(o);
        mine.sort(Comparator.comparingLong((Order o) -> o.create_time).thenComparingInt(o -> o.id).reversed());
        return mine;
    }

    private Map<String, Object> purchaseOrders(Account me, Map<String, String> p) {
        List<Order> found = new ArrayList<>();
        String kw = p.get("keyword") == null ? "" : p.get("keyword").trim();
        for (Order o : ordersOf(me)) if (o.item_name.contains(kw) || o.order_number.contains(kw)) found.add(o);
        List<Object> rows = new ArrayList<>();
        for (Order o : page(found, p.get("num"), 10))
            rows.add(m("id", o.id, "order_number", o.order_number, "item_id", o.item_id, "item_name", o.item_name,
                    "item_image", o.item_image, "item_std_id", o.item_std_id, "std_name", o.std_name, "item_std2", o.item_std2,
                    "price", o.price, "num", o.num, "amount", o.amount, "status", o.status, "create_time", o.create_time,
                    "pay_time", o.pay_time == 0 ? "" : o.pay_time, "sreturn_period", o.sreturn_period, "recom_brokerage", o.recom_brokerage,
                    "sreturn_brokerage", o.sreturn_brokerage, "sale_num", sold(o)));
        return m("data", rows, "total", found.size());
    }

    private Object procureReturn(Account me, Map<String, String> p) {
        Order o = ownOrder(me, p.get("id"));
        if (o == null) return fail("订单不存在");
        if (!Arrays.asList("1", "3", "5").contains(o.status)) return fail("该订单不能退货");
        if ((now() - o.pay_time) / 86400 < o.sreturn_period) return fail("推广周期未结束,不能退货");
        int unsold = o.num - sold(o);
        if (unsold <= 0 || toInt(p.get("num"), 0) != unsold) return fail("退货数量有误");
        BigDecimal price = new BigDecimal(o.price), rate = new BigDecimal(o.sreturn_brokerage);
        Refund f = new Refund();
        for (Refund x : refunds) f.id = Math.max(f.id, x.id + 1);
        f.procure_id = o.id;
        f.sale_time = now();
        f.sale_number = "TH" + f.sale_time + String.format("%04d", f.id);
        f.num = unsold;
        f.price = o.price;
        f.brokerage = plain(price.multiply(rate).setScale(1, java.math.RoundingMode.HALF_UP));
        f.total = plain(price.multiply(rate.add(BigDecimal.ONE)).setScale(1, java.math.RoundingMode.HALF_UP).multiply(new BigDecimal(unsold)));
        f.status = "8";
        f.statu = "已退款";
        refunds.add(f);
        o.status = "8";
        return r(1, "退货成功", null);
    }

    private Map<String, Object> saleList(Account me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        List<Sale> mine = new ArrayList<>();
        for (Sale s : sales) if (me.phone.equals(order(s.procure_id).phone)) mine.add(s);
        mine.sort(Comparator.comparingLong((Sale s) -> s.order_time).reversed());
        for (Sale s : page(mine, p.get("num"), 10)) {
            Order o = order(s.procure_id);
            BigDecimal total = new BigDecimal(s.price).add(new BigDecimal(s.brokerage)).multiply(new BigDecimal(s.num));
            rows.add(m("procure_number", o.order_number, "procure_time", date("yyyy-MM-dd HH:mm:ss", o.create_time),
                    "ordersn", s.ordersn, "order_time", date("yyyy-MM-dd HH:mm:ss", s.order_time), "price", s.price, "num", s.num,
                    "sreturn_brokerage", o.sreturn_brokerage, "update_time", date("yyyy-MM-dd HH:mm:ss", s.update_time),
                    "status", s.status, "statu", s.statu, "brokerage", s.brokerage, "total", plain(total)));
        }
        return m("list", rows, "total", mine.size());
    }

    private Map<String, Object> refundList(Account me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        List<Refund> mine = new ArrayList<>();
        for (Refund f : refunds) if (me.phone.equals(order(f.procure_id).phone)) mine.add(f);
        mine.sort(Comparator.comparingLong((Refund f) -> f.sale_time).reversed());
        for (Refund f : page(mine, p.get("num"), 10)) {
            Order o = order(f.procure_id);
            rows.add(m("procure_number", o.order_number, "procure_time", date("yyyy-MM-dd HH:mm:ss", o.create_time),
                    "sale_number", f.sale_number, "sale_time", date("yyyy-MM-dd HH:mm:ss", f.sale_time), "price", f.price,
                    "num", f.num, "sreturn_brokerage", o.sreturn_brokerage, "status", f.status, "statu", f.statu,
                    "brokerage", f.brokerage, "total", f.total));
        }
        return m("list", rows, "total", mine.size());
    }

    private Goods goods(String id) {
        for (Goods g : supply_goods) if (String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    private static List<Object> images(List<String> paths) {
        List<Object> rows = new ArrayList<>();
        for (String s : paths) rows.add(m("img", s));
        return rows;
    }

    // ---------------------------------------------------------------- files and web pages

    /** The bytes of an image or apk file the state names (QR codes for the shops' qrcode urls); null when none. */
    public synchronized byte[] file(String path) {
        if (path.equals(path(app.apk_url))) return ShopServer.apk();
        for (Account a : accounts) {
            if (path.equals(path(a.shop.qrcode_url)) || path.equals(path(a.shop.shop_qrcode_url))) return ShopServer.qrPng(a.shop.shop_url);
            if (path.equals("/weshop/data/headimg/" + a.phone + ".jpg") || path.equals(path(a.shop.headimg))) return ShopServer.placeholder(path);
        }
        return seedImages.contains(path) ? ShopServer.placeholder(path) : null;
    }

    /** A small HTML page for the screens the app only shows in a WebView; route is "controller/action". */
    public synchronized String page(String route, Map<String, String> p) {
        String title = TITLES.containsKey(route.toLowerCase()) ? TITLES.get(route.toLowerCase()) : route;
        StringBuilder b = new StringBuilder();
        Account me = accountByToken(p.get("token"));
        if (me != null) b.append("<p>用户: ").append(me.phone).append("</p>");
        for (Account a : accounts)
            if (String.valueOf(a.id).equals(p.get("shopId")))
                b.append("<p>店铺: ").append(esc(a.shop.shop_nickname.isEmpty() ? a.phone : a.shop.shop_nickname)).append("</p>");
        if (p.get("typeId") != null) b.append("<p>订单类型: ").append(esc(p.get("typeId"))).append("</p>");
        String kw = p.get("keyword");
        for (HomeGoods g : home_goods)
            if (String.valueOf(g.id).equals(p.get("id")) || (kw != null && !kw.isEmpty() && g.itemName.contains(kw)))
                b.append("<p>").append(esc(g.itemName)).append(" ¥").append(g.itemPrice).append(" 累计:").append(g.itemSaleNum).append("</p>");
        if (route.equalsIgnoreCase("agreement/agreement")) b.append("<p>注册即表示您同意本协议的全部条款。</p>");
        if (route.equalsIgnoreCase("index/search"))
            b.append("<form><input name=\"s\" type=\"hidden\" value=\"/Xmly/Index/search\"><input name=\"keyword\" value=\"")
                    .append(kw == null ? "" : esc(kw)).append("\"><button>搜索</button></form>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + b + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> r(int result, String msg, Object data) {
        return m("result", result, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return r(1, "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return r(0, msg, null);
    }

    private static <T> List<T> page(List<T> all, String num, int size) {
        int from = Math.max(0, (toInt(num, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** The path of a url or of a host-relative path, e.g. "weshop/data/ad/ad1.png" -> "/weshop/data/ad/ad1.png". */
    static String path(String url) {
        if (url == null) return "";
        String s = url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        return s.startsWith("/") ? s : "/" + s;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

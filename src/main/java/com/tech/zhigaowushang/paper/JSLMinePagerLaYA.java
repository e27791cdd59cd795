/*
 * Builds the "mine" page of a pager. initData inflates the layout, sets the title, routes clicks
 * on thirteen views to onClick and shows the stored phone as the user name. It then posts the
 * token to the shop-info endpoint and, when the reply's "result" is "1", parses "data" with Gson
 * into a ShopInfo and loads the portrait into the header image. onClick maps each handled view id
 * to an activity launch, while the finance row calls isSet, which asks the server which income
 * screen to open. The token field is filled in initData, so initData has to run before onClick or
 * isSet read it.
 */
package com.tech.zhigaowushang.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.GoodsMangerActivity;
import com.tech.zhigaowushang.activites.IncomeActivity;
import com.tech.zhigaowushang.activites.IncomeDetailsActivity;
import com.tech.zhigaowushang.activites.JSLPersonalDataActivity;
import com.tech.zhigaowushang.activites.MyReceiver;
import com.tech.zhigaowushang.activites.ShopH5Activity;
import com.tech.zhigaowushang.activites.datacount.NewDataCountActivity;
import com.tech.zhigaowushang.activites.mallsetting.ShopingMallSettingActivity;
import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;
import com.tech.zhigaowushang.ageneralize.GeneralizeActivity;
import com.tech.zhigaowushang.application.MyApplication;
import com.tech.zhigaowushang.asupplier.IAmASupplierActivity;
import com.tech.zhigaowushang.base.JSLBasePager;
import com.tech.zhigaowushang.dialog.JSLRuntCustomProgressDialog;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.entity.BankTypeBean;
import com.tech.zhigaowushang.entity.ShopInfo;
import com.tech.zhigaowushang.fragments.Order_Manage_Pwx;
import com.tech.zhigaowushang.tool.SPUtil;
import com.tech.zhigaowushang.utils.GzwHttpUtils;
import com.tech.zhigaowushang.utils.JSLImageLoaderOptions;
import com.tech.zhigaowushang.utils.JSLLogUtilsxp;
import com.tech.zhigaowushang.utils.JSLPrefUtils;
import com.tech.zhigaowushang.utils.JSLStatusBarUtil;
import com.tech.zhigaowushang.utils.JSLToastUtils;
import com.tech.zhigaowushang.utils.JsonUtil;
import com.tech.zhigaowushang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的页
 */

public class JSLMinePagerLaYA extends JSLBasePager implements View.OnClickListener {
    /**
     * Extra key under which the launches below send the screen title; the shop row's launch sends
     * none.
     */
    private final String PUT_KEY_TITLE = "title";
    /**
     * The field named location holds the key string "location"; only the order-manager launch uses
     * it.
     */
    private final String location = "location";

    private TextView tvUserName, tvNoneComplete, tvAlreadyComplete, tvAllPart, tvMyShop, tvOrderManager, tvIncomeGoodsAddress, tvSupplier, tvGoodsManager, tvFinancialManagement, tvDataStatistics, tvGeneralize, tvMallSetting;
    /**
     * Built in the shop-info success callback and left null until a reply with result "1" arrives;
     * the header row passes whatever it holds at click time.
     */
    private String head_url;
    private ShopInfo shopInfo;
    private SharedPreferences.Editor editor;
    private ImageView iv_header;//头像
    /**
     * Read from the "shared" preferences in initData, empty when absent; used by the buyer page
     * address and by isSet, while the shop-info request reads its token through JSLPrefUtils
     * instead.
     */
    private String token;
    private LayoutInflater mInflater;
    private MyReceiver myReceiver;
    private MyApplication app;
    private LinearLayout la_ya_top_bic;
    private BitmapUtils bitmapUtils;

    public JSLMinePagerLaYA(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        // Inflated with no parent; it only becomes visible once added to flContent at the end of
        // this method.
        View view = View.inflate(mActivity, R.layout.a_mine_detail_layout_laya, null);

        JSLStatusBarUtil.setStatusBar(mActivity, R.color.theme_colort);

        tvTitle.setText("我的");
        // INVISIBLE rather than GONE, so the hidden left area of the base title bar keeps its
        // space.
        leftLayout.setVisibility(View.INVISIBLE);

        SharedPreferences sp = mActivity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        tvUserName = (TextView) view.findViewById(R.id.tv_userName);
        la_ya_top_bic = (LinearLayout) view.findViewById(R.id.la_ya_top_bic);
        iv_header = (ImageView) view.findViewById(R.id.iv_header);
        tvNoneComplete = (TextView) view.findViewById(R.id.tv_none_complete);
        tvAlreadyComplete = (TextView) view.findViewById(R.id.tv_already_complete);
        tvAllPart = (TextView) view.findViewById(R.id.ll_all_part);
        tvMyShop = (TextView) view.findViewById(R.id.tv_my_shop);
        tvOrderManager = (TextView) view.findViewById(R.id.tv_order_manager);
        tvIncomeGoodsAddress = (TextView) view.findViewById(R.id.tv_income_goods_address);
        tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
        tvGoodsManager = (TextView) view.findViewById(R.id.tv_goods_manager);
        tvFinancialManagement = (TextView) view.findViewById(R.id.tv_financial_management);
        tvDataStatistics = (TextView) view.findViewById(R.id.tv_data_statistics);
        tvGeneralize = (TextView) view.findViewById(R.id.tv_generalize);
        tvMallSetting = (TextView) view.findViewById(R.id.tv_mall_setting);

        // All thirteen views share this pager as listener; onClick tells them apart by view id.
        la_ya_top_bic.setOnClickListener(this);
        tvNoneComplete.setOnClickListener(this);
        tvAlreadyComplete.setOnClickListener(this);
        tvAllPart.setOnClickListener(this);
        tvMyShop.setOnClickListener(this);
        tvOrderManager.setOnClickListener(this);
        tvIncomeGoodsAddress.setOnClickListener(this);
        tvSupplier.setOnClickListener(this);
        tvGoodsManager.setOnClickListener(this);
        tvFinancialManagement.setOnClickListener(this);
        tvDataStatistics.setOnClickListener(this);
        tvGeneralize.setOnClickListener(this);
        tvMallSetting.setOnClickListener(this);

        // Only a non-empty phone replaces the name text, so the layout's own text stays otherwise.
        String phone = SPUtil.readPhone(mActivity);
        if (!TextUtils.isEmpty(phone)) {
            tvUserName.setText(phone);}

        // The request body carries only the token.
        RequestParams shopInfoParams = new RequestParams("https://www.mall-server.example/weshop/index.php?g=AppInterface&m=Shop&a=getShopInfo");
        shopInfoParams.addBodyParameter("token", JSLPrefUtils.readToken(mActivity));
        // Shown before the post; success, error and cancel each dismiss it, since onFinished does
        // nothing.
        final JSLRuntCustomProgressDialog dialog = new JSLRuntCustomProgressDialog(mActivity);
        dialog.setMessage("数据正在提交中···");
        dialog.show();
        x.http().post(shopInfoParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                JSLLogUtilsxp.e2(TAG, "applyTwo_result" + result);
                //解析result
                try {
                    JSONObject obj = new JSONObject(result);
                    // A reply without "result" makes getString throw, which the catch below only
                    // logs; any value other than "1" leaves shopInfo and head_url as they were.
                    String resultCode = obj.getString("result");
                    if (resultCode.equals("1")) {
                        shopInfo = new ShopInfo();
                        Gson gson = new Gson();
                        // The object created just above is replaced by the Gson result; only the
                        // "data" object is mapped onto ShopInfo.
                        shopInfo = gson.fromJson(obj.getJSONObject("data").toString(), ShopInfo.class);
                        // The parts are joined with no separator added, so slashes and the dot
                        // must already be in them: url "upload/", filename "a1" and ext ".png"
                        // give the server root followed by "upload/a1.png".
                        head_url = "https://www.mall-server.example/" + shopInfo.getPortrait_img().getUrl() + shopInfo.getPortrait_img().getFilename() + shopInfo.getPortrait_img().getExt();
                        ImageLoader.getInstance().displayImage(head_url, iv_header, JSLImageLoaderOptions.iv_heading);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求失败
                JSLToastUtils.showToast(mActivity, ex.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //取消
                JSLToastUtils.showToast(mActivity, "cancelled");
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
            }
        });

        // Clearing first keeps a repeated initData from stacking a second copy of the page in
        // flContent.
        flContent.removeAllViews();
        flContent.addView(view);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.la_ya_top_bic:
                //头像
                Intent mIntent = new Intent(mActivity, JSLPersonalDataActivity.class);
                // This is the only launch here given the NEW_TASK flag.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra(PUT_KEY_TITLE, "个人资料");
                mIntent.putExtra("head_url", head_url);
                mActivity.startActivity(mIntent);
                break;
            case R.id.tv_my_shop:
                Intent shopIntent = new Intent();
                shopIntent.setClass(mActivity, ShopH5Activity.class);
                mActivity.startActivity(shopIntent);
                break;
            case R.id.tv_order_manager:
                //订单管理
                Intent mIntent2 = new Intent(mActivity, Order_Manage_Pwx.class);
                mIntent2.putExtra(PUT_KEY_TITLE, "订单管理");
                // The order screen receives "0" under the location key.
                mIntent2.putExtra(location, "0");
                mActivity.startActivity(mIntent2);
                break;
            case R.id.tv_income_goods_address:
                //我是买家
                SharedPreferences sp = mActivity.getSharedPreferences("shared", Context.MODE_PRIVATE);
                // The shop id comes from the same "shared" preferences as the token; both default
                // to empty, which leaves empty path segments in the address.
                String id = sp.getString("id", "");
                // Example: id "12" and token "abc" make the address end in "/shopId/12/token/abc".
                String buyerPageUrl = "https://www.mall-server.example/weshop/index.php?s=/ShopPublic/ownZone/shopId/" + id + "/token/" + token;

                Intent buyerIntent = new Intent(mActivity, HomeHtmlActivity.class);
                buyerIntent.putExtra(PUT_KEY_TITLE, "我是买家");
                buyerIntent.putExtra("url", buyerPageUrl);
                mActivity.startActivity(buyerIntent);
                break;
            case R.id.tv_supplier:
                //供应商
                Intent mIntent1 = new Intent(mActivity, IAmASupplierActivity.class);
                mIntent1.putExtra(PUT_KEY_TITLE, "供货商");
                mActivity.startActivity(mIntent1);
                break;
            case R.id.tv_goods_manager:
                //我的商品
                Intent mIntent3 = new Intent(mActivity, GoodsMangerActivity.class);
                mIntent3.putExtra(PUT_KEY_TITLE, "我的商品");
                mActivity.startActivity(mIntent3);
                break;
            case R.id.tv_financial_management:
                //财务管理
                isSet();
                break;
            case R.id.tv_data_statistics:
                //数据总览
                Intent mIntent6 = new Intent(mActivity, NewDataCountActivity.class);
                mIntent6.putExtra(PUT_KEY_TITLE, "数据总览");
                mActivity.startActivity(mIntent6);
                break;
            case R.id.tv_generalize:
                //推广
                Intent mIntent4 = new Intent(mActivity, GeneralizeActivity.class);
                mIntent4.putExtra(PUT_KEY_TITLE, "推广");
                mActivity.startActivity(mIntent4);
                break;
            case R.id.tv_mall_setting:
                //商城设置
                Intent mIntent5 = new Intent(mActivity, ShopingMallSettingActivity.class);
                mIntent5.putExtra(PUT_KEY_TITLE, "商城设置");
                mActivity.startActivity(mIntent5);
                break;
        }
    }

    /**
     * The dialog is shown on the calling thread, then a worker thread posts the token with submit
     * "1" and launches IncomeActivity or IncomeDetailsActivity depending on the returned
     * bank_type.
     */
    public void isSet() {
        final RuntCustomProgressDialog dialog = new RuntCustomProgressDialog(
                mActivity);
        dialog.setMessage("正在加载数据···");
        dialog.show();

        // Declared final so the anonymous thread below can read it.
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("submit", "1");
        // submitPostData blocks until the reply, so it runs on its own thread rather than the
        // caller's.
        new Thread() {
            @Override
            public void run() {
                String isSet_data = GzwHttpUtils.submitPostData("https://www.mall-server.example/weshop/index.php?s=AppInterface/MyIncome/myIncomePage", params, "utf-8");
                // Gives this worker thread a message queue, which Android toasts need on the
                // thread that shows them.
                Looper.prepare();
                // Only a reply starting with "{" is parsed as JSON; anything else, such as error
                // text or an empty string, is reported as a network problem.
                if (isSet_data.startsWith("{")) {
                    dialog.dismiss();
                    BankTypeBean bankTypeBean = JsonUtil.parseJsonToBean(isSet_data, BankTypeBean.class);
                    BankTypeBean.DataBean data = bankTypeBean.getData();
                    String bank_type = data.getBank_type();
                    // Example: bank_type "2" opens IncomeActivity titled "财务管理"; any other value,
                    // such as "1", opens IncomeDetailsActivity titled "我的收入".
                    if (bank_type.equals("2")) {
                        Intent intent = new Intent(mActivity, IncomeActivity.class);
                        intent.putExtra(PUT_KEY_TITLE, "财务管理");
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, IncomeDetailsActivity.class);
                        intent.putExtra(PUT_KEY_TITLE, "我的收入");
                        mActivity.startActivity(intent);
                    }

                } else {
                    // The dialog is dismissed on both branches before any screen opens or any
                    // toast shows.
                    dialog.dismiss();
                    ToastUtils.show(mActivity, "请检查网络连接···");
                }
                // Runs what this thread's message queue holds, then returns: the Looper is quit
                // first, so the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }
}

/*
 * Shows the shop settings screen: it loads the shop's name, notice and service phone from the
 * server, shows them, and opens editor, scanner, QR code, guarantee dialog, customer messages and
 * settings screens from the rows. The name, notice and phone rows open one editor for a result.
 * When the editor returns OK, onActivityResult copies the edited values into the TextViews.
 * getControlText then builds the update parameters from those views, and updateInfo posts them on
 * a background thread. The shopInfo field is filled by the first load and replaced after a
 * successful update; actions that need it do nothing until then.
 */
package com.tech.zhigaowushang.activites.mallsetting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.CustomerNewsActivity;
import com.tech.zhigaowushang.activites.GzwHomeSetActivity;
import com.tech.zhigaowushang.activites.StoreInputActivity;
import com.tech.zhigaowushang.activites.message.StoreFXCodeActivity;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.base.JSLBaseActivity;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.entity.ShopInfo;
import com.tech.zhigaowushang.tool.RuntHTTPApi;
import com.tech.zhigaowushang.tool.SPUtil;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.GzwUtils;
import com.tech.zhigaowushang.utils.JSLStatusBarUtil;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.PhoneUtils;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tech.zhigaowushang.widget.StoreDanbaoDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zbar.MipcaActivityCapture;

public class ShopingMallSettingActivity extends JSLBaseActivity {
    private static final String TAG = "ShopingMallSettingActivity";

    @ViewInject(R.id.tv_store_font1)
    private TextView tv_store_font1;

    @ViewInject(R.id.tv_store_font2)
    private TextView tv_store_font2;

    @ViewInject(R.id.tv_store_shop_name)
    private TextView tvStoreShop_name;

    @ViewInject(R.id.tv_store_shop_notice)
    private TextView tvStoreShop_notice;

    @ViewInject(R.id.tv_store_shop_phone)
    private TextView tvStoreShop_phone;

    @ViewInject(R.id.tv_store_font4)
    private TextView tv_store_font4;

    @ViewInject(R.id.tv_store_font5)
    private TextView tv_store_font5;

    @ViewInject(R.id.tv_store_font6)
    private TextView tv_store_font6;

    @ViewInject(R.id.tv_store_font7)
    private TextView tv_store_font7;

    @ViewInject(R.id.tv_store_font8)
    private TextView tv_store_font8;

    @ViewInject(R.id.tv_store_font9)
    private TextView tv_store_font9;

    @ViewInject(R.id.rl_store_name)
    private RelativeLayout rlStoreName;

    @ViewInject(R.id.rl_store_notice)
    private RelativeLayout rlStoreNotice;

    @ViewInject(R.id.rl_store_phone)
    private RelativeLayout rlStorePhone;

    @ViewInject(R.id.rl_store_richScan)
    private RelativeLayout rlStoreRichScan;

    @ViewInject(R.id.rl_store_QR_code)
    private RelativeLayout rlStoreQRCode;

    @ViewInject(R.id.rl_store_danbao)
    private RelativeLayout rlStoreDanbao;

    @ViewInject(R.id.rl_store_settings)
    private RelativeLayout rlStoreSettings;

    @ViewInject(R.id.rl_store_customer_news)
    private RelativeLayout rlStoreCustomerNews;

    /**
     * Request code for the editor screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int INPUT_MANGER = 1024;
    private static final int SELCET_SHOW = 0x1400;
    private String token;
    /**
     * Null until getShopInfoWode gets a successful response, so click handlers that read it must
     * check for null first.
     */
    private ShopInfo shopInfo;

    /**
     * Last phone value returned by the editor, used by getControlText when the phone is neither
     * empty nor a mobile number but passes the wired-phone check.
     */
    private String st_store_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoping_mall_setting);
        //设置沉浸式状体
        JSLStatusBarUtil.setStatusBar(this, R.color.theme_colort);

        // Fills the @ViewInject fields; it must come after setContentView so the ids resolve, and
        // before the typeface and listener calls below, which would otherwise hit null fields.
        x.view().inject(this);

        setTitleBar(101);
        // The token is read once here and sent with both the load and the update requests.
        token = GzwUtils.getToken(mContext);

        // The icon TextViews show glyphs from this bundled font, so each needs the typeface set
        // before it renders correctly.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        tv_store_font1.setTypeface(iconfont);
        tv_store_font2.setTypeface(iconfont);
        tv_store_font4.setTypeface(iconfont);
        tv_store_font5.setTypeface(iconfont);
        tv_store_font6.setTypeface(iconfont);
        tv_store_font7.setTypeface(iconfont);
        tv_store_font8.setTypeface(iconfont);
        tv_store_font9.setTypeface(iconfont);

        // The activity itself is the listener for every row, so all clicks are routed through the
        // switch in onClick.
        rlStoreDanbao.setOnClickListener(this);
        rlStoreName.setOnClickListener(this);
        rlStoreNotice.setOnClickListener(this);
        rlStorePhone.setOnClickListener(this);
        rlStoreQRCode.setOnClickListener(this);
        rlStoreSettings.setOnClickListener(this);
        rlStoreCustomerNews.setOnClickListener(this);
        rlStoreRichScan.setOnClickListener(this);

        // The shop data load starts at the end of onCreate, after views and listeners are ready,
        // because its response writes into the injected TextViews.
        getShopInfoWode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            // 客服消息
            case R.id.rl_store_customer_news:
                Intent intent = new Intent(this, CustomerNewsActivity.class);
                intent.putExtra("title", "客服消息");
                // If the shop data has not loaded yet, or it has no customer-service URL, the
                // marker string "isEmpty" is sent in place of a URL.
                String kefUrl = shopInfo == null ? null : shopInfo.getKefu_url();
                if (kefUrl != null)
                    intent.putExtra("CustomerUrl", kefUrl);
                else
                    intent.putExtra("CustomerUrl", "isEmpty");
                startActivity(intent);
                break;
            // 设置店铺名称、店铺公告、联系方式
            case R.id.rl_store_name:
                // The three edit rows differ only in title; each passes all three current values
                // and both images so the editor can return the full set, which comes back through
                // onActivityResult.
                Intent intentName = new Intent(mContext, StoreInputActivity.class);
                intentName.putExtra("title", "商店名称");
                intentName.putExtra("storeName", tvStoreShop_name.getText().toString());
                intentName.putExtra("storeNotice", tvStoreShop_notice.getText().toString());
                intentName.putExtra("storePhone", tvStoreShop_phone.getText().toString());
                intentName.putExtra("imageTop", BaseActivity.headImg);
                intentName.putExtra("imageBg", BaseActivity.backImg);
                startActivityForResult(intentName, INPUT_MANGER);
                break;
            case R.id.rl_store_notice:
                Intent intentNotice = new Intent(mContext, StoreInputActivity.class);
                intentNotice.putExtra("title", "商店公告");
                intentNotice.putExtra("storeName", tvStoreShop_name.getText().toString());
                intentNotice.putExtra("storeNotice", tvStoreShop_notice.getText().toString());
                intentNotice.putExtra("storePhone", tvStoreShop_phone.getText().toString());
                intentNotice.putExtra("imageTop", BaseActivity.headImg);
                intentNotice.putExtra("imageBg", BaseActivity.backImg);
                startActivityForResult(intentNotice, INPUT_MANGER);
                break;
            case R.id.rl_store_phone:
                Intent intentPhone = new Intent(mContext, StoreInputActivity.class);
                intentPhone.putExtra("title", "联系方式");
                intentPhone.putExtra("storeName", tvStoreShop_name.getText().toString());
                intentPhone.putExtra("storeNotice", tvStoreShop_notice.getText().toString());
                intentPhone.putExtra("storePhone", tvStoreShop_phone.getText().toString());
                intentPhone.putExtra("imageTop", BaseActivity.headImg);
                intentPhone.putExtra("imageBg", BaseActivity.backImg);
                startActivityForResult(intentPhone, INPUT_MANGER);
                break;
            // 扫一扫功能
            case R.id.rl_store_richScan:
                // The scanner opens only when cameraPermissions returns true; otherwise the click
                // does nothing here.
                if (PhoneUtils.cameraPermissions(this)){
                    Intent intentCamera = new Intent(mContext, MipcaActivityCapture.class);
                    intentCamera.putExtra("title", "扫一扫");
                    startActivity(intentCamera);
                }
                break;
            // 店铺二维码
            case R.id.rl_store_QR_code:
                // Without loaded shop data there are no QR or shop URLs to pass, so the click is
                // ignored.
                if (shopInfo == null)
                    break;
                Intent intentQRCode = new Intent(mContext, StoreFXCodeActivity.class);
                intentQRCode.putExtra("title", tvStoreShop_name.getText().toString());
                intentQRCode.putExtra("Qrcode_url", shopInfo.getQrcode_url());
                intentQRCode.putExtra("shop_qrcode_url", shopInfo.getShop_qrcode_url());
                intentQRCode.putExtra("Shop_url", shopInfo.getShop_url());
                intentQRCode.putExtra("storeName", shopInfo.getShop_name());
                startActivity(intentQRCode);
                break;
            // 店铺担保
            case R.id.rl_store_danbao:
                new StoreDanbaoDialog(mContext, R.style.DialogTheme).show();
                break;
            // 设置
            case R.id.rl_store_settings:
                // The settings screen is opened 30 ms later through a Handler made on the main
                // thread, so the Runnable also runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intentSettings = new Intent(mContext, GzwHomeSetActivity.class);
                        intentSettings.putExtra("title", "设置");
                        intentSettings.putExtra("push", "0");
                        startActivity(intentSettings);
                    }
                }, 30);
                break;
            default:
                break;
        }
    }

    /**
     * 获取店铺信息
     */
    public void getShopInfoWode() {
        // The loading dialog stays up until the response arrives; it is dismissed first in the
        // callback, before any parsing, so it closes even if parsing fails.
        final RuntCustomProgressDialog runtDialog = new RuntCustomProgressDialog(mContext);
        runtDialog.setMessage("正在加载中···");
        runtDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("submit", "1");
        params.put("token", token);
        // The shop is looked up by the uid held in BaseActivity, along with the token read in
        // onCreate.
        params.put("id", BaseActivity.uid);

        AUtils.post("https://www.shop-api.example/weshop/index.php?g=AppInterface&m=Shop&a=getShopInfo", params, new AUtils.Callback() {

            @Override
            public boolean isCanncel(String url) {
                return false;
            }

            @Override
            public void response(String url, byte[] bytes) {
                runtDialog.dismiss();
                try {
                    String json = new String(bytes, "utf-8");
                    final JSONObject obj = new JSONObject(json);
                    // Only a result of "1" updates the screen; any other result leaves the views
                    // as they were.
                    if (obj.getString("result").equals("1")) {
                        shopInfo = new ShopInfo();
                        Gson gson = new Gson();
                        // Gson maps the "data" object onto ShopInfo, replacing the empty instance
                        // made on the line above.
                        shopInfo = gson.fromJson(obj.getJSONObject("data").toString(), ShopInfo.class);

                        // An empty shop name falls back to the main_mystore string resource.
                        if (TextUtils.isEmpty(shopInfo.getShop_name())) {
                            tvStoreShop_name.setText(getString(R.string.main_mystore));
                        }
                        else {
                            tvStoreShop_name.setText(shopInfo.getShop_name());
                        }

                        // When the server has no service phone, the phone stored locally through
                        // SPUtil is shown in its place.
                        String phone = SPUtil.readPhone(ShopingMallSettingActivity.this);
                        if (TextUtils.isEmpty(shopInfo.getShop_service_phone())) {
                            tvStoreShop_phone.setText(phone);
                        }
                        else {
                            tvStoreShop_phone.setText(shopInfo.getShop_service_phone());
                        }
                        // A null notice is shown as an empty string; otherwise surrounding
                        // whitespace is trimmed.
                        tvStoreShop_notice.setText(shopInfo.getInform() == null ? "" : shopInfo.getInform().trim());
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in the block below is caught and ignored, so a null data Intent or a
        // missing bundle leaves the screen unchanged.
        if (requestCode == INPUT_MANGER) {
            try {
                Bundle bundle = data.getExtras();
                // Only an OK result is applied; a cancelled editor changes nothing and sends no
                // update.
                if (resultCode == RESULT_OK) {
                    tvStoreShop_name.setText(bundle.getString("storeName"));
                    tvStoreShop_notice.setText(bundle.getString("storeNotice"));
                    tvStoreShop_phone.setText(bundle.getString("storePhone"));
                    st_store_phone = bundle.getString("storePhone");
                    // The parameters are read back from the TextViews just set, so the update
                    // sends exactly what the screen now shows.
                    Map<String, String> params = getControlText();
                    LogUtilsxp.e2(TAG, params.toString());
                    if (params != null)
                        updateInfo(params);

                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * 修改店铺信息
     */
    private void updateInfo(final Map<String, String> params) {
        if (params != null) {
            new Thread() {

                public void run() {
                    // Gives this worker thread a Looper, as Toasts shown from it need one.
                    Looper.prepare();
                    Map<String, Object> mapParams = new HashMap<>();
                    // The String map is copied into a Map<String, Object> to match the parameter
                    // type of RuntHTTPApi.testJson.
                    for(String key : params.keySet()) {
                        mapParams.put(key, params.get(key));
                    }
                    try {
                        // The update request runs on this worker thread, so the main thread is not
                        // held while the server responds.
                        String json = RuntHTTPApi.testJson("g=AppInterface&m=Shop&a=updateShopInfo", mapParams);
                        LogUtilsxp.e2(TAG, "mapParams---------:" + mapParams.toString());
                        // A null or empty response is skipped without a message.
                        if (json != null && !"".equals(json)) {

                            final JSONObject obj = new JSONObject(json);

                            if ("1".equals(obj.getString("result"))) {

                                Message mes = new Message();

                                if (obj.getString("result").equals("1")) {
                                    shopInfo = new ShopInfo();

                                    Gson gson = new Gson();
                                    // After a successful update, shopInfo is replaced with the
                                    // shop data returned by the server.
                                    shopInfo = gson.fromJson(obj.getJSONObject("data").toString(), ShopInfo.class);

                                } else {
                                    try {
                                        mes.obj = obj.getString("msg");
                                        ToastUtils.show(mContext, "背景上传失败");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Quit first, so the loop runs what is queued and the thread ends.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            } else {
                                // A result other than "1" shows a retry message.
                                ToastUtils.show(ShopingMallSettingActivity.this, "修改失败，请重试...");
                            }
                        }
                    } catch (JsonSyntaxException | Resources.NotFoundException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * 提交参数
     */
    private Map<String, String> getControlText() {
        // Builds the form fields for the update request; each empty field gets a default so that
        // name and notice are always sent.
        Map<String, String> params = new HashMap<>();
        String name = tvStoreShop_name.getText().toString();
        String notice = tvStoreShop_notice.getText().toString();
        String phone = tvStoreShop_phone.getText().toString();

        // For example, an empty name view sends the main_mystore string as data[shop_nickname].
        if (!name.equals("")) {
            params.put("data[shop_nickname]", name);
        } else {
            params.put("data[shop_nickname]", getString(R.string.main_mystore));
        }

        if (!"".equals(notice)) {
            params.put("data[inform]", notice);
        } else {
            // An empty notice is sent as a single space.
            params.put("data[inform]", " ");
        }

        // A non-empty mobile number is sent as entered.
        if (!phone.equals("") && GzwUtils.isMobileNum(phone)) {
            params.put("data[shop_service_phone]", phone);
        } else if (phone.equals("")) {
            // An empty phone falls back to the "username" value in BaseActivity.preferences, or to
            // "" if that is absent.
            params.put("data[shop_service_phone]", BaseActivity.preferences.getString("username", ""));
        } else if ((!GzwUtils.isMobileNum(phone) && !GzwUtils.isWireTelephony(phone))) {
            ToastUtils.show(mContext, "请输入正确的联系方式格式");
        } else {
            // Reached when the phone is not a mobile number but passes the wired check; it sends
            // st_store_phone, the value the editor returned.
            params.put("data[shop_service_phone]", st_store_phone);
        }
        params.put("token", token);

        // The shop id comes from the "shared" preferences file, defaulting to "" when absent.
        String uid = getSharedPreferences("shared", Context.MODE_PRIVATE).getString("id", "");
        params.put("id", uid);

        return params;
    }
}

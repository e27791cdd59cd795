/*
 * Shows one unpaid purchase order and lets the user pay for it. onCreate fetches the order named
 * by the "id" extra and fills the views from its procureData. Two checkboxes act as a one-of-two
 * payment choice, with WeChat checked at start. The finish button only shows a toast for WeChat.
 * For Alipay it fetches an order string, runs the Alipay PayTask on a background thread and, on
 * the success status, returns the row position to the caller and finishes.
 */
package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.ImageLoaderOptions;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitPayMoneyActivity extends BaseActivity {

    private static final String TAG = "WaitPayMoneyActivity";
    private Toast toast;
    @ViewInject(R.id.btn_finish_pay)
    private Button btnFinish;

    @ViewInject(R.id.goods_img)
    private ImageView goodsImg;
    @ViewInject(R.id.tv_goods_name)
    private TextView goodsName;
    @ViewInject(R.id.tv_gui_ge_one_and_two)
    private TextView guiGe;
    @ViewInject(R.id.tv_goods_price_gui_ge)
    private TextView goodsPriceGuiGe;
    @ViewInject(R.id.tv_buy_num)
    private TextView buyNum;
    @ViewInject(R.id.tv_goods_price_all)
    private TextView goodsPriceAll;

    @ViewInject(R.id.cb_wechat_pay_im)
    private CheckBox cbWechatPay;
    @ViewInject(R.id.cb_alipay_pay_im)
    private CheckBox cbAlipayPay;

    /**
     * Read from the "position" extra, defaulting to 0, and only passed back in the result intent
     * after a successful payment.
     */
    private int position;
    private String id;
    private String token;
    private RuntCustomProgressDialog dialog;

    private IWXAPI api;
    /**
     * Static, so it is shared by every instance; it is written just before the payment thread
     * starts and read inside that thread.
     */
    public static String ALIPAY_JSON_DATA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay_money);
        setTitleBar(100);
        // Must follow setContentView so the @ViewInject ids resolve against the inflated layout;
        // every annotated view field is null until then.
        ViewUtils.inject(this);

        SharedPreferences sp = getSharedPreferences("shared", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        Intent mIntent = getIntent();
        id = mIntent.getStringExtra("id");
        position = mIntent.getIntExtra("position", 0);

        dialog = new RuntCustomProgressDialog(mContext);
        dialog.setMessage("正在刷新数据...");
        // The dialog stays up until applyData's response callback dismisses it.
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        applyData(id, params);
        cbWechatPay.setChecked(true);
        // Checking either box unchecks the other, but unchecking one does not check the other, so
        // both can end up unchecked; onClick handles that case.
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAlipayPay.setChecked(false);
                }
            }
        });
        cbAlipayPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWechatPay.setChecked(false);
                }
            }
        });

        // The activity is its own click listener; onClick switches on the view id.
        btnFinish.setOnClickListener(this);
    }

    /**
     * Sends procure_id only when an id was passed in. When "result" is "1" it fills the name,
     * specification, unit price, quantity, total amount and image from data.procureData; any other
     * result leaves the views unchanged.
     */
    private void applyData(String id, Map<String, String> params) {
        params.put("token", token);
        if (!TextUtils.isEmpty(id)) {
            params.put("procure_id", id);
        }
        AUtils.post("https://shop.example/weshop/index.php?s=/AppInterface/Supply/unpayment", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] responseBody) {
                dialog.dismiss();
                String json = null;
                try {
                    json = new String(responseBody, "utf-8");
                    LogUtilsxp.e2(TAG, "UN_PAYMENT------:" + json);
                    JSONObject obj = new JSONObject(json);
                    String result = obj.optString("result");
                    if (result.equals("1")) {
                        JSONObject data = obj.optJSONObject("data");
                        JSONObject procureData = data.optJSONObject("procureData");
                        String item_name = procureData.optString("item_name");
                        String item_std_id = procureData.optString("item_std_id");
                        String item_std2 = procureData.optString("item_std2");
                        String item_image = procureData.optString("item_image");
                        String price = procureData.optString("price");
                        String num = procureData.optString("num");
                        String amount = procureData.optString("amount");
                        String std_name = procureData.optString("std_name");
                        String thumb = procureData.optString("thumb");

                        goodsName.setText(item_name);
                        // Specification line is the spec name followed by the second spec value.
                        guiGe.setText(std_name + ":   " + item_std2);
                        goodsPriceGuiGe.setText("¥" + price);
                        buyNum.setText("购买数量:" + num);
                        goodsPriceAll.setText("需支付: ¥" + amount);
                        ImageLoader.getInstance().displayImage(item_image, goodsImg, ImageLoaderOptions.round_options);
                    }

                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_pay:
                // Order of checks: neither box prompts the user to pick a method, WeChat takes
                // precedence if checked, and only the Alipay branch sends a request.
                if (!cbWechatPay.isChecked() && !cbAlipayPay.isChecked()) {
                    ToastUtils.showToast(mContext, "请选择支付方式");
                } else {
                    if (cbWechatPay.isChecked()) {
                        ToastUtils.showToast(mContext, "微信支付申请中");
                    } else if (cbAlipayPay.isChecked()) {
                        String url = "https://shop.example/weshop/index.php?s=/AppInterface/Supply/pay_api";
                        Map<String, String> params1 = new HashMap<String, String>();
                        params1.put("token", token);
                        // GET request carrying the token as its only query parameter.
                        OkHttpUtils.get().params(params1).url(url).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.show(mContext, "数据请求失败." + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtilsxp.e2(TAG, "支付宝请求数据:" + response);
                                    // The body must be JSON with "data", "result" and "msg".
                                    // "data" is itself a JSON string and is parsed again, and its
                                    // inner "data" is the order string handed to Alipay. Any
                                    // missing key throws and is caught below.
                                    if (response.length() > 0) {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String data = jsonObject.getString("data");
                                        int result = jsonObject.getInt("result");
                                        String msg = jsonObject.getString("msg");
                                        JSONObject obj = new JSONObject(data);

                                        if (result == 1) {
                                            WaitPayMoneyActivity.ALIPAY_JSON_DATA = obj.getString("data");
                                            // PayTask.pay blocks until the payment flow ends, so
                                            // it runs on a new thread; the true argument asks the
                                            // SDK to show its own loading indicator.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    PayTask alipay = new PayTask(WaitPayMoneyActivity.this);
                                                    String payResult = alipay.
                                                            pay(ALIPAY_JSON_DATA, true);
                                                    // Success is detected by finding resultStatus={9000}
                                                    // in the returned string; any other status shows the
                                                    // failure toast and the screen stays open.
                                                    if (payResult.contains("resultStatus={9000}")) {
                                                        ToastUtils.showToast(mContext, "支付成功");

                                                        Intent intent = new Intent();
                                                        intent.putExtra("position", position);
                                                        intent.putExtra("pay", "支付成功");
                                                        // Returns the original position and a "pay" message
                                                        // to the caller before finishing.
                                                        setResult(0, intent);
                                                        finish();

                                                    } else {
                                                        ToastUtils.showToast(mContext, "支付失败");
                                                    }

                                                }
                                            }.start();
                                        } else {
                                            // A non-1 result shows the server's message text.
                                            ToastUtils.show(WaitPayMoneyActivity.this, msg);
                                        }
                                    }else{
                                        ToastUtils.show(WaitPayMoneyActivity.this, "服务器请求错误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}

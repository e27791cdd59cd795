/*
 * Shows a supplier purchase screen for one item. It posts the saved token and the item id from the
 * launching intent, parses the item's primary specs and their optional secondary specs into
 * GoodsGuiGeBean objects, and fills in the name, image, price and stock. The two selector views
 * call back into onSelected and onXMLYSelected, which reset the quantity to 1 and update the
 * price, the stock and the isCheckErJi flag. The text watcher then recomputes the total from
 * stdPrice and the quantity. The plus, minus, quantity and pay controls all refuse to act until
 * isCheckErJi is true, and paying with the Alipay box checked fetches an order string from the
 * server and hands it to PayTask.
 */
package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both selector callbacks, so the primary spec view and the secondary spec view report
 * picks straight to this activity.
 */
public class CaiGouDetailActivity extends BaseActivity implements OnSelectedListener, XMLYOnSelectedListener {
    @ViewInject(R.id.goods_img)
    private ImageView goodsImg;
    @ViewInject(R.id.tv_goods_name)
    private TextView goodName;
    @ViewInject(R.id.tv_goods_price)
    private TextView goodsPrice;
    @ViewInject(R.id.tv_goods_price_gui_ge)
    private TextView goodsPriceGuiGe;
    @ViewInject(R.id.tv_goods_price_all)
    private TextView goodsPriceAll;
    @ViewInject(R.id.tv_ku_cun)
    private TextView kuCun;

    @ViewInject(R.id.tv_goods_num)
    private TextView goodsNum;
    @ViewInject(R.id.ssv_gui_ge)
    private  ShoppingSelectView view;
    @ViewInject(R.id.ssv_gui_ge_xmly)
    private  XMLAShoppingSelectView viewXMLY;
    @ViewInject(R.id.jia)
    private TextView jia;
    @ViewInject(R.id.jian)
    private TextView jian;
    @ViewInject(R.id.input)
    private EditText input;
    @ViewInject(R.id.btn_finish_pay)
    private Button btnFinish;
    @ViewInject(R.id.cb_wechat_pay_im)
    private CheckBox cbWechatPay;//跟支付宝是互斥的关系 多选框
    @ViewInject(R.id.cb_alipay_pay_im)
    private CheckBox cbAlipayPay;

    private Context mContext =this;
    /**
     * Session token read from the "shared" preferences in onCreate, or an empty string if none was
     * saved. It is sent with both the item request and the pay request.
     */
    private String token;
    private String guiGeId;//选中的规格id
    /**
     * Name of the chosen secondary spec. It is cleared on each primary pick and sent as item_std2
     * only when non-empty.
     */
    private String erJiGuigeName;
    /**
     * Filled from itemInfo.id in the response, not from the intent extra, and sent as itemId when
     * paying.
     */
    private String goodsId;//商品id
    private Toast toast;
    private RuntCustomProgressDialog dialog;
    private IWXAPI api;
    private static final String TAG = "CaiGouDetailActivity";
    /**
     * Primary specs in server order. onSelected indexes this list by the position the spec view
     * reports, so it must stay aligned with the list passed to view.setData.
     */
    private List<GoodsGuiGeBean> pList =new ArrayList<GoodsGuiGeBean>();
    /**
     * Scratch list rebuilt for each primary spec while parsing, so each spec that has secondary
     * entries keeps its own instance.
     */
    private List<GoodsGuiGeBean.ItemStd2Bean> pListBean;
    /**
     * Stock of the current selection, compared against the integer quantity in the watcher. It
     * starts at 0.0, so until a stock value parses, any positive entry counts as over stock.
     */
    private Double kuCunNum =0.0;
    /**
     * True once a purchasable combination is chosen: a primary spec without secondary options, a
     * secondary pick, or an item with no spec list. The plus, minus, quantity click and pay
     * handlers check it first.
     */
    private boolean isCheckErJi =false;
    /**
     * Unit price of the current selection as server text. The watcher parses it for the total, so
     * "12" becomes 12.0.
     */
    private String stdPrice ="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_gou_detail);
        setTitleBar(100);
        ViewUtils.inject(this);

        token = this.getSharedPreferences("shared", MODE_PRIVATE).getString("token", "");
        Intent mIntent =getIntent();
        view.setOnSelectedListener(this);

        viewXMLY.setOnSelectedListener(this);

        // The cursor stays hidden until a purchasable combination is chosen; the click handler
        // below then shows it and moves it to the end of the text.
        input.setCursorVisible(false);
        //设置edittext点击时光标可见
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheckErJi){
                    ToastUtils.showToast(mContext,"请选择商品属性");
                }else {
                    input.setCursorVisible(true);
                    input.setSelection(input.getText().length());
                }

            }
        });

        // Item id passed by the launching screen. When it is empty, the request goes out without
        // itemId.
        String id = mIntent.getStringExtra("id");

        // The progress dialog is closed in the response callback of applyData.
        dialog = new RuntCustomProgressDialog(mContext);
        dialog.setMessage("正在刷新数据...");
        dialog.show();

        Map<String, String> params =new HashMap<String, String>();
        applyData(id, params);

        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the quantity, so "4" becomes "5", while empty or non-numeric text
                // becomes "1". Setting the text fires the watcher, which checks stock and updates
                // the total.
                if (!isCheckErJi){
                    ToastUtils.showToast(mContext,"请选择商品属性");
                }else {
                    String s = input.getText().toString();
                    try{
                        int c = Integer.parseInt(s);
                        c= c+1;
                        input.setText(""+c);
                    }catch (NumberFormatException e){
                        input.setText("1");
                    }
                    input.setSelection(input.getText().length());
                }
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one but never goes below 1: "3" becomes "2" and "1" stays "1".
                // Non-numeric text becomes "1".
                if (!isCheckErJi){
                    ToastUtils.showToast(mContext,"请选择商品属性");
                }else {
                    String s = input.getText().toString();
                    try{
                        int c = Integer.parseInt(s);
                        if (c>1)
                            c=c-1;
                        input.setText(""+c);
                    }catch (NumberFormatException e){
                        input.setText("1");
                    }

                    input.setSelection(input.getText().length());
                }
            }
        });
        input.addTextChangedListener(watcher);

        // WeChat is the default payment choice.
        cbWechatPay.setChecked(true);

        // Checking one box unchecks the other. Unchecking does not check the other, so both can
        // end up unchecked, and onClick rejects that case.
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbAlipayPay.setChecked(false);
                }
            }
        });

        cbAlipayPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbWechatPay.setChecked(false);
                }
            }
        });

        // The pay button is routed to this activity's onClick.
        btnFinish.setOnClickListener(this);

    }

    /**
     * Recomputes the line count and total whenever the quantity text changes. Empty text is
     * ignored, so the field can be cleared while typing.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().equals("")){
                String price;
                int shuru =Integer.parseInt(s.toString());
                // Over stock: quantity and label fall back to 1 and the total to one unit price.
                // The watcher is off while setText("1") runs, so a stock of 0 cannot re-enter it
                // without end.
                if (shuru>kuCunNum) {
                    // For example, with stock 5 and stdPrice "12", typing 8 shows the warning,
                    // resets the quantity to 1 and shows a total of 12.0.
                    ToastUtils.showToast(mContext,"库存不足,请重新输入");
                    goodsNum.setText("×1");
                    if (!stdPrice.contains("."))
                        price =stdPrice+".0";
                    else
                        price =stdPrice;
                    double doublePrice =Double.parseDouble(price);
                    goodsPriceAll.setText("需支付: ¥" + doublePrice);
                    input.removeTextChangedListener(this);
                    input.setText("1");
                    input.addTextChangedListener(this);
                    input.setSelection(input.getText().length());
                }
                else{
                    // Within stock: stdPrice "12" and quantity 3 give "×3" and a total of 36.0.
                    goodsNum.setText("×"+shuru);
                    if (!stdPrice.contains("."))
                        price =stdPrice+".0";
                    else
                        price =stdPrice;
                    double doublePrice =Double.parseDouble(price);
                    goodsPriceAll.setText("需支付: ¥" + shuru * doublePrice);
                }
            }

        }
    };
    /**
     * Called by the primary spec view with the spec id and its index in pList. It resets the
     * secondary choice and the quantity. It then either shows that spec's secondary options, which
     * must be picked before buying, or, when the spec has none, marks the selection complete.
     */
    @Override
    public void onSelected(String title, String smallTitle, int id, int position) {
        isCheckErJi =false;
        guiGeId =""+id;
        // setText fires the watcher with the previous spec's price and stock. When the new price
        // is non-empty, the price lines set below replace that total.
        input.setText("1");
        erJiGuigeName ="";

        GoodsGuiGeBean goodsGuiGeBean = pList.get(position);
        List<GoodsGuiGeBean.ItemStd2Bean> item_std2 = goodsGuiGeBean.getItem_std2();
        if (item_std2!=null){
           LogUtilsxp.e2("CaiGouDetailActivity","选中了item_std2");

            // Existing secondary buttons are removed from the layout before the new spec's options
            // are set.
            viewXMLY.removeAllViewsInLayout();
            viewXMLY.setData(item_std2);
        }else {
            isCheckErJi =true;
        }
        stdPrice = goodsGuiGeBean.getStdPrice();
        String stdStore = goodsGuiGeBean.getStdStore();
        //设定价格
        if (!TextUtils.isEmpty(stdPrice)){
            goodsPriceGuiGe.setText("¥ "+stdPrice);
            goodsPrice.setText("¥ "+stdPrice);
            goodsPriceAll.setText("需支付: ¥"+stdPrice);
        }
        // A stock value without a decimal point gets ".0" appended, so "20" is parsed as 20.0. If
        // parsing fails, kuCunNum keeps its previous value.
        if (!TextUtils.isEmpty(stdStore)){
            kuCun.setText("库存: "+stdStore);
            String price;
            if (!stdStore.contains("."))
                price = stdStore+".0";
            else
                price =stdStore;
            try{
                kuCunNum = Double.parseDouble(price);
            }catch (NumberFormatException e){
            }
        }


    }
    //二级规格选中之后的回调方法
    @Override
    public void onXMLYSelected(String title, String smallTitle, String store) {
        isCheckErJi =true;
        // Resetting to 1 runs the watcher against the old stock value, because kuCunNum is updated
        // only below.
        input.setText("1");
        kuCun.setText("库存: "+store);
        erJiGuigeName =smallTitle;
        String price;
        if (!store.contains("."))
            price = store+".0";
        else
            price =store;
        try{
            kuCunNum = Double.parseDouble(price);
        }catch (NumberFormatException e){
        }
    }
    /**
     * Posts the token and the optional item id. On the callback it closes the dialog and, when
     * result is "1", builds pList from standardList and preselects the first entry the same way
     * onSelected handles a pick, except that the quantity is not reset. Items without specs use
     * itemPrice and itemStore instead and are purchasable at once.
     */
    private void applyData(String id, Map<String, String> params) {
        params.put("token", token);
        if (!TextUtils.isEmpty(id))
            params.put("itemId",id);
        AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/purchase", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] bytes) {
                dialog.dismiss();

                try {
                    String json = new String(bytes, "utf-8");
                    LogUtilsxp.e2(TAG, "PURCHASE------:"+json);
                    JSONObject obj = new JSONObject(json);
                    // Any other result leaves the item fields unfilled; only the dialog has been
                    // closed.
                    if (obj.optString("result").equals("1")) {
                        JSONObject object1 = obj.optJSONObject("data");
                        JSONObject itemInfo = object1.optJSONObject("itemInfo");

                        String itemName = itemInfo.optString("itemName");
                        goodsId =itemInfo.optString("id");


                        JSONArray itemPortrait = itemInfo.optJSONArray("itemPortrait");

                        JSONArray standardList = itemInfo.optJSONArray("standardList");

                        if (standardList.length()!=0){
                            for (int i = 0; i <standardList.length() ; i++) {
                                GoodsGuiGeBean product = new GoodsGuiGeBean();
                                JSONObject object2 = standardList.optJSONObject(i);
                                product.setId(object2.optString("id"));
                                product.setStdType(object2.optString("stdType"));
                                product.setStdName(object2.optString("stdName"));
                                product.setStdPrice(object2.optString("stdPrice"));
                                product.setStdStore(object2.optString("stdStore"));
                                // Unlike the opt calls, getJSONArray throws when item_std2 is
                                // absent, and the JSONException handler then ends parsing for the
                                // whole response.
                                JSONArray item_std2 = object2.getJSONArray("item_std2");
                                // setItem_std2 is called only for a non-empty array, so
                                // getItem_std2 returns null for specs without secondary options.
                                // The null checks here and in onSelected rely on that.
                                pListBean =new ArrayList<GoodsGuiGeBean.ItemStd2Bean>();
                                if (item_std2.length()!=0){
                                    for (int j = 0; j < item_std2.length(); j++) {
                                        GoodsGuiGeBean.ItemStd2Bean bean = new GoodsGuiGeBean.ItemStd2Bean();
                                        JSONObject jsonObject = item_std2.optJSONObject(j);
                                        bean.setItemStdType2(jsonObject.optString("itemStdType2"));
                                        bean.setName(jsonObject.optString("name"));
                                        bean.setStore(jsonObject.optString("store"));
                                        pListBean.add(bean);
                                    }
                                    product.setItem_std2(pListBean);
                                }
                                pList.add(product);
                            }
                            // The first spec is chosen by default. Its secondary options, price
                            // and stock fill the screen before view.setData shows all the specs.
                            GoodsGuiGeBean goodsGuiGeBean = pList.get(0);
                            List<GoodsGuiGeBean.ItemStd2Bean> item_std2 = goodsGuiGeBean.getItem_std2();
                            if (item_std2!=null){
                                LogUtilsxp.e2(TAG,  "选中了item_std2");
                                viewXMLY.removeAllViewsInLayout();
                                viewXMLY.setData(item_std2);
                            }else {
                                isCheckErJi =true;
                            }

                            guiGeId = goodsGuiGeBean.getId();
                            stdPrice = goodsGuiGeBean.getStdPrice();
                            if (!TextUtils.isEmpty(stdPrice)){
                                goodsPriceGuiGe.setText("¥ "+stdPrice);
                                goodsPrice.setText("¥ "+stdPrice);
                                goodsPriceAll.setText("需支付: ¥"+stdPrice);
                            }
                            String stdStore = goodsGuiGeBean.getStdStore();
                            if (!TextUtils.isEmpty(stdStore)){
                                kuCun.setText("库存: "+stdStore);
                                String price ;
                                if (!stdStore.contains("."))
                                    price = stdStore+".0";
                                else
                                    price =stdStore;
                                try{
                                    kuCunNum = Double.parseDouble(price);
                                }catch (NumberFormatException e){
                                }
                            }
                            view.setData(pList);
                        }else {
                            // No spec list means the item itself is purchasable, so the selection
                            // is complete. guiGeId stays unset, which leaves item_std_id out of
                            // the pay request.
                            isCheckErJi =true;
                            stdPrice = itemInfo.optString("itemPrice");
                            String stdStore = itemInfo.optString("itemStore");
                            goodsPriceGuiGe.setText("¥ "+stdPrice);
                            goodsPrice.setText("¥ "+stdPrice);
                            kuCun.setText("库存: "+stdStore);
                            goodsPriceAll.setText("需支付: ¥"+stdPrice);
                            try{
                                // Here the stock text is parsed without the ".0" step. A failed
                                // parse keeps the previous kuCunNum.
                                kuCunNum = Double.parseDouble(stdStore);
                            }catch (NumberFormatException e){
                            }
                        }


                        // Only the first portrait URL is shown, using the rounded display options.
                        if (itemPortrait.length()!=0){
                            String itemUrl = itemPortrait.optString(0);
                            ImageLoader.getInstance().displayImage(itemUrl,goodsImg, ImageLoaderOptions.round_options);
                        }

                        if (!TextUtils.isEmpty(itemName)){
                            goodName.setText(itemName);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }

        });
    }

   /**
    * Checks in order for a complete selection, a quantity that is neither empty nor "0", and a
    * checked payment box. The WeChat branch only shows a toast. The Alipay branch sends a GET with
    * the token, spec id, secondary name, item id and quantity.
    */
   @Override
   public void onClick(View v) {
       switch (v.getId()) {
           case R.id.btn_finish_pay:
               if (!isCheckErJi){
                   ToastUtils.showToast(mContext,"请选择商品属性");
               }else {
                   if (input.getText().toString().equals("0")||TextUtils.isEmpty(input.getText().toString())){
                       ToastUtils.showToast(mContext,"请选择购买数量");
                   }else {
                       if (!cbWechatPay.isChecked()&&!cbAlipayPay.isChecked()){
                           ToastUtils.showToast(mContext,"请选择支付方式");
                       }else {
                           if (cbWechatPay.isChecked()){
                               ToastUtils.showToast(mContext,"微信支付申请中");

                           }else if (cbAlipayPay.isChecked()){

                               final String url ="https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/pay_api";

                               Map<String, String> params1 =new HashMap<String, String>();
                               params1.put("token",token);
                               if (!TextUtils.isEmpty(guiGeId))
                                   params1.put("item_std_id",guiGeId);
                               if (!TextUtils.isEmpty(erJiGuigeName))
                                   params1.put("item_std2",erJiGuigeName);
                               params1.put("itemId",goodsId);
                               params1.put("num",input.getText().toString());

                               LogUtilsxp.e2("CaiGouDetailActivity","goodsId:"+goodsId+"--guiGeId:"+guiGeId+"--erJiGuigeName:"+erJiGuigeName+"--num:"+input.getText().toString());

                               // The response's data field is read as a string and parsed again as
                               // JSON. That inner object's own data field is the order string
                               // passed to PayTask.
                               OkHttpUtils
                                       .get()
                                       .params(params1)
                                       .url(url)
                                       .build()
                                       .execute(new StringCallback() {
                                           @Override
                                           public void onError(Call call, Exception e, int id) {
                                               ToastUtils.show(mContext, "数据请求失败." + e.getMessage());
                                           }

                                           @Override
                                           public void onResponse(String response, int id) {
                                               try {
                                                   LogUtilsxp.e2("CaiGouDetailActivity","支付宝请求数据:"+response);
                                                   if (response.length() > 0) {
                                                       JSONObject jsonObject = new JSONObject(response);
                                                       String data = jsonObject.getString("data");
                                                       int result = jsonObject.getInt("result");
                                                       String msg = jsonObject.getString("msg");

                                                       JSONObject obj =new JSONObject(data);
                                                       if (result==1){
                                                           ALIPAY_JSON_DATA = obj.getString("data");
                                                           // PayTask.pay blocks until the payment flow returns,
                                                           // so it runs on its own thread. The order string
                                                           // reaches that thread through the static
                                                           // ALIPAY_JSON_DATA.
                                                           new Thread(){
                                                               @Override
                                                               public void run() {
                                                                   super.run();
                                                                   PayTask payTask =new PayTask(CaiGouDetailActivity.this);
                                                                   String pay = payTask.pay(ALIPAY_JSON_DATA, true);
                                                                   // Success is recognised only when the returned text
                                                                   // contains that status marker, and it closes the
                                                                   // activity. Any other outcome shows a failure toast
                                                                   // and stays on the screen.
                                                                   if (pay.contains("resultStatus={9000}")){
                                                                       ToastUtils.showToast(mContext,"支付成功");
                                                                       CaiGouDetailActivity.this.finish();
                                                                   }else {
                                                                       ToastUtils.showToast(mContext,"支付失败");
                                                                   }
                                                               }
                                                           }.start();
                                                       }else {
                                                           ToastUtils.show(CaiGouDetailActivity.this, msg);
                                                       }

                                                   } else {
                                                       ToastUtils.show(CaiGouDetailActivity.this, "服务器请求错误");
                                                   }
                                               }catch (Exception e){
                                                   e.printStackTrace();
                                               }
                                           }
                                       });
                           }
                       }

                   }

               }

               break;

           default:
               break;
       }
   }

    //支付宝
    public static String ALIPAY_JSON_DATA;

}

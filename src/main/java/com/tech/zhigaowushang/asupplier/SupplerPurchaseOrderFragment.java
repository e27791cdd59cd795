/*
 * Lists a supplier's purchase orders in a pull-to-refresh list, loading them page by page from a
 * server endpoint with an optional search keyword, and lets the user pay for an order or ask to
 * return its unsold units. getSuccessView builds the views and wires up refresh, load-more and
 * search. Each of these posts the saved token, a page number and the keyword. paseDate turns the
 * JSON reply into CaiGouOrderBean items added to pList, the same list object BossAdapter reads.
 * Refresh and search clear pList in their callback before parsing, while load-more only appends.
 * BossAdapter works out the shown rates, prices and action button from each order's status and
 * promotion period; payment results return through onActivityResult.
 */
package com.tech.zhigaowushang.asupplier;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.application.MyApplication;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.fragments.BaseFragment;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.DateUtils;
import com.tech.zhigaowushang.utils.ImageLoaderOptions;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tech.zhigaowushang.view.RefreshListView;
import com.tech.zhigaowushang.widget.MySearchView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplerPurchaseOrderFragment extends BaseFragment {

    private static final String TAG = "SupplerPurchaseOrderFragment";
    private RelativeLayout relativeLayout;
    private RefreshListView refreshListView;
    private BossAdapter bossAdapter;
    /**
     * The adapter holds this same list object, so items added or cleared here appear in the list
     * once notifyDataSetChanged runs.
     */
    private  List<CaiGouOrderBean> pList = new ArrayList<CaiGouOrderBean>();
    /**
     * Page number sent as "num". It starts at 1, is reset to 1 by refresh and search, and goes up
     * by one on each load-more, so after two load-mores the next request asks for page 3.
     */
    private int woshiGHSnum = 1;
    /**
     * Filled in getSuccessView from the "shared" preferences, or "" if no token is stored, and
     * sent with every request in this class.
     */
    private String token;
    private int isReleased = 0;
    private String group_id ;
    /**
     * Shown before refresh and load-more requests and dismissed in their response callbacks;
     * created in getSuccessView, so the listeners below rely on that having run.
     */
    private RuntCustomProgressDialog dialog;
    private  MySearchView search_commodity_layout1;
    private RelativeLayout noDataReturn;
    /**
     * Request code for the payment screen; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUESTCODE = 0x01;
    /**
     * Hidden when a setDisPort reply arrives (first page and load-more); refresh and search
     * replies do not touch it.
     */
    private  ProgressBar pb;
    private boolean isFirstResu = false;

    /**
     * Inflates the order list layout, looks up its widgets, reads the token, attaches the adapter
     * to the shared pList, and installs the pull-to-refresh and search-key listeners before
     * returning the root view.
     */
    @Override
    protected View getSuccessView() {
        dialog = new RuntCustomProgressDialog(getActivity());
        dialog.setMessage("正在刷新数据...");
        relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.me_purchase_order_listview, null);
        pb = (ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
        refreshListView = (RefreshListView) relativeLayout.findViewById(R.id.list_pwx);
        search_commodity_layout1 = (MySearchView) relativeLayout.findViewById(R.id.search_commodity_layout1);
        noDataReturn = (RelativeLayout) relativeLayout.findViewById(R.id.rl_order_no_data_purchase);
        SharedPreferences sp = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        token = sp.getString("token","");
        // isReleased and group_id are passed as they stand at this point; group_id is not assigned
        // anywhere in this class before this call.
        bossAdapter = new BossAdapter(baseContext,pList,isReleased,group_id);
        refreshListView.setAdapter(bossAdapter);
        // 设置下拉刷新页面
        refreshListView.setOnRefreshListener(new RefreshListView.RefreshListener() {

                 // Refresh goes back to page 1 and asks setOnrefreshDisPort to replace the list.
                 // The refresh header is closed right after the request is started, not when the
                 // reply arrives.
                 @Override public void onRefresh() {
                   woshiGHSnum = 1 ;
                     LogUtilsxp.e2(TAG,"刷新执行了");
                     dialog.show();
                    setOnrefreshDisPort(woshiGHSnum,search_commodity_layout1.etInput.getText().toString());
                     refreshListView.onRefreshComplete(true); }

               // Load-more moves to the next page and uses setDisPort, which appends to pList
               // instead of clearing it, then ends the list's load-more state.
               @Override
             public void onLoadMore() {
                  woshiGHSnum ++ ;
                    dialog.show();
                    setDisPort(woshiGHSnum,search_commodity_layout1.etInput.getText().toString());
                      woshiGHSonLoad(); } });

        // 监听搜索键
        search_commodity_layout1.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    // Hides the soft keyboard from the search field's window before starting the
                    // new search.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    woshiGHSnum = 1 ;
                    //去加载数据
                    setOnrefreshDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        return  relativeLayout;
    }

    /**
     * Passes false to end the list view's load-more state, where the refresh listener passes true.
     */
    private void woshiGHSonLoad() { refreshListView.onRefreshComplete(false);
    }

    /**
     * Starts the first-page request through setDisPort and hands back the shared pList; paseDate
     * adds the fetched orders to this same list when the response callback runs.
     */
    @Override
    protected List<CaiGouOrderBean> requestData() {
        setDisPort(woshiGHSnum,search_commodity_layout1.etInput.getText().toString());
        return pList;
    }
    /**
     * Posts the token, page number and the search field's current text as "keyword"; item_type is
     * not sent. The reply dismisses the dialog, hides the progress bar and is appended to pList by
     * paseDate without clearing, which suits both the first page and load-more.
     */
    public  void setDisPort (int num ,String item_type){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token);
        params.put("num",""+num);
        params.put("keyword", search_commodity_layout1.etInput.getText().toString());
        AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/purchase_order", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] responseBody) {
                dialog.dismiss();
                pb.setVisibility(View.INVISIBLE);
                paseDate(responseBody);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    /**
     * Same endpoint as setDisPort, but also sends item_type, and its reply replaces the list:
     * pList is cleared inside the callback, so the old rows stay visible until the new page
     * arrives.
     */
    public  void setOnrefreshDisPort (int num ,String item_type){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token);
        params.put("num",""+num);
        params.put("item_type",item_type);
        params.put("keyword", search_commodity_layout1.etInput.getText().toString());
        AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/purchase_order", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] responseBody) {
                dialog.dismiss();
                // Clearing must come before paseDate, since paseDate only appends; without it a
                // refresh would show the old rows followed by page 1 again.
                pList.clear();
                paseDate(responseBody);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    /**
     * Decodes the reply as UTF-8 JSON and, only when "result" is "1", turns each element of
     * data.data into a CaiGouOrderBean appended to pList. Encoding and JSON errors are printed and
     * swallowed, and the adapter is notified in every case, including after a failure or a non-"1"
     * result that leaves pList unchanged.
     */
    private void paseDate(byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            LogUtilsxp.e2(TAG, "SUPPLYTESTPAGE------:" + result);
            JSONObject object = new JSONObject(result);
            String result1 = object.optString("result");
            if (result1.equals("1")) {
                JSONObject data = object.optJSONObject("data");
                JSONArray data1 = data.optJSONArray("data"); //商品项
                // An empty page has two meanings: with rows already loaded it is the end of the
                // data, so the toast appears and the empty view stays hidden; e.g. load-more
                // asking for page 3 with 20 rows shown. With pList empty it means there are no
                // orders, so the empty view is shown.
                if (data1.length() != 0) {
                    noDataReturn.setVisibility(View.GONE);
                    for (int i = 0; i < data1.length(); i++) {//商品项
                       // Every field is read with optString, so a missing key gives "" and a JSON
                       // null gives the text "null"; getView checks for both on the fields it
                       // treats as optional.
                       CaiGouOrderBean product = new CaiGouOrderBean();
                        JSONObject object2 = data1.optJSONObject(i);
                        product.setId(object2.optString("id"));
                        product.setOrder_number(object2.optString("order_number"));
                        product.setPrice(object2.optString("price"));
                        product.setNum(object2.optString("num"));
                        product.setAmount(object2.optString("amount"));
                        product.setCreate_time(object2.optString("create_time"));
                        product.setStatus(object2.optString("status"));
                        //额外数据
                        product.setRecom_brokerage(object2.optString("recom_brokerage"));
                        product.setSreturn_brokerage(object2.optString("sreturn_brokerage"));
                        product.setSreturn_period(object2.optString("sreturn_period"));
                        product.setItem_name(object2.optString("item_name"));
                        product.setItem_image(object2.optString("item_image"));
                        product.setItem_std2(object2.optString("item_std2"));
                        product.setStd_name(object2.optString("std_name"));
                        product.setPay_time(object2.optString("pay_time"));
                        product.setSale_num(object2.optString("sale_num"));
                        pList.add(product);
                    }
                } else {
                    if (pList.size() > 0) {
                        ToastUtils.showToast(getActivity(), "数据加载完了...");
                        noDataReturn.setVisibility(View.GONE);
                    } else {
                        noDataReturn.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        // Runs after both the success and the error path, so the list always shows what pList
        // holds now.
        bossAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the payment screen's reply: for REQUESTCODE with resultCode 0 (the value of
     * Activity.RESULT_CANCELED) and a non-null Intent, a "pay" value of "支付成功" sets that row's
     * status to "1" locally, without asking the server again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtilsxp.e2(TAG ,"1");
        switch (requestCode) {
            case REQUESTCODE:
                LogUtilsxp.e2(TAG ,"2");
                if (resultCode == 0) {
                    LogUtilsxp.e2(TAG ,"3");
                if (data != null) {
                    // A missing "position" extra falls back to 0, the first row.
                    int position = data.getIntExtra("position",0);
                    String pay = data.getStringExtra("pay");
                    LogUtilsxp.e2(TAG ,"4"+"position:"+position+"pay:"+pay);
                    if (pay.equals("支付成功")){
                        // Status "1" makes getView show either the refund button or the grey "销售中"
                        // label, depending on the promotion period.
                        pList.get(position).setStatus("1");
                        bossAdapter.notifyDataSetChanged();
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one row per order in the list it is given, which is the fragment's pList, so changes
     * the fragment makes show up after notifyDataSetChanged.
     */
    class BossAdapter extends BaseAdapter{
        private List<CaiGouOrderBean> list;
        private Context context;
        /**
         * pm and url are overwritten on every getView call and only hold the row being bound.
         */
        private CaiGouOrderBean pm;
        private String url;
        private int isReleased;
        private String group_id;

        BossAdapter (Context baseContext, List<CaiGouOrderBean> pList, int isReleased, String group_id){
            this.context = baseContext;
            this.list = pList;
            this.isReleased = isReleased;
            this.group_id = group_id;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one order to a recycled or new row: text fields, image, computed rates and prices,
         * and then the action button chosen from the status. It also attaches a click handler that
         * starts payment or opens the return dialog.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is none to reuse; xUtils fills the ViewHolder from
            // its @ViewInject ids and the holder rides on the row's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.goods_item_cai_gou_order, null);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            pm = list.get(position);
            url = pm.getItem_image();
            // The image view is tagged with the URL and then found again by that tag, so the
            // loader draws into the view that carries this row's URL.
            holder.goodsPicPurchase.setTag(url);
            ImageView goods_img = (ImageView) convertView.findViewWithTag(url);
            ImageLoader.getInstance().displayImage(url, goods_img, ImageLoaderOptions.round_options);
            holder.goodSaleNum.setText("× "+pm.getSale_num());
            holder.purchaseOrderCode.setText("订单编号:"+pm.getOrder_number());
            //订单时间
            String create_time = pm.getCreate_time();
            if (!TextUtils.isEmpty(create_time)){
                String   month   =   DateUtils.formatDate("yyyy-MM-dd",Long.parseLong(create_time));
                holder.purchaseOrderTime.setText(month);
            }
            //商品名
            holder.goodsName.setText(pm.getItem_name());
            String item_std2 = pm.getItem_std2();
            // optString turns a JSON null into the text "null", so that text is treated like an
            // empty value and the label is cleared.
            if (!TextUtils.isEmpty(item_std2) &&!item_std2.equals("null")){
                holder.goodsGuigeEr.setText(":   "+item_std2);
            }else {
                holder.goodsGuigeEr.setText("");
            }
            String stdName = pm.getStd_name();
            if (!TextUtils.isEmpty(stdName) &&  !stdName.equals("null")){
                holder.goodsGuige.setText(stdName);
            }else {
                holder.goodsGuige.setText("");
            }
            holder.goodsPrice.setText("商品采购价 ¥"+pm.getPrice());
            holder.goodsNumPurchase.setText("× "+pm.getNum());
            //获取佣金比
            String recom_brokerage = pm.getRecom_brokerage();
            // Rate is a fraction shown as a percentage with two decimals, e.g. "0.0525" → 525.0 →
            // 5.25 → "5.25%"; exactly "0" is shown as "0" with no percent sign.
            if (!TextUtils.isEmpty(recom_brokerage)){
                if (recom_brokerage.equals("0")){
                    holder.brokerageRate.setText("佣金率\n"+"0");
                }else {
                    double double_back_commisson_han = Math.round(Double.parseDouble(recom_brokerage)*10000)/100.0;
                    holder.brokerageRate.setText("佣金率\n "+double_back_commisson_han+"%");
                }
            }
            //获取采购价,算 退货价
            String sreturn_brokerage = pm.getSreturn_brokerage();
            String price = pm.getPrice();
            // Return price per unit is price × (1 + sreturn_brokerage), rounded half-up to one
            // decimal, e.g. price "19.9" and rate "0.1" give about 21.89, shown as 21.9.
            if (!TextUtils.isEmpty(sreturn_brokerage)){
                double double_sreturn_brokerage = Double.parseDouble(sreturn_brokerage);
                double double_price = Double.parseDouble(price);
                double p = double_sreturn_brokerage*double_price+double_price;
                // Going through the double's string form gives BigDecimal its short decimal text
                // rather than the exact binary value, so the rounding follows the digits as
                // printed.
                String s = p + "";
                BigDecimal bg = new BigDecimal(s);
                double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                holder.returnGoodsPrice.setText("退货价\n"+f1);
            }
            // Promotion commission is recom_brokerage × price rounded to one decimal, e.g. 0.05 ×
            // 100 = 5.0.
            if (!TextUtils.isEmpty(recom_brokerage)){
                double double_back_commisson = Double.parseDouble(recom_brokerage);
                double double_price = Double.parseDouble(price);
                double p = double_back_commisson*double_price;
                String s = p + "";
                BigDecimal bg = new BigDecimal(s);
                double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                holder.spreadBrokerage.setText("推广佣金\n "+f1);
            }
            String sreturn_period = pm.getSreturn_period();
            String status = pm.getStatus();
            holder.spreadPeriod.setText("推广周期\n "+ sreturn_period);
            // Both buttons carry the row position in their tag, which the click handler reads back
            // to find its order.
            holder.btnGrayColor.setTag(position);
            holder.btnThemeColor.setTag(position);
            // 支付后超过推广周期即可申请退款
            // An unpaid order has no pay time yet.
            long pay_time_long = TextUtils.isEmpty(pm.getPay_time()) ? 0 : Long.parseLong(pm.getPay_time());
            // Whole days since payment, with pay_time in seconds; integer division drops the
            // fraction. E.g. paid 10.5 days ago with a period of 7 gives day 10 and zhouqicha 3,
            // which shows the refund button. An unpaid order counts from 0, so its day count is
            // very large.
            long day = (System.currentTimeMillis()/1000 - pay_time_long)/(24*60*60);
            // sreturn_period must parse as a long; it is also the number compared against the
            // elapsed days.
            long sreturn_period_long = Long.parseLong(sreturn_period);
            long zhouqicha = day - sreturn_period_long;
            // Status "2" shows the pay button; "4", "6", "7" and "8" show only a grey label; "1",
            // "3" and "5" show the refund button once the period has passed and the grey "销售中"
            // label before that.
            if (status.equals("2")){
                holder.btnThemeColor.setText("待付款");
                holder.btnThemeColor.setVisibility(View.VISIBLE);
                holder.btnGrayColor.setVisibility(View.GONE);
            }else if (status.equals("4")){
                holder.btnGrayColor.setText("已关闭");
                holder.btnThemeColor.setVisibility(View.GONE);
                holder.btnGrayColor.setVisibility(View.VISIBLE);
            }else if (status.equals("5")){
                if (zhouqicha >= 0){
                   holder.btnThemeColor.setText("申请退款");
                    holder.btnThemeColor.setVisibility(View.VISIBLE);
                    holder.btnGrayColor.setVisibility(View.GONE);
                }else {
                    holder.btnGrayColor.setText("销售中");
                    holder.btnThemeColor.setVisibility(View.GONE);
                    holder.btnGrayColor.setVisibility(View.VISIBLE);
                }
            }else if (status.equals("6")){
                holder.btnGrayColor.setText("已销售");
                holder.btnThemeColor.setVisibility(View.GONE);
                holder.btnGrayColor.setVisibility(View.VISIBLE);
            }else if (status.equals("7")){
                holder.btnGrayColor.setText("退货中");
                holder.btnThemeColor.setVisibility(View.GONE);
                holder.btnGrayColor.setVisibility(View.VISIBLE);
            }else if (status.equals("8")){
                holder.btnGrayColor.setText("已退货");
                holder.btnThemeColor.setVisibility(View.GONE);
                holder.btnGrayColor.setVisibility(View.VISIBLE);
            }else if (status.equals("1")){
                if (zhouqicha >= 0){
                    holder.btnThemeColor.setText("申请退款");
                    holder.btnThemeColor.setVisibility(View.VISIBLE);
                    holder.btnGrayColor.setVisibility(View.GONE);
                }else {
                    holder.btnGrayColor.setText("销售中");
                    holder.btnThemeColor.setVisibility(View.GONE);
                    holder.btnGrayColor.setVisibility(View.VISIBLE);
                }
            }else if (status.equals("3")){
                if (zhouqicha >= 0){
                    holder.btnThemeColor.setText("申请退款");
                    holder.btnThemeColor.setVisibility(View.VISIBLE);
                    holder.btnGrayColor.setVisibility(View.GONE);
                }else {
                    holder.btnGrayColor.setText("销售中");
                    holder.btnThemeColor.setVisibility(View.GONE);
                    holder.btnGrayColor.setVisibility(View.VISIBLE);
                }
            }
            // Only the theme button gets a click handler, and the action depends on its current
            // text, so the texts set above also pick what a tap does.
            holder.btnThemeColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position as an Integer, so it is read through its string
                    // form.
                    final int position = Integer.parseInt(v.getTag().toString());
                    final String id = list.get(position).getId();
                    String text = holder.btnThemeColor.getText().toString();
                    // Starts WaitPayMoneyActivity for a result with the order id and row position;
                    // startActivityForResult here is the fragment's own, so the reply comes back
                    // to onActivityResult with REQUESTCODE.
                    if (text.equals("待付款")){
                        ToastUtils.showToast(getActivity(),text+position);
                        LogUtilsxp.e2(TAG ,"position"+position);
                        Context context = BossAdapter.this.context;
                        Intent intent = new Intent(context, WaitPayMoneyActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("position",position);
                        intent.putExtra("title","支付");
                        startActivityForResult(intent,REQUESTCODE);
                    }else if (text.equals("申请退款")){
                        ToastUtils.showToast(getActivity(),text+position);
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v1 = inflater.inflate(R.layout.add_return_dialog, null);
                        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
                        dialog.setContentView(v1);
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        RelativeLayout qd = (RelativeLayout) v1.findViewById(R.id.qd_layout);
                        RelativeLayout qx = (RelativeLayout) v1.findViewById(R.id.qx_layout);
                        TextView tvPrice = (TextView) v1.findViewById(R.id.tv_txt1);
                        TextView tvYongJin = (TextView) v1.findViewById(R.id.tv_txt2);
                        TextView tvAllPrice = (TextView) v1.findViewById(R.id.tv_txt3);
                        String price = list.get(position).getPrice();
                        String num = list.get(position).getNum();
                        String sale_num = list.get(position).getSale_num();
                        int num_n = Integer.parseInt(num);
                        int sale_num_n = Integer.parseInt(sale_num);
                        // Units to return are the ordered units minus those sold, e.g. num 10 and
                        // sale_num 4 give 6.
                        final int returnNum = num_n - sale_num_n ;
                        tvPrice.setText("商品金额:   ¥ " + price + "  ×" + returnNum);
                        String sreturn_brokerage = list.get(position).getSreturn_brokerage();
                        // Per-unit subsidy is price × rate; the total is the rounded per-unit
                        // return price times the unit count, multiplied as BigDecimal. E.g. price
                        // 100, rate 0.05 and 6 units give subsidy 5.0 ×6 and a total of 105.0 × 6
                        // = 630.0.
                        if (!TextUtils.isEmpty(sreturn_brokerage)){
                            double double_sreturn_brokerage = Double.parseDouble(sreturn_brokerage);
                            double double_price = Double.parseDouble(price);
                            double p = double_sreturn_brokerage*double_price;
                            String s = p + "";
                            BigDecimal bg = new BigDecimal(s);
                            double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvYongJin.setText("佣金补贴:   ¥ " + f1 + "  ×" + returnNum);
                            double p2 = double_sreturn_brokerage*double_price+double_price;
                            String s2 = p2 + "";
                            BigDecimal bg2 = new BigDecimal(s2);
                            double f2 = bg2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                            double f3 = BigDecimal.valueOf(f2).multiply(BigDecimal.valueOf(returnNum)).doubleValue();
                            tvAllPrice.setText("退款合计:   ¥ "+ f3);
                        }
                        // Confirm posts the token, order id, unit count and keyword to the return
                        // endpoint. On result "1" the row is marked status "8", shown as "已退货",
                        // without reloading; either way the server's msg is shown.
                        qd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> params = new HashMap<String, String>();
                                dialog.show();
                                params.put("token",token);
                                params.put("num",""+returnNum);
                                params.put("id",id);
                                params.put("keyword", search_commodity_layout1.etInput.getText().toString());
                                AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/procure_sreturn", params, new AUtils.Callback() {
                                    @Override
                                    public void response(String url, byte[] responseBody) {
                                        dialog.dismiss();
                                        try {
                                            String result2 = new String(responseBody, "utf-8");
                                            LogUtilsxp.e2(TAG, "PROCURE_SRETURN------:" + result2);
                                            JSONObject object1 = new JSONObject(result2);
                                            String msg = object1.optString("msg");
                                            String result1 = object1.optString("result");
                                            if (result1.equals("1")) {
                                                list.get(position).setStatus("8");
                                                bossAdapter.notifyDataSetChanged();
                                                ToastUtils.showToast(getActivity(), msg);
                                            } else {
                                                ToastUtils.showToast(getActivity(), msg);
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
                                // The local confirmation Dialog is closed as soon as the request
                                // is posted, without waiting for the reply.
                                dialog.dismiss();
                            }

                        });
                        // Cancel only closes the dialog; nothing is sent.
                        qx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            return convertView;
        }
        class ViewHolder {
            @ViewInject(R.id.ll_root)
            LinearLayout llRoot;
            @ViewInject(R.id.tv_purchase_order_code)
            TextView purchaseOrderCode;
            @ViewInject(R.id.tv_purchase_order_time)
            TextView purchaseOrderTime;
            @ViewInject(R.id.iv_goods_pic_purchase)
            ImageView goodsPicPurchase;
            @ViewInject(R.id.tv_good_sale_num)
            TextView goodSaleNum;
            @ViewInject(R.id.tv_goods_name_purchase)
            TextView goodsName;
            @ViewInject(R.id.tv_goods_guige_purchase)
            TextView goodsGuige;
            @ViewInject(R.id.tv_goods_guige_purchase_er)
            TextView goodsGuigeEr;
            @ViewInject(R.id.tv_good_price_purchase)
            TextView goodsPrice;
            @ViewInject(R.id.tv_goods_num_purchase)
            TextView goodsNumPurchase;
            @ViewInject(R.id.tv_return_goods_price)
            TextView returnGoodsPrice;
            @ViewInject(R.id.tv_brokerage_rate)
            TextView brokerageRate;
            @ViewInject(R.id.tv_spread_brokerage)
            TextView spreadBrokerage;
            @ViewInject(R.id.tv_spread_period)
            TextView spreadPeriod;
            @ViewInject(R.id.btn_gray_color)
            Button btnGrayColor;
            @ViewInject(R.id.btn_theme_color)
            Button btnThemeColor;
        }
    }
}

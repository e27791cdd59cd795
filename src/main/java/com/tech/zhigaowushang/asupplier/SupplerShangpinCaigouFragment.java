/*
 * Shows a paged, searchable list of purchasable goods fetched by POST, each row with an image,
 * price, description, commission rate and a purchase button. Every response is parsed by paseDate
 * into CaiGouGoodsBean objects appended to pList, the same list object the adapter reads, so
 * changing pList and calling notifyDataSetChanged is how rows update. Pull-to-refresh and keyboard
 * search reset the page to 1 and clear pList inside the response callback, so old rows are
 * replaced. Load-more raises the page and appends. The server's total count decides when the last
 * page is reached. The purchase button opens CaiGouDetailActivity with the row's item id.
 */
package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.application.MyApplication;
import com.tech.zhigaowushang.bean.CaiGouGoodsBean;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.fragments.BaseFragment;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.ImageLoaderOptions;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tech.zhigaowushang.view.RefreshListView;
import com.tech.zhigaowushang.widget.MySearchView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplerShangpinCaigouFragment extends BaseFragment {

    private static final String TAG = "SupplerShangpinCaigouFragment";
    /**
     * Handed by reference to BossAdapter, so it must be cleared or appended in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<CaiGouGoodsBean> pList = new ArrayList<>();
    private BossAdapter bossAdapter;
    private RelativeLayout relativeLayout;
    private RefreshListView refreshListView;
    private ProgressBar pb;
    private RuntCustomProgressDialog dialog;
    private String token;
    private MySearchView search_commodity_layout1;
    private String group_id;
    /**
     * Total item count from the last successful response; load-more compares it with pList.size()
     * to decide whether another page exists.
     */
    private int total1 = 0;
    /**
     * Page number sent as "num"; starts at 1, is reset to 1 by refresh and search, and is raised
     * by one for each load-more request.
     */
    private int woshiGHSnum = 1;
    private int isReleased = 0;
    private RelativeLayout noDataReturn;//无数据提示
    private boolean isFirstResu = false;

    /**
     * Inflates the layout, reads the saved token, attaches the adapter and wires refresh,
     * load-more and search. The token must be read here before any request is sent, because both
     * request methods put it in their parameters.
     */
    @Override
    protected View getSuccessView() {
        dialog = new RuntCustomProgressDialog(getActivity());
        dialog.setMessage("正在刷新数据...");
        relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.me_goods_caigou_listview, null);
        pb = (ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
        refreshListView = (RefreshListView) relativeLayout.findViewById(R.id.list_pwx);
        noDataReturn = (RelativeLayout) relativeLayout.findViewById(R.id.rl_order_no_data_cai_gou);
        search_commodity_layout1 = (MySearchView) relativeLayout.findViewById(R.id.search_commodity_layout1);
        SharedPreferences sp = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // When no token was saved, the empty default is sent as is.
        token = sp.getString("token", "");

        bossAdapter = new BossAdapter(
                baseContext, pList, isReleased, group_id);
        refreshListView.setAdapter(bossAdapter);

        refreshListView.setOnRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 works because setOnrefreshDisPort clears pList before
                // parsing, so the first page replaces what was shown rather than being added after
                // it.
                woshiGHSnum = 1;
                LogUtilsxp.e2(TAG, "刷新执行了");
                dialog.show();
                setOnrefreshDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
                // The refresh header is closed at once, not when data arrives; the progress dialog
                // stays up until the response callback dismisses it.
                refreshListView.onRefreshComplete(true);
            }

            @Override
            public void onLoadMore() {
                // Runs only when something is already loaded. Example: with total1 = 25 and 20
                // rows loaded, page 2 is requested and appended; once 25 rows are loaded the "last
                // page" toast is shown instead. In both cases the footer is closed.
                if (pList.size() != 0) {
                    if (total1 == pList.size()) {
                        ToastUtils.showToast(baseContext, "已经是最后一页了");
                    } else {
                        woshiGHSnum = woshiGHSnum + 1;
                        dialog.show();
                        setDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
                    }
                    woshiGHSonLoad();
                }
            }
        });

        // On the keyboard's search action, hides the keyboard and reloads from page 1 using the
        // trimmed text. Any other action returns false so the default handling still applies.
        search_commodity_layout1.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    woshiGHSnum = 1;
                    setOnrefreshDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });
        return relativeLayout;
    }

    private void woshiGHSonLoad() {
        refreshListView.onRefreshComplete(false);
    }


    /**
     * Starts an asynchronous request for the current page and returns pList at once, so the
     * returned list holds only rows already loaded, not the rows this request will bring.
     */
    @Override
    protected List<CaiGouGoodsBean> requestData() {
        setDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
        return pList;
    }

    /**
     * Append variant: pList is not cleared, so the parsed page is added after the existing rows;
     * it also hides the inline progress bar. The keyword is read from the search field at the
     * moment of the call.
     */
    public void setDisPort(int num, String item_type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("num", num + "");

        params.put("keyword", search_commodity_layout1.etInput.getText().toString());//关键字查询
        AUtils.post("https://shop.example/weshop/index.php?s=/AppInterface/Supply/test_page", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] responseBody) {
                dialog.dismiss();
                pb.setVisibility(View.INVISIBLE);
                paseDate(responseBody);
            }

            @Override
            public boolean isCanncel(String url) {
                // Returning false lets the response always be delivered to response().
                return false;
            }

        });
    }

    /**
     * Replace variant used by refresh and search; it also sends item_type. Clearing pList happens
     * inside the callback, so the old rows stay visible until new data has arrived.
     */
    public void setOnrefreshDisPort(int num, String item_type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("num", num + "");
        params.put("item_type", item_type);
        params.put("keyword", search_commodity_layout1.etInput.getText().toString());//关键字查询
        AUtils.post("https://shop.example/weshop/index.php?s=/AppInterface/Supply/test_page", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] responseBody) {
                dialog.dismiss();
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
     * Decodes the body as UTF-8 and acts only when "result" is "1". It then reads data.total into
     * total1 and appends one bean per itemList entry, taken from its simpleItemInfo object. The
     * adapter is notified on every path, including after a caught parse error.
     */
    private void paseDate(byte[] responseBody) {
        String json = null;
        try {
            json = new String(responseBody, "utf-8");
            LogUtilsxp.e2(TAG, "caigou------:" + json);
            JSONObject obj = new JSONObject(json);
            if (obj.optString("result").equals("1")) {
                JSONObject object1 = obj.optJSONObject("data");
                JSONArray array = object1.optJSONArray("itemList");
                String total = object1.optString("total");
                // "total" must be integer text; together with the list size it is the only thing
                // that ends paging.
                total1 = Integer.parseInt(total);
                if (array.length() != 0) {
                    noDataReturn.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {
                        CaiGouGoodsBean product = new CaiGouGoodsBean();
                        JSONObject itemInfo = array.optJSONObject(i);
                        JSONObject object2 = itemInfo.optJSONObject("simpleItemInfo");
                        product.setId(object2.optString("id"));
                        product.setItemName(object2.optString("itemName"));
                        product.setItemPortrait(object2.optString("itemPortrait"));
                        product.setItemPrice(object2.optString("itemPrice"));
                        product.setBack_commisson(object2.optString("back_commisson"));
                        product.setItem_desc(object2.optString("item_desc"));
                        pList.add(product);
                    }
                } else {
                    // An empty page shows the no-data view only when nothing is loaded at all. A
                    // load-more page that comes back empty keeps the existing rows visible.
                    if (pList.size()>0){
                        noDataReturn.setVisibility(View.GONE);
                    }else {
                        noDataReturn.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        bossAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the fragment's shared list; its count and rows always follow whatever pList
     * currently holds.
     */
    class BossAdapter extends BaseAdapter {

        private Context context;
        private List<CaiGouGoodsBean> list;
        private String group_id;
        private int isReleased;
        private CaiGouGoodsBean pm;
        private String url;

        BossAdapter(Context context, List<CaiGouGoodsBean> list, int isReleased, String group_id) {

            this.context = context;
            this.list = list;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gzw_goods_item_cai_gou, null);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            pm = list.get(position);
            url = pm.getItemPortrait();
            // The image view is tagged with its URL and looked up again by that tag within the row
            // before the round-cornered image is loaded into it.
            holder.goods_img.setTag(url);
            ImageView img = (ImageView) convertView.findViewWithTag(url);
            ImageLoader.getInstance().displayImage(url, img, ImageLoaderOptions.round_options);
            holder.goodsName.setText(pm.getItemName());
            holder.goodsPrice.setText("￥" + pm.getItemPrice());
            if (!TextUtils.isEmpty(pm.getItem_desc())) {
                holder.goodsDescription.setText(pm.getItem_desc());
            } else {
                holder.goodsDescription.setText("");
            }
            // Commission is stored as a fraction. "0" shows a plain 0 with no percent sign. Other
            // values are shown as a percentage rounded to two decimals: 0.12345 gives
            // Math.round(1234.5) = 1235, then 12.35%. An empty value leaves the text blank, and
            // the value must parse as a double.
            String back_commisson = pm.getBack_commisson();
            if (!TextUtils.isEmpty(back_commisson)) {
                if (back_commisson.equals("0")) {
                    holder.goodsYongJinLv.setText("佣金率: " + 0);
                } else {
                    double double_back_commisson = Double.parseDouble(back_commisson);
                    double double_back_commisson_han = Math.round(double_back_commisson * 10000) / 100.0;
                    holder.goodsYongJinLv.setText("佣金率: " + double_back_commisson_han + "%");
                }
            } else {
                holder.goodsYongJinLv.setText("");
            }

            //---------------------setTag----------------------
            holder.goodsItem.setTag(position);
            // Positions are kept in view tags, and the listeners below are replaced on every bind,
            // so a click reads the row the view is currently showing even after the view is
            // recycled.
            holder.btnImmediatePurchase.setTag(position);

            holder.btnImmediatePurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the clicked row's item id and opens the purchase detail screen.
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // Activity.
                    int position2 = Integer.parseInt(v.getTag().toString());
                    String id = list.get(position2).getId();
                    LogUtilsxp.e2(TAG, "position" + position2);
                    Intent intent = new Intent(context, CaiGouDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id);
                    intent.putExtra("title", "支付");
                    context.startActivity(intent);
                }
            });
            holder.goodsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position3 = Integer.parseInt(v.getTag().toString());
                }
            });
            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.goods_img)
            ImageView goods_img;
            @ViewInject(R.id.tv_goods_name)
            TextView goodsName;
            @ViewInject(R.id.tv_goods_price)
            TextView goodsPrice;
            @ViewInject(R.id.tv_goods_miao_shu)
            TextView goodsDescription;

            @ViewInject(R.id.tv_goods_yong_jin_lv)
            TextView goodsYongJinLv;
            @ViewInject(R.id.btn_immediate_purchase)
            Button btnImmediatePurchase;

            @ViewInject(R.id.goods_item)
            RelativeLayout goodsItem;

        }

    }

}

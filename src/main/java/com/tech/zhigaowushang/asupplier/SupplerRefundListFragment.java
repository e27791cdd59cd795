/*
 * Shows a paged list of after-sale return records for the signed-in supplier, fetched from the
 * server with a token read from shared preferences. getSuccessView builds the layout and wires
 * pull-to-refresh and load-more, while requestData fetches the current page for the first display.
 * Both fetch methods post the token and page number and pass the reply bytes to paseDate, which
 * appends parsed rows to pList. BossAdapter reads that same list object, so each parse ends by
 * notifying the adapter to redraw. The refresh path clears pList only when its reply arrives, so
 * old rows stay on screen until then.
 */
package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.dialog.RuntCustomProgressDialog;
import com.tech.zhigaowushang.fragments.BaseFragment;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tech.zhigaowushang.view.RefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplerRefundListFragment extends BaseFragment {

    private static final String TAG = "SupplerRefundListFragment";
    private String token;
    private String group_id;
    private RefreshListView refreshListView;
    /**
     * Shared by both fetch callbacks and BossAdapter; it is only cleared and appended, never
     * replaced, so the adapter keeps pointing at the current rows.
     */
    private List<ReturnListBean> pList = new ArrayList<>();
    private BossAdapter bossAdapter;
    private RelativeLayout relativeLayout;
    private RuntCustomProgressDialog dialog;
    /**
     * Sent as the page number "num": it starts at 1, each load-more adds one, and each refresh
     * resets it to 1. For example, two load-mores after the first page request page 3, then a
     * refresh goes back to 1.
     */
    private int woshiGHSnum = 1;//向服务器获取更新数据的次数
    private int isReleased = 0;
    private ProgressBar pb;
    private boolean isFirstResu = false;
    private RelativeLayout noDataReturn;

    @Override
    protected View getSuccessView() {
        // Both listener callbacks show this dialog and only the response callbacks dismiss it, so
        // it stays up until the server replies.
        dialog = new RuntCustomProgressDialog(getActivity());
        dialog.setMessage("正在刷新数据...");
        relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.me_goods_refund_listview, null);
        pb = (ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
        refreshListView = (RefreshListView) relativeLayout.findViewById(R.id.list_pwx);//自定义listview
        noDataReturn = (RelativeLayout) relativeLayout.findViewById(R.id.rl_order_no_data_return);
        //判断登陆
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, and that value is still sent with
        // every request.
        token = sharedPrefs.getString("token", "");
        //适配器
        bossAdapter = new BossAdapter(baseContext, pList, isReleased, group_id);
        //绑定适配器
        refreshListView.setAdapter(bossAdapter);
        refreshListView.setOnRefreshListener(new RefreshListView.RefreshListener() {

            //刷新
            @Override
            public void onRefresh() {
                // Restarts from the first page; the refresh fetch clears pList in its callback, so
                // the list is rebuilt from page 1 alone.
                woshiGHSnum = 1;
                LogUtilsxp.e2(TAG, "刷新执行了");
                dialog.show();
                setOnrefreshDisPort(woshiGHSnum);
                // The refresh state is closed as soon as the post call returns, not when the reply
                // comes back; the dialog covers the wait instead.
                refreshListView.onRefreshComplete(true);
            }

            //加载更多
            @Override
            public void onLoadMore() {
                // Advances before the request so the next page is asked for; pList is not cleared
                // on this path, so new rows are added after the ones already shown.
                woshiGHSnum++;
                dialog.show();
                setDisPort(woshiGHSnum);
                woshiGHSonLoad();
            }
        });
        return relativeLayout;
    }

    /**
     * Runs right after the load-more request is sent, so the list's loading state is reset without
     * waiting for the reply.
     */
    private void woshiGHSonLoad() {
        refreshListView.onRefreshComplete(false);
    }


    @Override
    protected List<ReturnListBean> requestData() {
        // Fetches whichever page woshiGHSnum holds, 1 on first display; the returned list is the
        // same pList object the reply later fills.
        setDisPort(woshiGHSnum);
        return pList;
    }

    // 下载数据方法
    public void setDisPort(int num) {

        // Both request methods send the same two parameters; the page number is turned into a
        // decimal string, e.g. 3 becomes "3".
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("num", num + "");
        AUtils.post("https://shop.example/weshop/index.php?s=/AppInterface/supply/procure_sreturn_list", params, new AUtils.Callback() {

            @Override
            public void response(String url, byte[] bytes) {
                dialog.dismiss();
                // The progress bar is hidden only on this path, used by the first load and by
                // load-more; the refresh reply leaves it unchanged.
                pb.setVisibility(View.INVISIBLE);
                paseDate(bytes);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    // 下载数据方法（刷新时清空旧数据）
    public void setOnrefreshDisPort(int num) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("num", num + "");
        AUtils.post("https://shop.example/weshop/index.php?s=/AppInterface/supply/procure_sreturn_list", params, new AUtils.Callback() {

            @Override
            public void response(String url, byte[] bytes) {
                dialog.dismiss();
                // Clearing in the reply rather than when the pull starts keeps old rows visible
                // until new data arrives; if that reply's list is empty, pList is empty and the
                // no-data view is shown.
                pList.clear();
                paseDate(bytes);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    private void paseDate(byte[] bytes) {
        try {
            // Decodes the reply as UTF-8 and expects an object holding result and data.list.
            String json = new String(bytes, "utf-8");
            LogUtilsxp.e2(TAG, "PROCURE_SALE_LIST------:" + json);

            JSONObject object = new JSONObject(json);
            String result = object.optString("result");
            // optString yields an empty string when result is absent, so a missing or other value
            // adds no rows but still reaches the adapter refresh at the end.
            if (result.equals("1")) {
                JSONObject data = object.optJSONObject("data");
                JSONArray array = data.optJSONArray("list");
                //判断是否有数据
                if (array.length() != 0) {
                    noDataReturn.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {
                        ReturnListBean product = new ReturnListBean();
                        JSONObject item = array.optJSONObject(i);
                        product.setProcure_number(item.optString("procure_number"));
                        product.setProcure_time(item.optString("procure_time"));
                        product.setSale_number(item.optString("sale_number"));
                        product.setSale_time(item.optString("sale_time"));
                        product.setPrice(item.optString("price"));
                        product.setNum(item.optString("num"));
                        product.setSreturn_brokerage(item.optString("sreturn_brokerage"));
                        product.setSale_time(item.optString("sale_time"));
                        product.setStatus(item.optString("status"));
                        product.setStatu(item.optString("statu"));
                        product.setBrokerage(item.optString("brokerage"));
                        product.setTotal(item.optString("total"));
                        pList.add(product);
                    }
                } else {
                    // An empty page while rows are already listed is treated as the end of the
                    // data, e.g. load-more asking for page 4 after three filled pages, and only a
                    // toast is shown; an empty first page instead reveals the no-data view.
                    if (pList.size() > 0) {
                        ToastUtils.showToast(getActivity(), "数据加载完了...");
                        noDataReturn.setVisibility(View.GONE);
                    } else {
                        // 当前用户没有任何订单，显示页面
                        noDataReturn.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // A reply that cannot be decoded or is not valid JSON is only logged; pList stays as
            // it was on entry and the adapter is still notified below.
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //刷新适配器
        bossAdapter.notifyDataSetChanged();
    }


    //listview adapter
    class BossAdapter extends BaseAdapter {

        /**
         * The fragment's own pList, so getCount and getView see each parse once
         * notifyDataSetChanged runs.
         */
        private List<ReturnListBean> list;
        private Context context;
        private ReturnListBean pm;
        private String url;
        private int isReleased;
        private String group_id;

        BossAdapter(Context context, List<ReturnListBean> list, int isReleased, String group_id) {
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
            // The row id is the position itself, so ids shift when the list is cleared and
            // refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag; only a newly inflated row has
            // its annotated fields bound by xUtils.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gzw_goods_item_return_list, null);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Overwritten on every getView call with the row being drawn.
            pm = list.get(position);
            //采购订单编号
            String procure_number = pm.getProcure_number();
            holder.purchaseOrderCode.setText("采购订单编号 " + procure_number);
            //采购订单时间
            String procure_time = pm.getProcure_time();
            holder.purchaseOrderTime.setText(procure_time);
            //退款订单编号
            String sale_number = pm.getSale_number();
            holder.salesOrderCode.setText("退款订单编号 " + sale_number);
            //退款订单时间
            String ordersn = pm.getSale_time();
            holder.salesOrderTime.setText(ordersn);
            //商品的售价
            String price = pm.getPrice();
            //商品售卖数量
            String num = pm.getNum();
            // Price and quantity are shown as the server sent them, e.g. "12.50" and "3" give "¥
            // 12.50  ×3"; no arithmetic is done.
            holder.salesGoodPrice.setText("¥ " + price + "  ×" + num);
            //佣金
            String sreturn_brokerage = pm.getBrokerage();
            // The commission line uses the brokerage field with the same quantity suffix as the
            // price line.
            holder.yongJinReturn.setText("¥ " + sreturn_brokerage + "  ×" + num);
            // 下单时间
            String sale_time = pm.getSale_time();
            // The same sale_time value fills both salesOrderTime and salesTime.
            holder.salesTime.setText(sale_time);
            //总计
            String total = pm.getTotal();
            holder.totalNum.setText(total);

            return convertView;
        }

        /**
         * Each field is bound by ViewUtils.inject to the view whose id is in its annotation,
         * inside the inflated row layout.
         */
        class ViewHolder {
            @ViewInject(R.id.tv_purchase_order_code)
            TextView purchaseOrderCode;
            @ViewInject(R.id.tv_purchase_order_time)
            TextView purchaseOrderTime;
            @ViewInject(R.id.tv_sales_order_code)
            TextView salesOrderCode;
            @ViewInject(R.id.tv_sales_order_time)
            TextView salesOrderTime;
            @ViewInject(R.id.tv_sales_good_price)
            TextView salesGoodPrice;
            @ViewInject(R.id.tv_yong_jin_return)
            TextView yongJinReturn;
            @ViewInject(R.id.tv_sales_time)
            TextView salesTime;
            @ViewInject(R.id.tv_total_num)
            TextView totalNum;
            @ViewInject(R.id.ll_root)
            LinearLayout llRoot;

        }
    }

}

/*
 * Fragment that lists commission records fetched page by page from the server. requestData loads
 * the current page. Pull-to-refresh resets to page 1 and clears the list when the reply arrives.
 * Load-more increments the page and appends to the list. Both request paths feed the reply bytes
 * to paseDate, which parses records into pList, toggles the no-data view and notifies BossAdapter.
 * BossAdapter reads that same list instance.
 */
package com.tech.zhigaowushang.ageneralize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.tech.zhigaowushang.view.RefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommissionSubsidiaryFragment extends BaseFragment {
    private static final String TAG = "CommissionSubsidiaryFragment";
    private ProgressBar pb;
    private String token;
    private BossAdapter bossAdapter;
    private RefreshListView refreshListView;
    private RuntCustomProgressDialog dialog;
    private RelativeLayout relativeLayout,noDataReturn;
    private List<CommissionBean> pList = new ArrayList<>();
    /**
     * Page number sent to the server as "num"; starts at 1.
     */
    private int woshiGHSnum = 1;

    @Override
    protected View getSuccessView() {
        dialog = new RuntCustomProgressDialog(getActivity());
        dialog.setMessage("正在刷新数据...");

        relativeLayout =(RelativeLayout)View.inflate(getActivity(), R.layout.me_commission_subsidiary_listview, null);
        pb =(ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
        refreshListView = (RefreshListView) relativeLayout.findViewById(R.id.list_pwx);
        noDataReturn = (RelativeLayout) relativeLayout.findViewById(R.id.rl_order_no_data_purchase);

        // Login token from shared preferences; empty string if none is stored.
        token = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("token", "");

        // The adapter keeps the same pList instance, so changes made by paseDate show up after
        // notifyDataSetChanged.
        bossAdapter = new BossAdapter(baseContext, pList);
        refreshListView.setAdapter(bossAdapter);

        refreshListView.setOnRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {

                woshiGHSnum = 1;
                dialog.show();
                setOnrefreshDisPort(woshiGHSnum);

                // The refresh indicator is closed right after the request is sent, not when the
                // reply arrives.
                refreshListView.onRefreshComplete(true);
            }

            @Override
            public void onLoadMore() {
                // The page advances before its request, so the page sent is the one after the last
                // loaded page.
                woshiGHSnum++;
                dialog.show();
                setDisPort(woshiGHSnum);
                // Ends the load-more state right away; new rows are appended later by the request
                // callback.
                woshiGHSonLoad();
            }
        });

        return relativeLayout;
    }
    private void woshiGHSonLoad() {
        //这里是本地处理，没有使用网络请求
        refreshListView.onRefreshComplete(false);
    }
    @Override
    protected List<CommissionBean> requestData() {
        // Starts loading the current page and returns the shared list; parsed rows are added to
        // this same list by the callback.
        setDisPort(woshiGHSnum);
        return pList;
    }

    /**
     * Appending request: the reply adds to pList without clearing it and hides the progress bar.
     */
    public void setDisPort(int num) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("num", num+"");
        AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/supply/commisson_list", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] bytes) {
                dialog.dismiss();
                pb.setVisibility(View.INVISIBLE);
                paseDate(bytes);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    public void setOnrefreshDisPort(int num) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("num", num+"");
        AUtils.post("https://www.shop.example/weshop/index.php?s=/AppInterface/supply/commisson_list", params, new AUtils.Callback() {
            @Override
            public void response(String url, byte[] bytes) {
                dialog.dismiss();
                // The list is cleared only when the reply arrives, so old rows stay visible until
                // the new page 1 is parsed.
                pList.clear();
                paseDate(bytes);
            }

            @Override
            public boolean isCanncel(String url) {
                return false;
            }
        });
    }

    /**
     * Decodes the reply as UTF-8 JSON; rows are added only when "result" is the string "1", and
     * missing fields become empty strings via optString.
     */
    private void paseDate(byte[] bytes) {
        String json;
        try {
            json = new String(bytes, "utf-8");
            LogUtilsxp.e2(TAG,"COMMISSON_LIST------:" + json);
            JSONObject object = new JSONObject(json);
            String result = object.optString("result");
            if (result.equals("1")) {
                JSONObject data = object.optJSONObject("data");
                JSONArray shopList = data.optJSONArray("shopList");
                if (shopList.length() != 0){
                    noDataReturn.setVisibility(View.GONE);
                    for (int i = 0; i < shopList.length(); i++) {
                        CommissionBean product = new CommissionBean();
                        JSONObject optJSONObject = shopList.optJSONObject(i);

                        product.setCreate_time(optJSONObject.optString("create_time"));
                        product.setShop_phone(optJSONObject.optString("shop_phone"));
                        product.setRemarks(optJSONObject.optString("remarks"));
                        product.setMoney(optJSONObject.optString("money"));

                        pList.add(product);
                    }
                }else {

                    // An empty page shows the no-data view only when nothing is listed yet; for
                    // example, an empty page 2 after a filled page 1 keeps the rows shown.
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
        // Runs after any outcome, including a parse error or another result value.
        bossAdapter.notifyDataSetChanged();
    }

    /**
     * ListView adapter over the fragment's commission list, reusing row views through a ViewHolder
     * kept in each view's tag.
     */
    class BossAdapter extends BaseAdapter {
        private Context context;
        private List<CommissionBean> list;
        private int isReleased;
        private String group_id, url;

        private CommissionBean pm;

        BossAdapter(Context context, List<CommissionBean> list) {
            this.context = context;
            this.list = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gzw_item_commission_subsidiary, null);
                // Fills the holder's @ViewInject fields from the inflated row.
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row overwrites this shared field before its four text views are set.
            pm = list.get(position);
            holder.tvTime.setText(pm.getCreate_time());
            holder.tvAccount.setText(pm.getShop_phone());
            holder.tvCase.setText(pm.getRemarks());
            holder.tvBalance.setText(pm.getMoney());

            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.tv_time)
            TextView tvTime;
            @ViewInject(R.id.tv_account)
            TextView tvAccount;
            @ViewInject(R.id.tv_case)
            TextView tvCase;
            @ViewInject(R.id.tv_balance)
            TextView tvBalance;

        }
    }
}

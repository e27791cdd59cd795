/*
 * Shows a paged, searchable list of subordinate accounts from the shop server, each row with an
 * avatar, phone, registration date and friend count. getSuccessView builds the views and wires
 * pull-to-refresh, load-more and the search key. Each of these, and requestData, posts the token,
 * page number and keyword to the same endpoint. Refresh and search reset the page to 1 and clear
 * pList in the response callback before parsing, while the first load and load-more append.
 * paseDate fills the shared pList, toggles the no-data view and notifies BossAdapter, which reads
 * that same list instance.
 */
package com.tech.zhigaowushang.ageneralize;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.tech.zhigaowushang.utils.ImageLoaderOptions;
import com.tech.zhigaowushang.utils.LogUtilsxp;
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

public class SubordinateFragment extends BaseFragment{

	private static final String TAG = "SubordinateFragment";
	private RuntCustomProgressDialog dialog;
	private String token;
	private RelativeLayout relativeLayout;
	private ProgressBar pb;
	private RefreshListView refreshListView;
	/**
	 * Backing rows shared by reference with bossAdapter; paseDate appends to it and only the
	 * refresh callback clears it.
	 */
	private List<SubordinateBean> pList = new ArrayList<SubordinateBean>();
	private BossAdapter bossAdapter;
	/**
	 * Page number sent as "num": it starts at 1, refresh and search reset it to 1 and load-more
	 * increments it, so two load-mores after the first load request page 3.
	 */
	private int woshiGHSnum = 1;
	private MySearchView search_commodity_layout1;
	private RelativeLayout noDataReturn;

	@Override
	protected View getSuccessView() {
		dialog = new RuntCustomProgressDialog(getActivity());
		dialog.setMessage("正在刷新数据...");
		relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.me_subordinate_listview, null);
		pb = (ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
		refreshListView = (RefreshListView) relativeLayout.findViewById(R.id.list_pwx);
		noDataReturn = (RelativeLayout) relativeLayout.findViewById(R.id.rl_order_no_data_cai_gou);
		search_commodity_layout1 = (MySearchView) relativeLayout.findViewById(R.id.search_commodity_layout1);
		SharedPreferences sp = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		// The adapter gets pList itself rather than a copy, so rows parsed later appear once
		// notifyDataSetChanged runs.
		bossAdapter = new BossAdapter(baseContext, pList);
		refreshListView.setAdapter(bossAdapter);
		refreshListView.setOnRefreshListener(new RefreshListView.RefreshListener() {

			@Override
			public void onRefresh() {
				woshiGHSnum = 1;
				LogUtilsxp.e2(TAG, "刷新执行了");
				dialog.show();
				setOnrefreshDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
				// Ends the refresh header right after the request is posted, not in the response
				// callback.
				refreshListView.onRefreshComplete(true);
			}

			@Override
			public void onLoadMore() {
				woshiGHSnum++;
				dialog.show();
				setDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
				// Ends the footer loading state after posting; new rows show when the callback
				// appends them and notifies the adapter.
				woshiGHSonLoad();
			}
		});
		search_commodity_layout1.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search key starts a search; other actions return false so their default
				// handling goes on.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager m = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
					m.showSoftInput(v, InputMethodManager.SHOW_FORCED);
					m.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// A new keyword restarts paging at page 1, and the text is trimmed here,
					// unlike on the refresh and load-more paths.
					woshiGHSnum = 1;
					setOnrefreshDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		return relativeLayout;
	}

	private void woshiGHSonLoad() {
		refreshListView.onRefreshComplete(false);
	}

	@Override
	protected List<SubordinateBean> requestData() {
		// Returns the shared list at once; its rows come from paseDate when the response callback
		// runs.
		setDisPort(woshiGHSnum, search_commodity_layout1.etInput.getText().toString());
		return pList;
	}

	/**
	 * Posts the page request and appends the parsed rows without clearing pList, which suits the
	 * first load and load-more; its callback also hides the progress bar.
	 */
	public void setDisPort(int woshiGHSnum, String search_content) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("num", woshiGHSnum+"");
		params.put("keyword", search_content);
		AUtils.post("https://www.shop-host.example/weshop/index.php?s=/AppInterface/supply/subordinate", params, new AUtils.Callback() {
			@Override
			public boolean isCanncel(String url) {
				return false;
			}
			@Override
			public void response(String url, byte[] data) {
				dialog.dismiss();
				pb.setVisibility(View.INVISIBLE);
				paseDate(data);
			}
		});
	}

	/**
	 * Sends the same request as setDisPort, but its callback clears pList before parsing, so the
	 * list is replaced by the requested page; the progress bar is left as it is.
	 */
	public void setOnrefreshDisPort(int woshiGHSnum, String search_content) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("num", woshiGHSnum+"");
		params.put("keyword", search_content);
		AUtils.post("https://www.shop-host.example/weshop/index.php?s=/AppInterface/supply/subordinate", params, new AUtils.Callback() {
			@Override
			public boolean isCanncel(String url) {
				return false;
			}
			@Override
			public void response(String url, byte[] data) {
				dialog.dismiss();
				pList.clear();
				paseDate(data);
			}
		});
	}

	/**
	 * Decodes the response as UTF-8 JSON and, only when "result" is "1", appends one
	 * SubordinateBean per shopList entry; decoding or JSON errors are printed and skipped, and the
	 * adapter is notified either way.
	 */
	private void paseDate(byte[] data) {
		String json = null;
		try {
			json = new String(data,"utf-8");
			LogUtilsxp.e2(TAG, "SUBORDINATE------:"+json);
			JSONObject obj = new JSONObject(json);
			String result = obj.optString("result");
			if(result.equals("1")){
				JSONObject objj = obj.optJSONObject("data");
				JSONArray ary = objj.optJSONArray("shopList");
				// An empty page shows the no-data view only when no rows remain: load-more past
				// the last page keeps earlier rows visible, while a refresh, having cleared pList,
				// shows it.
				if(ary.length() == 0){
					if(pList.size() > 0) {
						noDataReturn.setVisibility(View.GONE);
					} else {
						noDataReturn.setVisibility(View.VISIBLE);
					}
				} else {
					noDataReturn.setVisibility(View.GONE);
					for(int i=0;i<ary.length();i++){
						SubordinateBean product = new SubordinateBean();
						JSONObject dataObjectt = ary.optJSONObject(i);
						product.setShop_phone(dataObjectt.optString("shop_phone"));
						product.setCreate_date(dataObjectt.optString("create_date"));
						product.setCount(dataObjectt.optString("count"));
						product.setImages(dataObjectt.optString("images"));
						pList.add(product);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bossAdapter.notifyDataSetChanged();
	}

	/**
	 * Lists the beans of the list it is given, one recycled row view per bean.
	 */
	class BossAdapter extends BaseAdapter{
		private SubordinateBean pm;
		private List<SubordinateBean> list;
		private Context context;
		private String url;

		BossAdapter(Context context, List<SubordinateBean> list){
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
			ViewHolder holder = null;
			// Inflates and injects a holder only for new rows; recycled views reuse the holder
			// stored in their tag.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.gzw_item_subordinate, null);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			pm = list.get(position);
			// The bean's image path is appended to the fixed site prefix to form the full image
			// URL.
			url = "https://www.shop-host.example/weshop" + pm.getImages();
			// Tagging the image with its URL and then finding the view by that tag points the
			// loader at the view now bound to this row.
			holder.goods_img.setTag(url);
			ImageView img = (ImageView) convertView.findViewWithTag(url);
			ImageLoader.getInstance().displayImage(url, img, ImageLoaderOptions.round_options);
			holder.accountPhone.setText("账户: "+pm.getShop_phone());
			holder.registerTime.setText("注册日期: " + pm.getCreate_date());
			holder.hisFriends.setText("他的好友: " + pm.getCount());
			return convertView;
		}
		/**
		 * Fields are filled by ViewUtils.inject from the layout ids in the annotations.
		 */
		class ViewHolder {
			@ViewInject(R.id.goods_img_account)
			public ImageView goods_img;
			@ViewInject(R.id.tv_account_phone)
			public TextView accountPhone;
			@ViewInject(R.id.tv_register_time)
			public TextView registerTime;
			@ViewInject(R.id.tv_his_friends)
			public TextView hisFriends;
		}
	}
}

/*
 * Shows income and expense records, each a map, with an image, item name, order id, amount, status
 * and formatted time, and sends taps to one of three detail screens. A busi_type of "3" labels the
 * row a refund; any other value labels it income. On click, busi_type "4" opens
 * IncomeZhanzhuanDetailsActivity with the map's "orderId". Otherwise an inOutType of "提现" opens
 * GzwDepositDetailsActivity and any other value opens IncomeRecordDetailsActivity, both with
 * "record_id". Images load through xUtils BitmapUtils, with the URL kept as the ImageView's tag.
 */
package com.tech.zhigaowushang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.GzwDepositDetailsActivity;
import com.tech.zhigaowushang.activites.IncomeRecordDetailsActivity;
import com.tech.zhigaowushang.activites.IncomeZhanzhuanDetailsActivity;
import com.tech.zhigaowushang.tool.ImageLoader;
import com.tech.zhigaowushang.utils.DateUtils;
import com.tech.zhigaowushang.utils.LogUtilsxp;

import java.util.List;
import java.util.Map;

public class GzwIncomeRecordAdapter extends BaseAdapter {

	private Handler handler = new Handler();

	private Context context;
	private List<Map<String, Object>> data;

	public GzwIncomeRecordAdapter(Context context,List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh;
		if (convertView == null) {
			vh = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.gzw_income_record_item,null);
			vh.income_details_all = (RelativeLayout) convertView.findViewById(R.id.income_details_all);
			vh.income_record_img = (ImageView) convertView.findViewById(R.id.income_record_img);
			vh.income_record_name = (TextView) convertView.findViewById(R.id.income_record_name);
			vh.income_record_money = (TextView) convertView.findViewById(R.id.income_record_money);
			vh.income_record_time = (TextView) convertView.findViewById(R.id.income_record_time);
			vh.income_record_status = (TextView) convertView.findViewById(R.id.income_record_status);
			vh.income_record_id = (TextView) convertView.findViewById(R.id.order_id);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodler) convertView.getTag();
		}


		// 1.构建一个BitmapUtils
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		// 获取图片的网址
		String url = data.get(position).get("itemPortrait").toString();
		// 2.根据imageview的对象绑定标记
		vh.income_record_img.setTag(url);
		// 避免冲刷控件，使用占位图
		vh.income_record_img.setImageResource(R.drawable.defaultcovers);
		// An empty URL keeps the placeholder that was just set.
		if(url == null || url.equals("")){
			vh.income_record_img.setImageResource(R.drawable.defaultcovers);
		}else {
			// Finds the image view again by the URL tag set above, so goods_img is this row's
			// income_record_img; the null check skips loading if no view matches.
			ImageView goods_img = (ImageView) convertView.findViewWithTag(url);
			ImageLoader icon_id = new ImageLoader();
			// 3.加载图片
			if (goods_img != null) {
				bitmapUtils.display(goods_img, url);
			}
		}



		String order_id = data.get(position).get("order_id").toString();
		// The marker order id "展赚" is shown as blank; any other id is shown as it is.
		if(order_id.equals("展赚")){
			vh.income_record_id.setText("");
		}else {
			vh.income_record_id.setText(order_id);
		}

		String itemName = data.get(position).get("itemName").toString();
		// Compared with the text "null", so an item name stored as that string is displayed as
		// "展赚".
		if(itemName.equals("null")){
			vh.income_record_name.setText("展赚");
		}else{
			vh.income_record_name.setText(itemName);
		}
		// A money value of 12.5 is shown as "￥12.5".
		vh.income_record_money.setText("￥" + data.get(position).get("money").toString());
		// get returns an Object, so only a stored String "3" marks a refund; every other value is
		// labelled income.
		if(data.get(position).get("busi_type").equals("3")){
			vh.income_record_status.setText("退款");
		}else{
			vh.income_record_status.setText("收入");
		}
		String createTime = data.get(position).get("createTime").toString();
		String time = "";
		// A createTime that is not a whole number makes parseLong throw; the empty catch then
		// leaves the time blank.
		try {
			time = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(createTime));
		} catch (Exception e) {
		}
		vh.income_record_time.setText(time);
		vh.income_details_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// busi_type is read at the position captured when the row was bound. The branches
				// below read the index from the tag, which getView sets to that same position.
				if(!data.get(position).get("busi_type").equals("4")){
					int position = Integer.parseInt(v.getTag().toString());
					String bankAccountId = data.get(position).get("record_id").toString();
					LogUtilsxp.e("收支记录id",bankAccountId);
					String inOutType = data.get(position).get("inOutType").toString();
					if(inOutType.equals("提现")){
						Intent intent = new Intent(context, GzwDepositDetailsActivity.class);
						intent.putExtra("bankAccountId",bankAccountId);
						intent.putExtra("title","提现详情");
						context.startActivity(intent);
					}else {
						Intent intent = new Intent(context, IncomeRecordDetailsActivity.class);
						intent.putExtra("bankAccountId",bankAccountId);
						intent.putExtra("title","收入详情");
						context.startActivity(intent);
					}

				}else{
					int position = Integer.parseInt(v.getTag().toString());
					// These records are keyed by "orderId" (camelCase), not by the "order_id"
					// value shown in the row.
					String bankAccountId = data.get(position).get("orderId").toString();
					Intent intent = new Intent(context, IncomeZhanzhuanDetailsActivity.class);
					intent.putExtra("bankAccountId",bankAccountId);
					intent.putExtra("title","收入详情");
					context.startActivity(intent);
				}

			}
		});
		// Set on every bind, so after recycling the tag holds the row's current position for the
		// click handler.
		vh.income_details_all.setTag(position);
		return convertView;
	}

	class ViewHodler {
		RelativeLayout income_details_all;
		ImageView income_record_img;
		TextView income_record_name;
		TextView income_record_money;
		TextView income_record_time;
		TextView income_record_status;
		TextView income_record_id;
	}

}

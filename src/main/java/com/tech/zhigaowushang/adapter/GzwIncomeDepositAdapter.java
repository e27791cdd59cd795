/*
 * Lists entries from a caller-owned list of maps, showing each amount as "+…元" beside its time.
 * Tapping a row opens GzwDepositDetailsActivity for that entry's "id". The row index is stored in
 * the clickable layout's tag and read back only when it is clicked. Every map must hold non-null
 * "money", "time" and "id" values, because each is turned into a string with toString.
 */
package com.tech.zhigaowushang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.GzwDepositDetailsActivity;

import java.util.List;
import java.util.Map;

public class GzwIncomeDepositAdapter extends BaseAdapter {

	private Handler handler = new Handler();

	private Context context;
	/**
	 * Read directly by every method here, so after the caller changes the list it must call
	 * notifyDataSetChanged.
	 */
	private List<Map<String, Object>> data;

	public GzwIncomeDepositAdapter(Context context,List<Map<String, Object>> data) {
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
			// Inflated with a null parent, so the layout's root layout_ attributes are not applied
			// to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.gzw_income_deposit_item,null);
			vh.income_deposit_all = (RelativeLayout) convertView.findViewById(R.id.income_deposit_all);
			vh.income_deposit_time = (TextView) convertView.findViewById(R.id.income_deposit_time);
			vh.income_deposit_money = (TextView) convertView.findViewById(R.id.income_deposit_money);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodler) convertView.getTag();
		}
		// A money value of 50 is shown as "+50元".
		vh.income_deposit_money.setText("+" + data.get(position).get("money").toString() + "元");
		vh.income_deposit_time.setText(data.get(position).get("time").toString());
		vh.income_deposit_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index comes from the tag set at the end of getView on each bind, so a
				// recycled row reports its current position.
				int position = Integer.parseInt(v.getTag().toString());
				String bankAccountId = data.get(position).get("id").toString();
				Intent intent = new Intent(context, GzwDepositDetailsActivity.class);
				intent.putExtra("bankAccountId",bankAccountId);
				intent.putExtra("title","提现详情");
				context.startActivity(intent);
			}
		});
		// Set after the listener is attached, which is fine because the tag is only read when the
		// row is clicked.
		vh.income_deposit_all.setTag(position);
		return convertView;
	}

	class ViewHodler {
		RelativeLayout income_deposit_all;
		TextView income_deposit_time;
		TextView income_deposit_money;
	}

}

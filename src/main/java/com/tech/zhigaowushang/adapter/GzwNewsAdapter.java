/*
 * Shows one line of text per map, taken from its "text" key, and opens RuntBuildingActivity with a
 * fixed title when a row is tapped. No per-item value is passed to that activity, so every row
 * opens it the same way. The row index is still stored in the clickable layout's tag on each bind.
 */
package com.tech.zhigaowushang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.RuntBuildingActivity;

import java.util.List;
import java.util.Map;

public class GzwNewsAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> data;

	public GzwNewsAdapter(Context context, List<Map<String, Object>> data) {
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
			// Inflated with a null parent, so the layout's root layout_ attributes are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.gzw_news_item, null);
			vh.tv1 = (TextView) convertView.findViewById(R.id.news_tv);
			vh.news_layout = (RelativeLayout) convertView.findViewById(R.id.news_layout);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodler) convertView.getTag();
		}
		vh.news_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = Integer.parseInt(v.getTag().toString());
				Intent intent = new Intent(context, RuntBuildingActivity.class);
				intent.putExtra("title","消息详情");
				context.startActivity(intent);
			}
		});
		// Set on each bind, so the tag holds the recycled row's current index when it is clicked.
		vh.news_layout.setTag(position);
		// A map with no "text" value throws here, because toString is called on the result.
		vh.tv1.setText(data.get(position).get("text").toString());
		return convertView;
	}

	class ViewHodler {
		TextView tv1;
		RelativeLayout news_layout;
	}

}

/*
 * Binds a list of HomeGoodsListBean items to grid cells that show a name, price, sales count and
 * image, and opens a product web page when a cell is tapped. The constructor also hands the list
 * to ArrayAdapter, but getCount and getView read the mGridData field. That lets setGridData change
 * what is shown without touching ArrayAdapter's own reference. Each tap builds the page URL from
 * the item's URL plus the token given at construction and starts JSLHomeHtmlActivity. Rows are
 * recycled through a ViewHolder kept in the row's tag.
 */
package com.tech.zhigaowushang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.JSLHomeHtmlActivity;
import com.tech.zhigaowushang.bean.HomeGoodsListBean;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter<HomeGoodsListBean> {
    /**
     * Must be an Activity at runtime, because getView casts it to Activity to get its
     * LayoutInflater.
     */
    private Context mContext;
    private int layoutResourceId;
    /**
     * Appended to every detail URL; it is fixed for the adapter's life, since setGridData does not
     * change it.
     */
    private String token;
    /**
     * The constructor replaces this empty initial list with the caller's list itself, not a copy,
     * so caller changes appear after notifyDataSetChanged.
     */
    private ArrayList<HomeGoodsListBean> mGridData = new ArrayList<HomeGoodsListBean>();

    public GridViewAdapter(Context mContext, int layoutResourceId, ArrayList<HomeGoodsListBean> mGridData,String token) {
        super(mContext, layoutResourceId, mGridData);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
        this.token = token;
    }

    /**
     * Updates grid data and refresh grid items.
     * @param mGridData
     */
    public void setGridData(ArrayList<HomeGoodsListBean> mGridData) {
        this.mGridData = mGridData;
        // Makes the grid call getCount and getView again, now against the list just assigned.
        notifyDataSetChanged();
    }

    /** Counts mGridData, the list that getView reads, also after setGridData. */
    @Override
    public int getCount() {
        return mGridData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // A null convertView gets a newly inflated row whose child views are looked up once and
        // cached in the tag. A recycled row reuses that holder, so every view below must be set on
        // each call to overwrite the previous item's values.
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.goodsName = (TextView) row.findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) row.findViewById(R.id.goods_price);
            holder.goodsSaleNum = (TextView) row.findViewById(R.id.goods_sale_num);
            holder.goodsImg = (ImageView) row.findViewById(R.id.goods_img);
            holder.goodsRoot = (RelativeLayout) row.findViewById(R.id.rl_goods_root);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        final HomeGoodsListBean item = mGridData.get(position);
        String mgoodsName = item.getItemName();
        String mgoodsImg = item.getItemPortrait();
        String mgoodsPrice = item.getItemPrice();
        String mgoodsSaleNum = item.getItemSaleNum();
        final String mMoreUrl = item.getItemUrl();

        // Null or empty fields set "" instead of being skipped; otherwise a recycled cell would
        // keep an earlier item's text.
        if(!TextUtils.isEmpty(mgoodsName)) {
            holder.goodsName.setText(mgoodsName);
        } else {
            holder.goodsName.setText("");
        }
        if(!TextUtils.isEmpty(mgoodsImg)){
            // A failed download shows the same default drawable that is used when the item has no
            // image URL.
            Glide.with(mContext).load(mgoodsImg).error(R.drawable.poster_code_defa).into(holder.goodsImg);
        } else {
            Glide.with(mContext).load(R.drawable.poster_code_defa).into(holder.goodsImg);
        }
        if(!TextUtils.isEmpty(mgoodsPrice)){
            holder.goodsPrice.setText("￥"+mgoodsPrice);
        } else {
            holder.goodsPrice.setText("");
        }
        if(!TextUtils.isEmpty(mgoodsSaleNum)){
            holder.goodsSaleNum.setText("累计:"+mgoodsSaleNum);
        } else {
            holder.goodsSaleNum.setText("");
        }
        // Each bind replaces the listener, so a recycled cell always opens the item now at this
        // position; mMoreUrl is final so the listener can capture it.
        holder.goodsRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, an item URL ending "?id=5" and token "abc" give "?id=5&token=abc";
                // the token is joined as one more query parameter.
                String url = mMoreUrl + "&token=" + token;
                Intent mIntent = new Intent(mContext, JSLHomeHtmlActivity.class);
                // The activity receives the page title and the full URL as the extras "title" and
                // "url".
                mIntent.putExtra("title","商品详情");
                mIntent.putExtra("url", url);
                mContext.startActivity(mIntent);
            }
        });
        return row;
    }

    private class ViewHolder {
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsSaleNum;
        ImageView goodsImg;
        RelativeLayout goodsRoot;
    }
}

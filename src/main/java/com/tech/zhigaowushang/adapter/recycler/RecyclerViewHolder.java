/*
 * View holder for RecyclerView rows that caches child views by id and offers shortcuts to set text
 * and to load a network image into a child view.
 */
package com.tech.zhigaowushang.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.utils.ImageLoaderOptions;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> arrayView = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据viewId获取View
     *
     * @param itemId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int itemId) {
        // The first lookup per id runs findViewById and stores the result, so later calls on this
        // holder read the cache.
        View mView = arrayView.get(itemId);
        if (mView == null) {
            mView = itemView.findViewById(itemId);
            arrayView.put(itemId, mView);
        }
        // Unchecked cast: the type the caller assigns to must match the view found under that id,
        // or a ClassCastException is thrown at the call site.
        return (T) mView;
    }

    /**
     * 给TextView设置文字
     *
     * @param itemId
     * @param text
     */
    public void setText(int itemId, String text) {
        TextView tv = getView(itemId);
        tv.setText(text);
    }

    /**
     * 显示网络图片
     *
     * @param itemId
     * @param Url
     */
    public void setBitmapImage(int itemId, String Url) {
        ImageView iv = getView(itemId);
        // The image is loaded through the ImageLoader singleton with the round_options display
        // settings.
        ImageLoader.getInstance().displayImage(Url, iv, ImageLoaderOptions.round_options);
    }

}

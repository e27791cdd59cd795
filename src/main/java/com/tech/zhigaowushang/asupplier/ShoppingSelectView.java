package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * First-level specs: one button per GoodsGuiGeBean showing its stdName. The first spec starts
 * selected, as the purchase screen preselects it. A tap reports stdType, stdName, the numeric id
 * and the position in the list given to setData.
 */
public class ShoppingSelectView extends SelectButtonsLayout {

    private List<GoodsGuiGeBean> data;
    private OnSelectedListener listener;

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<GoodsGuiGeBean> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            addButton(data.get(i).getStdName(), i);
        }
        select(0);
    }

    @Override
    void onButtonSelected(int position) {
        GoodsGuiGeBean bean = data.get(position);
        listener.onSelected(bean.getStdType(), bean.getStdName(), Integer.parseInt(bean.getId()), position);
    }
}

package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Second-level options of the chosen spec: one button per option showing its name, none selected
 * at first. A tap reports itemStdType2, name and store.
 */
public class XMLAShoppingSelectView extends SelectButtonsLayout {

    private List<GoodsGuiGeBean.ItemStd2Bean> data;
    private XMLYOnSelectedListener listener;

    public XMLAShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(XMLYOnSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<GoodsGuiGeBean.ItemStd2Bean> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            addButton(data.get(i).getName(), i);
        }
    }

    @Override
    void onButtonSelected(int position) {
        GoodsGuiGeBean.ItemStd2Bean bean = data.get(position);
        listener.onXMLYSelected(bean.getItemStdType2(), bean.getName(), bean.getStore());
    }
}

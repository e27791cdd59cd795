/*
 * Plain holder for one goods item to purchase. It has six String fields, each with a getter and a
 * setter, and a field never set stays null. Price and commission are kept as text, so any
 * arithmetic on them needs the caller to parse them first.
 */
package com.tech.zhigaowushang.bean;

/**
 * One goods item to purchase (data.itemList[].simpleItemInfo from the supply list).
 */
public class CaiGouGoodsBean {

    private String id;
    private String itemName;
    private String itemPortrait;
    private String itemPrice;
    /**
     * The spelling is carried into getBack_commisson and setBack_commisson, so renaming the field
     * means renaming both accessors.
     */
    private String back_commisson;
    private String item_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPortrait() {
        return itemPortrait;
    }

    public void setItemPortrait(String itemPortrait) {
        this.itemPortrait = itemPortrait;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getBack_commisson() {
        return back_commisson;
    }

    public void setBack_commisson(String back_commisson) {
        this.back_commisson = back_commisson;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }
}

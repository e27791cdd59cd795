/*
 * Plain holder for one home-page goods item: five String fields, each with a getter and a setter,
 * left null when not set. Price and sale count stay text, so a caller that sorts or sums them must
 * parse them first.
 */
package com.tech.zhigaowushang.bean;

/**
 * One goods item of the home page (an item of data.itemList).
 */
public class HomeGoodsListBean {

    private String itemName;
    private String itemPortrait;
    private String itemPrice;
    private String itemSaleNum;
    private String itemUrl;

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

    public String getItemSaleNum() {
        return itemSaleNum;
    }

    public void setItemSaleNum(String itemSaleNum) {
        this.itemSaleNum = itemSaleNum;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}

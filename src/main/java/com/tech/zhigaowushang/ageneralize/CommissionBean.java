/*
 * Holds one commission row as four String fields with getters and setters. The money value stays
 * text, so totals or comparisons must parse it first and handle a null or non-numeric value.
 */
package com.tech.zhigaowushang.ageneralize;

/**
 * One commission record of the 佣金明细 tab (an item of data.shopList).
 */
public class CommissionBean {

    private String create_time;
    private String shop_phone;
    private String remarks;
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

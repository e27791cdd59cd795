/*
 * Holds one sale row as twelve String fields: the purchase number and time, the sale's ordersn and
 * order_time, price, quantity, brokerage figures, update_time and two status fields. All of them
 * are kept as text.
 */
package com.tech.zhigaowushang.asupplier;

/**
 * One sale of purchased goods (an item of data.list from procure_sale_list).
 */
public class SalesListBean {

    private String procure_number;
    private String procure_time;
    private String ordersn;
    private String order_time;
    /**
     * price, num, brokerage and total are text, and none is derived from another here. Parse them
     * before arithmetic, checking for empty or null values first.
     */
    private String price;
    private String num;
    private String sreturn_brokerage;
    /**
     * Times, including update_time, stay as raw text. Parse them before sorting, because text
     * order differs from numeric order when lengths differ: "999" sorts after "1000".
     */
    private String update_time;
    /**
     * status and statu are two separate fields, set independently.
     */
    private String status;
    private String statu;
    private String brokerage;
    private String total;

    public String getProcure_number() {
        return procure_number;
    }

    public void setProcure_number(String procure_number) {
        this.procure_number = procure_number;
    }

    public String getProcure_time() {
        return procure_time;
    }

    public void setProcure_time(String procure_time) {
        this.procure_time = procure_time;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSreturn_brokerage(String sreturn_brokerage) {
        this.sreturn_brokerage = sreturn_brokerage;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}

/*
 * Holds one refund row as eleven String fields: a purchase number and time, a sale number and
 * time, plus price, quantity and brokerage figures. All values stay text as received.
 */
package com.tech.zhigaowushang.asupplier;

/**
 * One refund of purchased goods (an item of data.list from procure_sreturn_list).
 */
public class ReturnListBean {

    private String procure_number;
    /**
     * Times are text as received; parse them before comparing or formatting.
     */
    private String procure_time;
    private String sale_number;
    private String sale_time;
    /**
     * price, num, brokerage and total are text, and this class computes none of them from the
     * others; parse them before any arithmetic.
     */
    private String price;
    private String num;
    private String sreturn_brokerage;
    /**
     * status and statu are two separate fields with separate setters.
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

    public String getSale_number() {
        return sale_number;
    }

    public void setSale_number(String sale_number) {
        this.sale_number = sale_number;
    }

    public String getSale_time() {
        return sale_time;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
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

    public void setStatus(String status) {
        this.status = status;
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

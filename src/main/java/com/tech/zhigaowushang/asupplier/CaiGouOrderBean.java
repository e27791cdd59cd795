/*
 * Holds one purchase-order row as sixteen String fields with bean accessors. Nothing is parsed or
 * checked here, so numbers, times and status codes stay exactly as received.
 */
package com.tech.zhigaowushang.asupplier;

/**
 * One purchase order (an item of data.data from purchase_order). Times are unix seconds.
 */
public class CaiGouOrderBean {

    private String id;
    private String order_number;
    /**
     * price, num and amount are text, so arithmetic needs parsing first. Parsing an empty or null
     * value throws, so check before converting.
     */
    private String price;
    private String num;
    private String amount;
    /**
     * These are seconds stored as text. For java.util.Date or a millisecond formatter, parse to
     * long and multiply by 1000, so 1500000000 becomes 1500000000000.
     */
    private String create_time;
    /**
     * An opaque status code kept as text; compare it with equals, not ==.
     */
    private String status;
    private String recom_brokerage;
    /**
     * recom_brokerage, sreturn_brokerage and sreturn_period are carried as received, and this
     * class applies no rule between them.
     */
    private String sreturn_brokerage;
    private String sreturn_period;
    private String item_name;
    private String item_image;
    private String item_std2;
    private String std_name;
    private String pay_time;
    /**
     * sale_num is a field separate from num, and no relation between them is enforced here.
     */
    private String sale_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecom_brokerage() {
        return recom_brokerage;
    }

    public void setRecom_brokerage(String recom_brokerage) {
        this.recom_brokerage = recom_brokerage;
    }

    public String getSreturn_brokerage() {
        return sreturn_brokerage;
    }

    public void setSreturn_brokerage(String sreturn_brokerage) {
        this.sreturn_brokerage = sreturn_brokerage;
    }

    public String getSreturn_period() {
        return sreturn_period;
    }

    public void setSreturn_period(String sreturn_period) {
        this.sreturn_period = sreturn_period;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_image() {
        return item_image;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public String getItem_std2() {
        return item_std2;
    }

    public void setItem_std2(String item_std2) {
        this.item_std2 = item_std2;
    }

    public String getStd_name() {
        return std_name;
    }

    public void setStd_name(String std_name) {
        this.std_name = std_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }
}

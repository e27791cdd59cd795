/*
 * Plain data holder for one subordinate entry, with four string fields (images, shop_phone,
 * create_date and count), each with a getter and a setter. No field is validated or converted, so
 * count is kept as text.
 */
package com.tech.zhigaowushang.ageneralize;

public class SubordinateBean {

    private String images;
    private String shop_phone;
    private String create_date;
    private String count;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

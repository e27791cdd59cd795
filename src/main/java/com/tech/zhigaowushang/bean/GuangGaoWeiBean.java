package com.tech.zhigaowushang.bean;

/**
 * One home-page image (an item of data from advertising): img is a path on the mall host.
 */
public class GuangGaoWeiBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

package com.tech.zhigaowushang.entity;

/**
 * The "data" object of getShopInfo / updateShopInfo, filled by Gson (field names are the JSON
 * keys). portrait_img is the shop avatar, whose address is url + filename + ext on the host.
 */
public class ShopInfo {

    private String shop_name;
    private String shop_service_phone;
    private String inform;
    private String kefu_url;
    private String qrcode_url;
    private String shop_qrcode_url;
    private String shop_url;
    private PortraitImg portrait_img;

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_service_phone() {
        return shop_service_phone;
    }

    public String getInform() {
        return inform;
    }

    public String getKefu_url() {
        return kefu_url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getShop_qrcode_url() {
        return shop_qrcode_url;
    }

    public String getShop_url() {
        return shop_url;
    }

    public PortraitImg getPortrait_img() {
        return portrait_img;
    }

    public static class PortraitImg {

        private String url;
        private String filename;
        private String ext;

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }

        public String getExt() {
            return ext;
        }
    }
}

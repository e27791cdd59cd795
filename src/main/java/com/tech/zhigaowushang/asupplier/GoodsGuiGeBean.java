/*
 * Holds one primary spec of an item as parsed from the purchase response: its id, type, name, unit
 * price and stock kept as server text, plus an optional list of secondary options.
 * CaiGouDetailActivity fills it field by field and reads the price, stock and secondary list when
 * a spec is picked. The nested ItemStd2Bean holds one secondary option's name, stock and type.
 */
package com.tech.zhigaowushang.asupplier;

import java.util.List;

public class GoodsGuiGeBean {
    private String id;
    private String stdType;
    private String stdName;
    private String stdPrice;
    private String stdStore;
    /**
     * Left null when the server sends an empty secondary array; callers treat null as meaning no
     * secondary choice is required.
     */
    private List<ItemStd2Bean> item_std2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStdPrice() {
        return stdPrice;
    }

    public void setStdPrice(String stdPrice) {
        this.stdPrice = stdPrice;
    }

    public String getStdStore() {
        return stdStore;
    }

    public void setStdStore(String stdStore) {
        this.stdStore = stdStore;
    }

    public String getStdType() {
        return stdType;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }

    public String getStdName() {
        return stdName;
    }

    public void setStdName(String stdName) {
        this.stdName = stdName;
    }

    public List<ItemStd2Bean> getItem_std2() {
        return item_std2;
    }

    public void setItem_std2(List<ItemStd2Bean> item_std2) {
        this.item_std2 = item_std2;
    }

    public static class ItemStd2Bean {
        private String name;
        /**
         * Stock of this option as text. Picking the option replaces the primary spec's stock on
         * screen.
         */
        private String store;
        private String itemStdType2;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getItemStdType2() {
            return itemStdType2;
        }

        public void setItemStdType2(String itemStdType2) {
            this.itemStdType2 = itemStdType2;
        }
    }
}

package com.tech.zhigaowushang.entity;

/**
 * Reply of myIncomePage, filled by Gson: {"data": {"bank_type": "2"}}.
 */
public class BankTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bank_type;

        public String getBank_type() {
            return bank_type;
        }
    }
}

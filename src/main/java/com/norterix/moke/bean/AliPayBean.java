/*
 * Holds a payment order reply. The order string can sit under dataMap, reached through getters, or
 * under the public data field, and both are of the nested DataBean type.
 */
package com.norterix.moke.bean;

/**
 * 支付宝下单回复
 */
public class AliPayBean {
    private DataBean dataMap;

    public DataBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataBean dataMap) {
        this.dataMap = dataMap;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }
    }

    /**
     * Independent of dataMap, so setting one leaves the other untouched.
     */
    public DataBean data;
}

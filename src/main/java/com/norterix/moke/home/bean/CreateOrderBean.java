/*
 * Holds the reply of an order-creating call: a status code and a nested DataBean with the order's
 * id, number, goods content and goods price.
 */
package com.norterix.moke.home.bean;

/**
 * Reply of the order creating calls: code 1005 means the goods are already bought.
 */
public class CreateOrderBean {
    /**
     * As an int, it stays 0 unless the reply sets it.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String ordernumber;
        private String goodscontent;
        /**
         * The price is a String, so callers must parse it before doing arithmetic.
         */
        private String goodsprice;

        public String getId() {
            return id;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getGoodscontent() {
            return goodscontent;
        }

        public String getGoodsprice() {
            return goodsprice;
        }
    }
}

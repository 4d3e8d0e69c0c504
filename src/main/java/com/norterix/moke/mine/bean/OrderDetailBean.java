/*
 * Carries one order-detail response: a numeric code, a message and a nested record whose seven
 * fields are all strings. No setters or constructors exist, so values arrive only by reflection
 * into the private fields, as a JSON mapper does, and callers just read them.
 */
package com.norterix.moke.mine.bean;

/**
 * 订单详情 (api/courses/CoursesInfo/coursesinorderbyid)
 */
public class OrderDetailBean {
    private int code;
    private String message;
    /**
     * Stays null unless something writes it, so getData() returns null for a response without this
     * object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String thumbnail;
        private String goodscontent;
        /**
         * Kept as text, so parse it before doing any arithmetic.
         */
        private String goodsprice;
        private String createtime;
        private String ordernumber;
        private String bystate;
        private String paytype;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getGoodscontent() {
            return goodscontent;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getBystate() {
            return bystate;
        }

        public String getPaytype() {
            return paytype;
        }
    }
}

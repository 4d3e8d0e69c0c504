/*
 * Holds one page of the course-order list response: a result code and message, plus data wrapping
 * the list of orders. Each order carries an id, a thumbnail, goods text and price, a creation time
 * and a state string. The class has only getters, so the values come from whatever parses the JSON
 * into it, matched by field name.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

/**
 * 课程订单列表 (api/courses/CoursesInfo/Coursesinorder)
 */
public class LessonOrderingBean {
    /**
     * Any field missing from the response keeps its Java default: 0 for numbers and null for
     * objects.
     */
    private int code;
    private String message;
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
        /**
         * Null when the response has no list, so callers must check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String thumbnail;
            private String goodscontent;
            private String goodsprice;
            /**
             * Creation time as a number; its unit is set by the server.
             */
            private long createtime;
            /**
             * State returned as a string, so compare it as text rather than as a number.
             */
            private String bystate;

            public String getId() {
                return id;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getGoodscontent() {
                return goodscontent;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getBystate() {
                return bystate;
            }
        }
    }
}

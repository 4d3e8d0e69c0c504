/*
 * Describes a list of DataBean purchase records plus a paging echo in dataMap.pagedata, wrapped in
 * code and success. Time values are longs and goodsprice is a double.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class HadBoughtBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;
    public List<DataBean> data;



    public static class DataMapBean {

        public PageDataBean pagedata;


        /**
         * pageNo and pageSize are ints here, whereas most other paging echoes in this package hold
         * them as Strings.
         */
        public static class PageDataBean {
            public String loginUser;
            public int offsetSize;
            public int pageNo;
            public int pageSize;
        }
    }

    public static class DataBean {

        public String CODE;
        public long buytime;
        public String coursethumbnail;
        public long createtime;
        public String formid;
        public String goodscontent;
        public String goodsid;
        /**
         * goodsprice is a double, so sums of it can pick up binary rounding error.
         */
        public double goodsprice;
        public String memberimage;
        public String name;
        public String thumbnail;
        public String type;
    }
}

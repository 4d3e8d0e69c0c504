/*
 * Describes a list of DataBean items plus a paging echo in dataMap.pagedata, wrapped in code and
 * success. Each item nests its count in a NoreviewSumBean instead of holding it directly.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class ExerciseRemarkBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;
    public List<DataBean> data;



    public static class DataMapBean {

        public PagedataBean pagedata;



        public static class PagedataBean {
            public String userid;
            public String pageNo;
            public String pageSize;
            /**
             * offSet is an int beside the String pageNo and pageSize.
             */
            public int offSet;
        }
    }

    public static class DataBean {

        public String id;
        public String thumbnail;
        public String type;
        public String NAME;
        public String teacher;
        public NoreviewSumBean noreviewSum;



        /**
         * When the nested object is absent, noreviewSum stays null, so read noremark only after a
         * null check.
         */
        public static class NoreviewSumBean {

            public int noremark;
        }
    }
}

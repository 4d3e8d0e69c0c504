package com.norterix.moke.home.bean;

import java.util.List;

public class FontGonggeSeal {

    /**
     * data : [{"bigImage":"大图","charge":"费用","id":"f358b232c1c78e2dfcabcd87c2a8d5eb","name":"公共书法字库","seal":"公用印","smallImage":"小图","type":"类型","selected":"0"}]
     * dataMap : {"member":0}
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;
    public List<DataBean> data;

    /**
     * member is an int (0 in the sample), sent beside the list.
     */
    public static class DataMapBean {
        /**
         * member : 0
         */

        public int member;
    }

    public static class DataBean {
        /**
         * bigImage : 大图
         * charge : 费用
         * id : f358b232c1c78e2dfcabcd87c2a8d5eb
         * name : 公共书法字库
         * seal : 公用印
         * smallImage : 小图
         * type : 类型
         */

        public String bigImage;
        public String charge;
        public String id;
        public String name;
        public String seal;
        public String smallImage;
        public String type;

        /**
         * selected is not among the listed keys; it starts false until set.
         */
        public boolean selected;
    }
}

package com.norterix.moke.home.bean;

import java.util.List;

public class FontHistoryBean {
    /**
     * data : [{"USER":"用户id","creattime":1531407817000,"id":"1fc6147570dae2d6cd7d4fdbd2b63798","isdelete":"0","name":"名称"}]
     * code : 0
     * success : true
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * USER : 用户id
         * creattime : 1531407817000
         * id : 1fc6147570dae2d6cd7d4fdbd2b63798
         * isdelete : 0
         * name : 名称
         */

        public String USER;
        /**
         * The name creattime matches its key; it is a long for 1531407817000.
         */
        public long creattime;
        public String id;
        /**
         * isdelete is a string ("0"), so compare it with equals.
         */
        public String isdelete;
        public String name;
    }
}

/*
 * Models a catalog response: data lists entries with album, title, cover url and an int type, and
 * dataMap.pagedata echoes the paging request.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 音乐的类型bean
 */
public class MusicCatalog {

    /**
     * dataMap : {"pagedata":{"pageNo":1,"offSet":1,"pageSize":"99"}}
     * code : 1
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataMapBean {
        /**
         * pagedata : {"pageNo":1,"offSet":1,"pageSize":"99"}
         */

        public PagedataBean pagedata;

        /**
         * Only offSet is numeric; pageNo and pageSize are strings and need parsing for arithmetic.
         */
        public static class PagedataBean {
            /**
             * pageNo : 1
             * offSet : 1
             * pageSize : 99
             */

            public String pageNo;
            public int offSet;
            public String pageSize;
        }
    }

    public static class DataBean {
        /**
         * album : 小小创见家
         * albumname : 文字
         * id : 07D0F8D8C29E48B59A20E6AB63396B83
         * subhead : 创见妈
         * title : 放音乐
         * type : 00
         */

        public String album;
        public String albumname;
        /**
         * coverurl does not appear in the sample, so it stays null for entries that lack it.
         */
        public String coverurl;
        public String id;
        public String subhead;
        public String title;
        public int type;
    }
}

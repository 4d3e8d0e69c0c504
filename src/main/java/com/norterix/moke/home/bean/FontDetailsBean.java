/*
 * Holds one page of items in data: paging counts, a t block echoing the query, and the item list.
 * Each item has a category, a cover map, a time, gold, an int id, a name, a sort value, a type and
 * a url.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 名贴解析的Java bean
 */

public class FontDetailsBean {

    /**
     * data : {"firstResult":0,"list":[{"category":"分类","covermap":"封面图","createtime":1531621405000,"gold":88,"id":1,"name":"名称","sort":88,"type":"0","url":"/resources//html/ueditor1_4_3/jsp/upload/art/20180712/1531379855905033176.png"}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0,"t":{"category":"分类","name":"名称","pageNo":"","pageSize":""}}
     * code : 0
     * success : true
     */

    public DataBean data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * firstResult : 0
         * list : [{"category":"分类","covermap":"封面图","createtime":1531621405000,"gold":88,"id":1,"name":"名称","sort":88,"type":"0","url":"/resources//html/ueditor1_4_3/jsp/upload/art/20180712/1531379855905033176.png"}]
         * offsetSize : 0
         * pageCount : 0
         * pageNo : 0
         * pageSize : 0
         * rowCount : 0
         * t : {"category":"分类","name":"名称","pageNo":"","pageSize":""}
         */

        public int firstResult;
        public int offsetSize;
        public int pageCount;
        public int pageNo;
        public int pageSize;
        public int rowCount;
        /**
         * t repeats the query's category and name, plus pageNo and pageSize as strings that are
         * empty in the sample.
         */
        public TBean t;
        public List<ListBean> list;

        public static class TBean {
            /**
             * category : 分类
             * name : 名称
             * pageNo :
             * pageSize :
             */

            public String category;
            public String name;
            public String pageNo;
            public String pageSize;
        }

        public static class ListBean {
            /**
             * category : 分类
             * covermap : 封面图
             * createtime : 1531621405000
             * gold : 88
             * id : 1
             * name : 名称
             * sort : 88
             * type : 0
             * url : /resources//html/ueditor1_4_3/jsp/upload/art/20180712/1531379855905033176.png
             */

            public String category;
            public String covermap;
            /**
             * createtime is a long because values like 1531621405000 exceed int range.
             */
            public long createtime;
            public int gold;
            /**
             * id is an int here (1 in the sample), while most ids in these beans are strings.
             */
            public int id;
            public String name;
            public int sort;
            /**
             * type is a string ("0" in the sample), so compare it with equals, not ==.
             */
            public String type;
            /**
             * url is server-relative, and as the sample shows it may contain a doubled slash after
             * /resources.
             */
            public String url;
        }
    }
}

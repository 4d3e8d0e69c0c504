/*
 * Holds one page of articles taken from a reply's dataMap.articleInforms, with code and success at
 * the top level. Each public field is named after a key in the sample JSON, and the nested classes
 * follow its nesting.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class ArticleBean {

    /**
     * dataMap : {"articleInforms":{"firstResult":0,"list":[{"author":"作者","clicknum":248,"content":"内容","createdate":1531474566000,"id":"ee4080603ac834da4be00473913e7899","resurl":"资源路径","title":"标题"}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0,"t":{"pageNo":"","pageSize":""}}}
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    /**
     * code 0 together with success true is what the sample shows for a normal reply.
     */
    public int code;
    public boolean success;

    public static class DataMapBean {
        /**
         * articleInforms : {"firstResult":0,"list":[{"author":"作者","clicknum":248,"content":"内容","createdate":1531474566000,"id":"ee4080603ac834da4be00473913e7899","resurl":"资源路径","title":"标题"}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0,"t":{"pageNo":"","pageSize":""}}
         */

        public ArticleInformsBean articleInforms;

        /**
         * Paging block: the counts sit beside the page of entries in list, and all of them are 0
         * in the sample.
         */
        public static class ArticleInformsBean {
            /**
             * firstResult : 0
             * list : [{"author":"作者","clicknum":248,"content":"内容","createdate":1531474566000,"id":"ee4080603ac834da4be00473913e7899","resurl":"资源路径","title":"标题"}]
             * offsetSize : 0
             * pageCount : 0
             * pageNo : 0
             * pageSize : 0
             * rowCount : 0
             * t : {"pageNo":"","pageSize":""}
             */

            public int firstResult;
            public int offsetSize;
            public int pageCount;
            public int pageNo;
            public int pageSize;
            public int rowCount;
            /**
             * t echoes the paging request with pageNo and pageSize as strings, both empty in the
             * sample, while the outer pageNo and pageSize are ints.
             */
            public TBean t;
            public List<ListBean> list;

            public static class TBean {
                /**
                 * pageNo : 
                 * pageSize : 
                 */

                public String pageNo;
                public String pageSize;
            }

            public static class ListBean {
                /**
                 * author : 作者
                 * clicknum : 248
                 * content : 内容
                 * createdate : 1531474566000
                 * id : ee4080603ac834da4be00473913e7899
                 * resurl : 资源路径
                 * title : 标题
                 */

                public String author;
                /**
                 * clicknum is an int count, 248 in the sample.
                 */
                public int clicknum;
                public String content;
                /**
                 * createdate must be a long: a value like 1531474566000 exceeds int's maximum of
                 * 2147483647.
                 */
                public long createdate;
                public String id;
                public String resurl;
                public String title;
            }
        }
    }

}

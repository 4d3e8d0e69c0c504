/*
 * Holds one page of evaluations under dataMap.evaluatings. The paging layout matches ArticleBean's
 * ArticleInformsBean: counts, a t block and a list. Each entry has a title, content, a long
 * createdate, an id, two image fields and a store value.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class GradeListBean {


    /**
     * dataMap : {"evaluatings":{"firstResult":0,"list":[{"content":"内容","createdate":1531556446000,"dyimage":"用户头像","id":"17","image":"0022ad79372306363c129281eab49700","store":"分数","title":"标题"}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0,"t":{"pageNo":"","pageSize":""}}}
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    public static class DataMapBean {
        /**
         * evaluatings : {"firstResult":0,"list":[{"content":"内容","createdate":1531556446000,"dyimage":"用户头像","id":"17","image":"0022ad79372306363c129281eab49700","store":"分数","title":"标题"}],"offsetSize":0,"pageCount":0,"pageNo":0,"pageSize":0,"rowCount":0,"t":{"pageNo":"","pageSize":""}}
         */

        public EvaluatingsBean evaluatings;

        public static class EvaluatingsBean {
            /**
             * firstResult : 0
             * list : [{"content":"内容","createdate":1531556446000,"dyimage":"用户头像","id":"17","image":"0022ad79372306363c129281eab49700","store":"分数","title":"标题"}]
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
             * t carries pageNo and pageSize as strings, empty in the sample, while the outer
             * pageNo and pageSize are ints.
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
                 * content : 内容
                 * createdate : 1531556446000
                 * dyimage : 用户头像
                 * id : 17
                 * image : 0022ad79372306363c129281eab49700
                 * store : 分数
                 * title : 标题
                 */

                public String content;
                /**
                 * createdate is a long because values like 1531556446000 exceed int range.
                 */
                public long createdate;
                public String dyimage;
                /**
                 * id is a string even when its content is numeric, "17" in the sample.
                 */
                public String id;
                /**
                 * image holds a 32-character hex string in the sample rather than a path; dyimage
                 * is the other image field.
                 */
                public String image;
                /**
                 * store is kept as a String, so comparing or adding its values needs parsing
                 * first.
                 */
                public String store;
                public String title;
            }
        }
    }
}

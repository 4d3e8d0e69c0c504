/*
 * Describes a status envelope whose dataMap holds two paged groups, Review and NoReview. Both use
 * the same ReviewBean type, so they share the int page counters, the TBean of string paging values
 * and the ListBean rows. A change to ReviewBean affects both groups at once.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LecturerReviewBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;

    public static class DataMapBean {

        /**
         * Review and NoReview are separate instances of one type, so either can be null while the
         * other is set.
         */
        public ReviewBean Review;
        public ReviewBean NoReview;

        public static class ReviewBean {

            public int firstResult;
            public int offsetSize;
            public int pageCount;
            public int rowCount;
            public int pageNo;
            public TBean t;
            public int pageSize;
            public List<ListBean> list;

            /**
             * coursesId, code, pageNo and pageSize are all Strings.
             */
            public static class TBean {

                public String coursesId;
                public String code;
                public String pageNo;
                public String pageSize;
            }

            public static class ListBean {

                public String teacherName;
                public String img;
                /**
                 * creattime is a long; all other row values are Strings.
                 */
                public long creattime;
                public String recommend;
                public String teacherContent;
                public String nickname;
                public String thumbnail;
                public String id;
                public String fane;
                public String creator;
                public String imageurl;
                public String WORK;
                public String content;
            }
        }
    }
}

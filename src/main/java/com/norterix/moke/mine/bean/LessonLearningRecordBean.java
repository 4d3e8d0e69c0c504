/*
 * Describes a paged list of records wrapped in code and success. DataBean holds the int counters,
 * a TBean of string paging values and the ListBean rows.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LessonLearningRecordBean {

    public int code;
    public DataBean data;
    public boolean success;

    public static class DataBean {

        public int pageSize;
        public int pageNo;
        public int firstResult;
        public int offsetSize;
        public int pageCount;
        public int rowCount;
        public TBean t;
        public List<ListBean> list;

        /**
         * Unlike the int counters in DataBean, every field here is a String.
         */
        public static class TBean {

            public String coursesId;
            public String loginUser;
            public String pageNo;
            public String pageSize;
        }

        public static class ListBean {

            public String course;
            public String nickname;
            /**
             * gold is a String here but an int in the user records of AddFriendBean and
             * BlackListBean.
             */
            public String gold;
            public String imageurl;
            public long time;
            public String id;
            public String user;

        }
    }
}

/*
 * Describes a list of ListBean records plus a paging echo in dataMap.page, wrapped in code and
 * success with no message field. The list sits at the top level in data, beside dataMap rather
 * than inside it.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class AttentionUserInfoBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;
    public List<ListBean> data;

    public static class DataMapBean {

        public PageBean page;

        /**
         * offSet is an int, while pageNo and pageSize are Strings.
         */
        public static class PageBean {
            public String loginUser;
            public int offSet;
            public String pageNo;
            public String pageSize;
            public String uid;
        }
    }

    public static class ListBean {

        /**
         * attentionState and isteacher are ints, so an absent value reads 0, the same as a real 0.
         */
        public int attentionState;
        public long createtime;
        public String fansid;
        public String friendid;
        public String hobby;
        public String imageurl;
        public String intro;
        public int isteacher;
        public String nickname;
    }
}

/*
 * Describes a paged list of user records wrapped in a status envelope of code, message and
 * success. DataBean holds the page counters, a TBean of string-typed paging values and the list of
 * ListBean users. There is no logic, so unset primitives read 0 or false and unset references stay
 * null.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class AddFriendBean {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    /**
     * Page counters here are ints, while TBean repeats pageNo and pageSize as Strings, so parse
     * one before comparing the two.
     */
    public static class DataBean {

        public int pageSize;
        public int pageNo;
        public int firstResult;
        public int offsetSize;
        public int pageCount;
        public int rowCount;
        public TBean t;
        public List<ListBean> list;

        public static class TBean {

            public String userid;
            public String pageNo;
            public String pageSize;
        }

        /**
         * A ListBean user carries qqnumber, which the user records in BlackListBean do not carry.
         */
        public static class ListBean {

            public int age;
            public int gold;
            public int grade;
            public String id;
            public String imageurl;
            public String invatnumber;
            public int isteacher;
            public String nickname;
            public String phonenumber;
            public String qqnumber;
            public String sex;
            public String username;
        }
    }
}

/*
 * Describes a status envelope in which both data and dataMap use the same DataBean type. DataBean
 * refers to itself through userContent and user, so one record can nest copies of itself to any
 * depth. Each level has the same fields, and any level may be null.
 */
package com.norterix.moke.mine.bean;

public class UserInfoBean {

    public int code;
    public DataBean data;
    /**
     * dataMap is typed DataBean, not the DataMapBean declared below, so only DataBean's fields are
     * available through it.
     */
    public DataBean dataMap;
    public boolean success;

    public static class DataBean {

        public String vxtoken;
        public String id;
        public int grade;
        public String hobby;
        public String introduce;
        public String intro;
        public String invatpelple;
        public int attention;
        public String sex;
        /**
         * userContent and user are DataBean too, so reading a value two levels down needs a null
         * check at each level.
         */
        public DataBean userContent;
        public int age;
        public String nickname;
        public String phonenumber;
        public String surface;
        public DataBean user;
        public String teacherclass;
        public String localcity;
        public String username;
        public String imageurl;
        public String portrait;
        public int fans;
        public String state;
        public int lhstate;
        public String invatnumber;
        /**
         * birthday is a long; most other values are ints or Strings.
         */
        public long birthday;
        public int gzstate;
        public int gold;
        public int studentSum;



    }

    /**
     * Holds worksum, fansNumber and countAttentionnum as ints beside a DataBean user.
     */
    public static class DataMapBean {

        public int worksum;
        public DataBean user;
        public int fansNumber;
        public int countAttentionnum;


    }
}

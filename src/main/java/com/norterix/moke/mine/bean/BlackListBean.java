/*
 * Describes a list of DataBean entries wrapped in code and success. Each entry has flat fields
 * such as nickname, imageurl and the id strings selfid, uid and blackid, plus two nested user
 * objects, blackUser and selfUser. The two nested types have different field sets, so code reading
 * one cannot assume the other's fields exist.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class BlackListBean {

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public long createtime;
        public String hobby;
        public String id;
        public String imageurl;
        public String intro;
        public int isteacher;
        public String nickname;
        /**
         * blackUser repeats nickname, imageurl and isteacher that also appear flat on this entry;
         * the two copies are separate fields and nothing here keeps them in step.
         */
        public BlackUserBean blackUser;
        public SelfUserBean selfUser;
        public String selfid;
        public String uid;
        public String blackid;

        public static class BlackUserBean {

            public int age;
            public int gold;
            public int grade;
            public String id;
            public String imageurl;
            public String invatnumber;
            public int isteacher;
            public String nickname;
            public String phonenumber;
            public String sex;
            public String username;
        }

        /**
         * SelfUserBean has no imageurl or isteacher, unlike BlackUserBean.
         */
        public static class SelfUserBean {

            public int age;
            public int gold;
            public int grade;
            public String id;
            public String invatnumber;
            public String nickname;
            public String phonenumber;
            public String sex;
            public String username;
        }
    }
}

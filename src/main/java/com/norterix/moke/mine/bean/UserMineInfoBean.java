/*
 * Describes a status envelope whose dataMap groups several sub-objects: student and course counts,
 * attention and fan counts, a UserBean, a memberInformation text holder, chart data, a
 * learningTime holder and a list of memberBanner entries. Each sub-object is a separate field and
 * may be null on its own. Counts are ints and time values are longs.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class UserMineInfoBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;

    public static class DataMapBean {

        public SutentsBean sutents;
        public int countAttentionnum;
        public int fansNumber;
        public UserBean user;
        public memberInformation memberInformation;
        public ChartDataBean chartData;
        public learningTimeBean learningTime;
        public List<memberBanner> memberBanner;



        /**
         * Two int counts; an absent value reads 0.
         */
        public static class SutentsBean {

            public int coursesum;
            public int studentsum;
        }

        public static class UserBean {

            public String invatnumber;
            public long birthday;
            public String nickname;
            public int age;
            public String imageurl;
            public String id;
            public String username;
            public int grade;
            public String state;
            public String phonenumber;
            public String vxtoken;
            public String sex;
            public int gold;
            public String localcity;
            public String hobby;
            public String invatpelple;
        }

        public static class memberInformation {

            public String content;
        }

        /**
         * X holds Strings and Y holds boxed Integers; nothing here makes the lists the same
         * length, and unboxing a null element of Y throws NullPointerException.
         */
        public static class ChartDataBean {
            public List<String> X;
            public List<Integer> Y;


        }

        /**
         * Single long wrapper; if the object is absent the field is null, and if only its value is
         * absent showtime reads 0.
         */
        public static class learningTimeBean {

            public long showtime;
        }
        /**
         * Each banner keeps id, path, model and href as Strings.
         */
        public static class memberBanner {

            public String id;
            public String path;
            public String model;
            public String href;

        }
    }
}

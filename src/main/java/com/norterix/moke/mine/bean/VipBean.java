/*
 * Describes a list of DataBean entries wrapped in code and success. Each entry has name and image
 * strings, a list of ContentBean items and a UserMember holder for content text.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class VipBean {

    public int code;
    public boolean success;
    public List<DataBean> data;



    public static class DataBean {

        public String member;
        public String imgs;
        public String name;
        public String icon;
        public String loginUser;
        /**
         * Each ContentBean keeps time and gold as ints, so an absent value reads 0.
         */
        public List<ContentBean> content;
        public UserMember userMemberExpiration;

        public static class ImageData {
            public String type;
            public String url;
            public String name;
            public int height;
            public int width;
        }

        public static class UserMember {
            public String content;
        }

        public static class ContentBean {

            public String id;
            public String describes;
            public int time;
            public int gold;
            public String name;
            public String recommend;

            /**
             * selected is a plain boolean held per item; it starts false and nothing in this class
             * keeps only one item selected.
             */
            public boolean selected;
        }
    }
}

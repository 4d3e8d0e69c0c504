/*
 * Public-field holder for one work, wrapping a single ProductionInfoDetails in the success, code
 * and message envelope. Beyond the list beans' fields it adds wid, prassnum, createtime, isPrass,
 * isCollect and a nested UserBean. It has no logic, so null checks on data, user or worksMores
 * fall to the reader.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 作品详情 (api/appreciate/getWorkById)
 */
public class ProductionInfo {
    public boolean success;
    public int code;
    public String message;
    public ProductionInfoDetails data;

    public static class ProductionInfoDetails {
        public String id;
        public String wid;
        public String uid;
        public String unickname;
        public String uImageurl;
        public int isteacher;
        public String wdiscription;
        public String wimg;
        public String smWimg;
        public String wsaveurl;
        public String wname;
        public int imageWidth;
        public int imageHeight;
        /**
         * islike and iscollection are ints in this class, while the list beans declare them as
         * strings, so values can't move between them without conversion.
         */
        public int islike;
        public int iscollection;
        public String isPrass;
        public String isCollect;
        public int prassnum;
        public int likeSum;
        public int csum;
        public long wcreatetime;
        public long createtime;
        public UserBean user;
        public List<WorksMoresBean> worksMores;

        public static class UserBean {
            public String id;
            public String nickname;
            public String imageurl;
            public int isteacher;
        }

        public static class WorksMoresBean {
            public String smallimageurl;
            public String wsaveurl;
        }
    }
}

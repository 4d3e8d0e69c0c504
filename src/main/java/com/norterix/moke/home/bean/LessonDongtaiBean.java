/*
 * Carries a list of feed entries as data, each a DataBean of user and image references plus a
 * follow flag, under the usual code and success pair.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 课堂下推荐的朋友圈动态
 */
public class LessonDongtaiBean {


    /**
     * code : 1
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * coursetype : 00
         * createtime : 1537255912000
         * id : 7550914be67949f5bedf0505727c4230
         * imageurl :
         * thumbnail : 14384962c065423e96f0824e0f947113.jpg
         * uid : 26c80acbed9f47298ee67e46fa42b9c8
         * uimageurl : 866b3a04b02b45298151678fbee3965b.jpg
         * isattention : 0
         */

        public String coursetype;
        public long createtime;
        public String id;
        public String imageurl;
        public String nickname;
        public String thumbnail;
        public String uid;
        public String NAME;
        public String uimageurl;
        /**
         * isattention is an int; the sample shows 0, and nothing here limits it to 0 or 1.
         */
        public int isattention;
    }
}

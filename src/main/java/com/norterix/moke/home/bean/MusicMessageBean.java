/*
 * Models a paged comment list for a track: data holds one DataBean per comment, and
 * dataMap.pagedata echoes the query, including the login user and the voiceId the comments belong
 * to. Each comment carries both observer and beobserver fields, with ids, images, names and
 * teacher flags.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class MusicMessageBean {


    /**
     * code : 1
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataMapBean {
        /**
         * pagedata : {"loginUser":"","pageNo":1,"voiceId":"8B8FD6F31E5C44D49CBB33D4A6B4B6DA","offSet":1,"pageSize":"99"}
         */

        public PagedataBean pagedata;

        /**
         * Only offSet is an int; pageNo and pageSize are strings that need parsing for arithmetic.
         */
        public static class PagedataBean {
            /**
             * loginUser :
             * pageNo : 1
             * voiceId : 8B8FD6F31E5C44D49CBB33D4A6B4B6DA
             * offSet : 1
             * pageSize : 99
             */

            public String loginUser;
            public String pageNo;
            public String voiceId;
            public int offSet;
            public String pageSize;
        }
    }

    public static class DataBean {
        /**
         * beobserverid :
         * beobserveristea : 0
         * content : 放个P。。。
         * createtime : 2018-08-16 20:06:11
         * id : EEB0ED5B58AC4473862CF3FE7FEE7C2C
         * islike : 0
         * likesum : 0
         * observeristea : 0
         * puser :
         * type : 00
         * users :
         */

        public String beobserverid;
        public String beobserverimage;
        public int beobserveristea;
        public String beobservername;
        public String content;
        /**
         * createtime here is a formatted date string, as the sample shows, unlike the long
         * createtime in other beans of this package.
         */
        public String createtime;
        public String id;
        public int islike;
        public int likesum;
        public String observerid;
        public String observerimage;
        public int observeristea;
        public String observername;
        public String puser;
        public String type;
        public String users;
    }
}

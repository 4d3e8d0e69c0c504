/*
 * Models a list response of course categories: code and success give the outcome, and data holds
 * one DataBean per category, each with its own nested banner. Nothing here computes anything;
 * values arrive already set on the public fields, unset object fields stay null and unset ints
 * stay 0.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 首页的四类课程
 */
public class HomeLessonBean {


    /**
     * data : [{"icon":"7FC30204AC4840EE80BD698C1A1DCF25.png","id":"05B7AD82369041E994F2148F3475D0AD","name":"专题精彩","prefectureBanner":{"bhref":"","bid":"1F9D2A5C8CC346EA98AEBF037EC69AF1","bimg":"8350310de97147489b8242b769379cdc.jpg","btype":"01"},"sum":2,"type":1},{"icon":"CEC6EC6580244038931508F97A5F8D70.png","id":"0AA6AE2FCCB6446EB4EDD9DC886E588E","name":"母乳课堂","prefectureBanner":{"bhref":"","bid":"240BF0150F4F472B875F38C9A569EB4C","bimg":"3cd2b46cd9bd400494cf492ec6411939.jpg","btype":"01"},"sum":2,"type":1},{"icon":"5481938584354A9E907E674A92D93229.png","id":"F02E470FB24A4151AAE81E64EEA1CE5D","name":"喂养问题","prefectureBanner":{"bhref":"","bid":"4B4097AF82B3403F8C66474EAB9B7EA4","bimg":"211e47ce4a464c639e7691109e70a0bb.jpg","btype":"01"},"sum":1,"type":1},{"icon":"10b8475ecdf44e90838f330764ee8a5a.png","id":"501ED28AC8C9443FB276A909DE3B5C6C","name":"辅食添加","prefectureBanner":{"bhref":"","bid":"68560908661E4B64BB4616901DC8FE99","bimg":"a59532ec6570452a866fe29b7abd9d8c.jpg","btype":"01"},"sum":1,"type":1}]
     * code : 1
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    /**
     * One category entry; in the sample, sum and type are small integers taken as they come, with
     * no range checks in this class.
     */
    public static class DataBean {
        /**
         * icon : 7FC30204AC4840EE80BD698C1A1DCF25.png
         * id : 05B7AD82369041E994F2148F3475D0AD
         * name : 专题精彩
         * prefectureBanner : {"bhref":"","bid":"1F9D2A5C8CC346EA98AEBF037EC69AF1","bimg":"8350310de97147489b8242b769379cdc.jpg","btype":"01"}
         * sum : 2
         * type : 1
         */

        public String icon;
        public String id;
        public String name;
        /**
         * Stays null when a category carries no banner object, so callers reading bimg or bhref
         * need to check it first.
         */
        public PrefectureBannerBean prefectureBanner;
        public int sum;
        public int type;

        /**
         * All four banner fields are text, including btype, so comparisons against it must use
         * string equality rather than numbers.
         */
        public static class PrefectureBannerBean {
            /**
             * bhref :
             * bid : 1F9D2A5C8CC346EA98AEBF037EC69AF1
             * bimg : 8350310de97147489b8242b769379cdc.jpg
             * btype : 01
             */

            public String bhref;
            public String bid;
            public String bimg;
            public String btype;
        }
    }
}

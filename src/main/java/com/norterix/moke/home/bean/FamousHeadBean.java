/*
 * Holds teacher header data under dataMap: a list of banners, a list of teacher class categories
 * and an isTeacher value, with code, message and success around it.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class FamousHeadBean {

    /**
     * dataMap : {"teacherBanner":[{"description":"简介","href":"路由","id":"402897716180446c01618050ec560000","isshow":"1","model":"模块","path":"走廊","sort":1}],"teacherClass":[{"classname":"课程分类","createtime":1530771720000,"createuser":"创建者","id":"0402e7682d2c48b132ede3363719e638"}],"isTeacher":1}
     * code : 0
     * message :
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public String message;
    public boolean success;

    public static class DataMapBean {
        /**
         * teacherBanner : [{"description":"简介","href":"路由","id":"402897716180446c01618050ec560000","isshow":"1","model":"模块","path":"走廊","sort":1}]
         * teacherClass : [{"classname":"课程分类","createtime":1530771720000,"createuser":"创建者","id":"0402e7682d2c48b132ede3363719e638"}]
         * isTeacher : 1
         */

        public int isTeacher;
        public List<TeacherBannerBean> teacherBanner;
        public List<TeacherClassBean> teacherClass;

        public static class TeacherBannerBean {
            /**
             * description : 简介
             * href : 路由
             * id : 402897716180446c01618050ec560000
             * isshow : 1
             * model : 模块
             * path : 走廊
             * sort : 1
             */

            public String description;
            public String href;
            public String id;
            /**
             * isshow is kept as a string, "1" in the sample, so tests on it compare strings rather
             * than numbers.
             */
            public String isshow;
            public String model;
            public String path;
            /**
             * sort is an int, 1 in the sample.
             */
            public int sort;
        }

        public static class TeacherClassBean {
            /**
             * classname : 课程分类
             * createtime : 1530771720000
             * createuser : 创建者
             * id : 0402e7682d2c48b132ede3363719e638
             */

            public String classname;
            /**
             * createtime is a long because values like 1530771720000 exceed int range.
             */
            public long createtime;
            public String createuser;
            public String id;
        }
    }
}

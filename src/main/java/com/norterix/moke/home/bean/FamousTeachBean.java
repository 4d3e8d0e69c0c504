/*
 * Holds a list of teachers in data, each with profile strings, counts and its newest course. A
 * dataMap.page block echoes the paging request. Both data and dataMap sit at the top level beside
 * code and success, though the sample above shows only data.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class FamousTeachBean {


    /**
     * data : [{"USER":"62865dc3cd7d4ba2c35b2ec6f880b2d8","coursename":"课程名称","coursesum":88,"createtime":1531552705000,"id":"02454fec62d28f092daf6b7fb93fddd5","imageurl":"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1530153585908&di=111ee18d377e2a2aac16f5b2d89fcc6a&imgtype=0&src=http%3A%2F%2Fwww.hdqwalls.com%2Fimgs%2FDesktop%2FChibi-Luffy-Happy-010.png","intro":"简介","nickname":"","portrait":"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1530153585908&di=111ee18d377e2a2aac16f5b2d89fcc6a&imgtype=0&src=http%3A%2F%2Fwww.hdqwalls.com%2Fimgs%2FDesktop%2FChibi-Luffy-Happy-010.png","state":0,"studentsum":189,"teacherclass":"课程分类","newCourse": {
            "coursename": "我是最新课程"
        }}]
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * USER : 62865dc3cd7d4ba2c35b2ec6f880b2d8
         * coursename : 课程名称
         * coursesum : 88
         * createtime : 1531552705000
         * id : 02454fec62d28f092daf6b7fb93fddd5
         * imageurl : https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1530153585908&di=111ee18d377e2a2aac16f5b2d89fcc6a&imgtype=0&src=http%3A%2F%2Fwww.hdqwalls.com%2Fimgs%2FDesktop%2FChibi-Luffy-Happy-010.png
         * intro : 简介
         * nickname :
         * portrait : https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1530153585908&di=111ee18d377e2a2aac16f5b2d89fcc6a&imgtype=0&src=http%3A%2F%2Fwww.hdqwalls.com%2Fimgs%2FDesktop%2FChibi-Luffy-Happy-010.png
         * state : 0
         * studentsum : 189
         * teacherclass : 课程分类
         * newCourse : {"coursename":"我是最新课程"}
         */

        public String USER;
        public String coursename;
        /**
         * coursesum and studentsum are ints, 88 and 189 in the sample, and state is an int that is
         * 0 in the sample.
         */
        public int coursesum;
        public long createtime;
        public String id;
        public String imageurl;
        public String intro;
        public String nickname;
        public String portrait;
        public int state;
        public int studentsum;
        public String teacherclass;
        /**
         * newCourse is a nested object; it stays null unless the reply supplies it, so check it
         * before reading coursename.
         */
        public NewCourse newCourse;

        public static class NewCourse {
            /**
             * coursename : 我是最新课程
             */

            public String coursename;
            /**
             * courseid has no key in the sample, which shows only coursename, so it stays null
             * when the reply omits it.
             */
            public String courseid;
        }
    }

    public static class DataMapBean {
        /**
         * page : {"loginUser":"","offSet":0,"pageNo":"1","pageSize":"10","teacherclass":""}
         */

        public PageBean page;

        public static class PageBean {
            /**
             * loginUser :
             * offSet : 0
             * pageNo : 1
             * pageSize : 10
             * teacherclass :
             */

            public String loginUser;
            /**
             * offSet is an int while pageNo and pageSize are strings ("1" and "10" in the sample),
             * so numeric use needs parsing, e.g. Integer.parseInt("10") gives 10.
             */
            public int offSet;
            public String pageNo;
            public String pageSize;
            public String teacherclass;
        }
    }
}

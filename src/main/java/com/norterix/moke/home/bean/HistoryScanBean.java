/*
 * Holds a user's history under dataMap: a course history list, a listen history list and a page
 * block echoing the paging request. Both lists use the one entry type CourseHistoryBean, whose
 * fields cover keys from both sample arrays. Fields that a given entry's reply does not carry stay
 * null or 0.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class HistoryScanBean {

    /**
     * dataMap : {"courseHistory":[{"content":"内容","gold":"所需金币","id":"7e937931202566491d574eeb935baaa2","time":1531813122000000,"title":"标题"}],"listenHistory":[{"code":"编号","content":"内容","id":"7e937931202566491d574eeb935baaa2","lcontent":"听课内容","lname":"名称","lsavename":"保存名称","name":"名称","time":1531813122000000,"title":"标题","type":"类型"}],"page":{"code":"","loginUser":"","offSet":0,"pageNo":"1","pageSize":""}}
     * code : 0
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    public static class DataMapBean {
        /**
         * courseHistory : [{"content":"内容","gold":"所需金币","id":"7e937931202566491d574eeb935baaa2","time":1531813122000000,"title":"标题"}]
         * listenHistory : [{"code":"编号","content":"内容","id":"7e937931202566491d574eeb935baaa2","lcontent":"听课内容","lname":"名称","lsavename":"保存名称","name":"名称","time":1531813122000000,"title":"标题","type":"类型"}]
         * page : {"code":"","loginUser":"","offSet":0,"pageNo":"1","pageSize":""}
         */

        public PageBean page;
        public List<CourseHistoryBean> courseHistory;
        /**
         * listenHistory reuses CourseHistoryBean, so its entries fill lcontent, lname, lsavename,
         * name and type from the same class that course entries use.
         */
        public List<CourseHistoryBean> listenHistory;

        public static class PageBean {
            /**
             * code :
             * loginUser :
             * offSet : 0
             * pageNo : 1
             * pageSize :
             */

            public String code;
            public String loginUser;
            /**
             * offSet is an int while pageNo and pageSize are strings, "1" and empty in the sample.
             */
            public int offSet;
            public String pageNo;
            public String pageSize;
        }

        public static class CourseHistoryBean {
            /**
             * content : 内容
             * gold : 所需金币
             * id : 7e937931202566491d574eeb935baaa2
             * time : 1531813122000000
             * title : 标题
             * code : 编号
             * lcontent : 听课内容
             * lname : 名称
             * lsavename : 保存名称
             * name : 名称
             * type : 类型
             * thumb:您的作品
             */

            public long appraisetime;
            public String thumb;
            public String content;
            /**
             * gold is a string here, unlike the numeric gold in BecomeVipBean and FontDetailsBean.
             */
            public String gold;
            public String id;
            /**
             * time is a long; the sample's 1531813122000000 has 16 digits, far beyond int range.
             */
            public long time;

            public String title;
            public String lcontent;
            public String listen;
            public String lname;
            public String lsavename;
            public String name;
            public String type;
            public String thumbnail;
        }
    }
}

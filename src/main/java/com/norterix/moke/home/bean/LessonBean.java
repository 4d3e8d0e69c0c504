/*
 * Wraps a paged lesson list response: data carries the items, typed as
 * HomeLessonItemBean.CourseListBean, while dataMap.page echoes the paging values used. Of the page
 * values only offSet is an int; the rest come back as text.
 */
package com.norterix.moke.home.bean;

import com.norterix.moke.home.adapter.HomeLessonItemBean;

import java.util.List;

/**
 * 论文列表
 */
public class LessonBean {

    /**
     * dataMap : {"page":{"pageNo":"1","id":"05B7AD82369041E994F2148F3475D0AD","offSet":1,"pageSize":"4"}}
     * code : 1
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;
    public List<HomeLessonItemBean.CourseListBean> data;


    public static class DataMapBean {
        /**
         * page : {"pageNo":"1","id":"05B7AD82369041E994F2148F3475D0AD","offSet":1,"pageSize":"4"}
         */

        public PageBean page;

        /**
         * pageNo and pageSize are strings, so any arithmetic on them needs an explicit parse
         * first.
         */
        public static class PageBean {
            /**
             * pageNo : 1
             * id : 05B7AD82369041E994F2148F3475D0AD
             * offSet : 1
             * pageSize : 4
             */

            public String pageNo;
            public String id;
            public int offSet;
            public String pageSize;
        }
    }
}

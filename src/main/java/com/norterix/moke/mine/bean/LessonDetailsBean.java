/*
 * Describes a list wrapped in code and success, with a paging echo in dataMap.page. The list
 * element type belongs to LessonLabelDetailsBean in another package.
 */
package com.norterix.moke.mine.bean;

import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;

import java.util.List;

public class LessonDetailsBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;
    /**
     * Changes to LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean change this list's element
     * shape.
     */
    public List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean>  data;

    public static class DataMapBean {

        public PageBean page;

        public static class PageBean {
            public String loginUser;
            public int offSet;
            public String pageNo;
            public String pageSize;
            public String uid;
        }
    }

}

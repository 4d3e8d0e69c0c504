/*
 * Course search reply: the paging and keyword echo plus matches, using the shared course list item
 * type.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonSearchResultBean {
    public DataMapBean dataMap;
    public boolean success;
    public int code;

    public static class DataMapBean {
        public PageBean page;
        public List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> course;

        public static class PageBean {
            public String pageNo;
            public String code;
            public String pageSize;
            public String searchKeyWord;
            public int offSet;
        }

    }
}

/*
 * Mirrors a category-course response: a status code and success flag, then the category name and
 * its course list.
 */
package com.norterix.moke.home.adapter;

import java.util.List;

/**
 * 主页-学习-分类
 */
public class HomeLessonItemBean {

    public int code;
    public boolean success;
    public DataMapBean dataMap;

    public static class DataMapBean {

        public String prefecture;
        public List<CourseListBean> courseList;

    }

    /**
     * One course card. gold and type are strings, and HomeLessonItemAdapter compares them as text.
     */
    public static class CourseListBean {

        public String gold;
        public String name;
        public String nickname;
        public int clicksum;
        public float appraise;
        public String id;
        public String thumbnail;
        public String timgageurl;
        public String type;
    }
}

/*
 * Models the home recommendation reply. dataMap carries two lists: indexRecommend, with course
 * entries (title, cover, type, teacher, student count, price), and workMap, with the image paths
 * of saved works.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * Home recommendation reply: recommended courses and works sit in dataMap.
 */
public class RecommendBean {
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public List<IndexRecommendBean> indexRecommend;
        public List<WorkMapBean> workMap;

        public static class IndexRecommendBean {
            private String id;
            /**
             * The field name is upper-case NAME, unlike its neighbours, and the getter keeps that
             * spelling as getNAME().
             */
            private String NAME;
            private String url;
            /**
             * "1" is a video course, anything else a picture-text course.
             */
            private String coursesState;
            private String teacherName;
            private String teacherUrl;
            /**
             * students and price are Strings, so parse them before numeric use.
             */
            private String students;
            private String price;

            public String getId() {
                return id;
            }

            public String getNAME() {
                return NAME;
            }

            public String getUrl() {
                return url;
            }

            public String getCoursesState() {
                return coursesState;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherUrl() {
                return teacherUrl;
            }

            public String getStudents() {
                return students;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class WorkMapBean {
            /**
             * Each work entry carries only this saved path.
             */
            private String wsaveurl;

            public String getWsaveurl() {
                return wsaveurl;
            }
        }
    }
}

/*
 * Flat lesson list: one level of ClassListBean items with their media fields, plus progress and
 * the video, image-text and homework totals, without the nested hours of
 * LessonItemVideoAllInnerListBean.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonItemVideoAllList {
    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;

    public static class DataMapBean {
        public List<ClassListBean> classList;
        public StudySchedule studyschedule;
        public int videoSum;
        public int imgtextSum;
        public int homeworkSum;

        /**
         * Each entry combines outline fields (sort, state, parentid) with media fields (url,
         * videotime, thumbnails) and a graphics int.
         */
        public static class ClassListBean {
            public String type;
            public String course;
            public String content;
            public int isbuy;
            public int sort;
            public String istest;
            public String state;
            public String id;
            public String NAME;
            public String thumbnail;
            public String smailthumbnail;
            public String parentid;
            public String videotime;
            public String url;
            public int graphics;
        }

        public static class StudySchedule {
            public String course;
            public String thumbnail;
            public String smail_thumbnail;
            public double plate;
        }
    }

}

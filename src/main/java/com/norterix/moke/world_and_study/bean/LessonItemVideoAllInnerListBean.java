/*
 * Nested lesson outline: a list of chapters (ClassListBean), each with class hours
 * (ClassHourBean), each with a subset of items (SubsetBean). It also holds a study progress record
 * and totals of videos, image-text items and homework.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonItemVideoAllInnerListBean {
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

        public static class ClassListBean {
            public String type;
            public String course;
            public int isbuy;
            public int sort;
            public String istest;
            public String state;
            public String id;
            public String NAME;
            /**
             * Second level of the outline. Each hour adds media fields, a learned flag and its own
             * subset list.
             */
            public List<ClassHourBean> classHour;

            public static class ClassHourBean {
                public String type;
                public String course;
                public int isbuy;
                public int sort;
                public String istest;
                public String state;
                public String id;
                public String NAME;
                public String thumbnail;
                public String smailthumbnail;
                public String parentid;
                public String content;
                public String videotime;
                //videotime cannot be converted to null
                public String url;
                public int graphics;
                public int islearn;
                /**
                 * Third level, carrying the same base fields plus thumbnails, the parent id and
                 * the media URL.
                 */
                public List<SubsetBean> subset;

                public static class SubsetBean {
                    public String type;
                    public String course;
                    public int isbuy;
                    public int sort;
                    public String istest;
                    public String state;
                    public String id;
                    public String thumbnail;
                    public String smailthumbnail;
                    public String parentid;
                    public String url;
                }
            }
        }

        /**
         * Progress for the course. plate is a double, so a reply with a null value for it cannot
         * be read into this field, as the comment below notes.
         */
        public static class StudySchedule {
            public String course;
            public String thumbnail;
            public String smail_thumbnail;
            public double plate;
            //plate cannot be converted to null
        }
    }
}

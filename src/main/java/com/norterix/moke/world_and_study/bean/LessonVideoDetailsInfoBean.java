/*
 * Holds the course details response: the course itself, its teacher, and two lists of class-hour
 * entries typed by LessonItemVideoAllInnerListBean.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 课程详情 (api/courses/CoursesInfo/coursesDetails)
 */
public class LessonVideoDetailsInfoBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public CoursesDetailsBean coursesDetails;
        public TeacherBean teacher;
        /**
         * Borrows the ClassHourBean type nested in LessonItemVideoAllInnerListBean.
         */
        public List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean> firstvideoClassHour;
        /**
         * Uses the SubsetBean type nested one level deeper inside ClassHourBean.
         */
        public List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> firstimgClassHour;

        public static class CoursesDetailsBean {
            public String id;
            /**
             * The upper-case name is kept exactly as declared.
             */
            public String NAME;
            /**
             * Held as a String, not a number.
             */
            public String gold;
            public int iscollect;
            public int state;
            public String thumbnail;
            public String smailThumbnail;
            public String learning;
            /**
             * The only float in this class.
             */
            public float average;
            public String content;
            public String courseintroduction;
            public String forage;
        }

        public static class TeacherBean {
            public String id;
            public String nickname;
            public String imageurl;
            public String intro;
            public String portrait;
            public int state;
        }
    }
}

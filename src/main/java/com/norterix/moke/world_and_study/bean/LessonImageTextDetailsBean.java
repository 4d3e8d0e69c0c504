/*
 * Image-and-text lesson details. dataMap holds three lists: recommended courses (reused from
 * LessonLabelDetailsBean), the image items of the lesson, and teacher or course cards with buy,
 * like, collect and follow counts or flags.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonImageTextDetailsBean {
    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;

    public static class DataMapBean {
        /**
         * Recommended courses share the course list item type, so the same adapter code can read
         * them.
         */
        public List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> getThreerecommend;
        public List<GetImageListBean> getImageList;
        public List<GetTeacherBean> getTeacher;

        /**
         * One image item. Counts such as likesum and collectsum are ints, while istest and state
         * are strings. Flags such as islike, iscollect and isattention are ints.
         */
        public static class GetImageListBean {
            public String type;
            public String url;
            //url cannot be converted to null
            public String course;
            public int sort;
            public String coursesSmailThumbnail;
            public String videotime;
            public String thumbnail;
            public String teacherID;
            public String istest;
            public String id;
            public String content;
            public int likesum;
            public String smailthumbnail;
            public int collectsum;
            public String parentid;
            public String imageurl;
            public int islike;
            public String state;
            public int iscollect;
            public String coursesId;
            public int isattention;
            public String NAME;
            public String nickname;
            public String coursesThumbnail;
        }

        /**
         * Teacher card for the lesson. buyState, iscollect, islike and isattention are int flags,
         * and likesum and collectsum are counts.
         */
        public static class GetTeacherBean {
            public String imageurl;
            public int buyState;
            public int collectsum;
            public String coursesId;
            public String nickname;
            public String teacherID;
            public String coursesSmailThumbnail;
            public String content;
            public int isattention;
            public int islike;
            public int likesum;
            public String coursesThumbnail;
            public String coursesName;
            public int iscollect;
        }
    }
}

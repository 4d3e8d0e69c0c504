/*
 * Holds the course review list response: status fields plus dataMap.coursesReview.list, one
 * ListBean per review.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 课程评价列表 (api/courses/CoursesAppraise/coursesReview)
 */
public class LessonVideoCommentBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public CoursesReviewBean coursesReview;

        public static class CoursesReviewBean {
            public List<ListBean> list;

            public static class ListBean {
                public String id;
                public String nickname;
                public String imageurl;
                public String content;
                /**
                 * A float, so fractional grades are kept.
                 */
                public float grade;
                /**
                 * A long, while the identifying fields are Strings.
                 */
                public long appraisetime;
            }
        }
    }
}

/*
 * Reply after rating or commenting a lesson, with the data typed as a review ListBean.
 */
package com.norterix.moke.world_and_study.bean;

public class LessonCommentAndScoreBean {
    public boolean success;
    public int code;
    public String message;
    public LessonVideoCommentBean.DataMapBean.CoursesReviewBean.ListBean data;
}

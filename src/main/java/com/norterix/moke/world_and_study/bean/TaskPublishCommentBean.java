/*
 * data is one CommentListBean.DataBean, the element type of TaskCommentBean's list.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 发表作品评论 (api/courses/CoursesProduction/commentsWorks)
 */
public class TaskPublishCommentBean {
    public boolean success;
    public int code;
    public String message;
    public CommentListBean.DataBean data;
}

/*
 * Public-field holder whose data holds a list typed with CommentListBean.DataBean, so each
 * comment's fields are defined in that class.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 作品评论列表 (api/courses/CoursesProduction/getReviewByWork)
 */
public class TaskCommentBean {
    public boolean success;
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<CommentListBean.DataBean> list;
    }
}

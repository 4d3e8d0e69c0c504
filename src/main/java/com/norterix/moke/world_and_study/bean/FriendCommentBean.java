/*
 * Reply carrying one friend comment, typed as ProductionInfoBean's CommentsBean.
 */
package com.norterix.moke.world_and_study.bean;

public class FriendCommentBean {

    public ProductionInfoBean.DataBean.ListBean.CommentsBean data;
    public String message;
    public boolean success;
    public int code;
}

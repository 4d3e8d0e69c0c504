/*
 * Holds a status envelope whose data reuses MyCreateBean.DataBean.TeacherRemarkBean, so editing
 * that nested class changes this shape too.
 */
package com.norterix.moke.mine.bean;

public class CommentResultBean {

    public int code;
    public MyCreateBean.DataBean.TeacherRemarkBean data;
    public String message;
    public boolean success;


}

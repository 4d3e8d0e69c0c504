/*
 * Reply after posting a comment. data is typed as CommentListBean.DataBean, so the nested
 * private-field DataBean here is not reached through data.
 */
package com.norterix.moke.world_and_study.bean;

public class CommentResultBean {
    public boolean success;
    public int code;
    public String message;
    public CommentListBean.DataBean data;

    public static class DataBean {
        private String id;
        private  String userid;
        private String content;
        private String comented_user;
        private long createtime;
        private String wid;
        private String userName;// 用户姓名
        private String userImg;// 用户头像
    }
}

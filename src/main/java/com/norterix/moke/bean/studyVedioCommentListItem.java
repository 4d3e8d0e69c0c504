/*
 * Holds id, content and userid Strings, an embedded NewestUserDetailsInfo user, and a list of
 * CommentReplyBean replies, with plain getters and setters.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 作品评论
 */
public class studyVedioCommentListItem {
    private String id;
    private String content;
    /**
     * userid and user are set separately, so nothing here keeps userid equal to user.getId().
     */
    private String userid;
    private NewestUserDetailsInfo user;
    /**
     * Null until set. The getter returns the stored list, so additions through it change this
     * item. Matches ProductionDetails.studyVedio field for field.
     */
    private List<CommentReplyBean> studyVideoRecomments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public NewestUserDetailsInfo getUser() {
        return user;
    }

    public void setUser(NewestUserDetailsInfo user) {
        this.user = user;
    }

    public List<CommentReplyBean> getStudyVideoRecomments() {
        return studyVideoRecomments;
    }

    public void setStudyVideoRecomments(List<CommentReplyBean> studyVideoRecomments) {
        this.studyVideoRecomments = studyVideoRecomments;
    }
}

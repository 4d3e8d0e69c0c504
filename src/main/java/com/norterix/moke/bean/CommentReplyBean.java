/*
 * Holds one reply under a comment: its ids and text, the replying and replied-to users as nested
 * CommentUser objects, and a further list of replies. CommentCrileAdapter reads both users'
 * nicknames to build the label A回复B： and shows an empty name for either user that is null.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 评论下的一级回复
 */
public class CommentReplyBean {
    private String id;
    private String content;
    private String recommentsid;
    private String recommentuid;
    /**
     * Author of this reply, whose nickname the adapter shows before 回复.
     */
    private CommentUser recommentUser;
    /**
     * User being answered, whose nickname the adapter shows after 回复.
     */
    private CommentUser recommentedUser;
    /**
     * Deeper replies. CommentCrileAdapter builds rows only from a comment's direct replies, so
     * these entries get no row of their own there.
     */
    private List<FinalHuiFuBean> studyVideoRecommentsList;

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

    public String getRecommentsid() {
        return recommentsid;
    }

    public void setRecommentsid(String recommentsid) {
        this.recommentsid = recommentsid;
    }

    public String getRecommentuid() {
        return recommentuid;
    }

    public void setRecommentuid(String recommentuid) {
        this.recommentuid = recommentuid;
    }

    public CommentUser getRecommentUser() {
        return recommentUser;
    }

    public void setRecommentUser(CommentUser recommentUser) {
        this.recommentUser = recommentUser;
    }

    public CommentUser getRecommentedUser() {
        return recommentedUser;
    }

    public void setRecommentedUser(CommentUser recommentedUser) {
        this.recommentedUser = recommentedUser;
    }

    public List<FinalHuiFuBean> getStudyVideoRecommentsList() {
        return studyVideoRecommentsList;
    }

    public void setStudyVideoRecommentsList(List<FinalHuiFuBean> studyVideoRecommentsList) {
        this.studyVideoRecommentsList = studyVideoRecommentsList;
    }

    /**
     * Small user record used for both sides of a reply, with an id, nickname and image URL.
     */
    public static class CommentUser {
        private String id;
        private String nickname;
        private String imageurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}

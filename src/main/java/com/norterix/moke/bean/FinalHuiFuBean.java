/*
 * Recursive node type. Each instance carries its own text and ids, two
 * CommentReplyBean.CommentUser references, and a list of further FinalHuiFuBean instances, so the
 * data forms a tree of any depth. Nothing here walks the tree or bounds its depth; code that
 * traverses it must handle null lists and stop at leaves itself.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 回复下的多级回复
 */
public class FinalHuiFuBean {
    private String id;
    private String content;
    /**
     * recommentsid and recommentuid are plain Strings kept beside the user objects, and nothing
     * here keeps an id and its matching user object in step.
     */
    private String recommentsid;
    private String recommentuid;
    private CommentReplyBean.CommentUser recommentUser;
    private CommentReplyBean.CommentUser recommentedUser;
    /**
     * Null or empty at a leaf. The getter returns the stored list itself, so edits made through it
     * change this node's children.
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

    public CommentReplyBean.CommentUser getRecommentUser() {
        return recommentUser;
    }

    public void setRecommentUser(CommentReplyBean.CommentUser recommentUser) {
        this.recommentUser = recommentUser;
    }

    public CommentReplyBean.CommentUser getRecommentedUser() {
        return recommentedUser;
    }

    public void setRecommentedUser(CommentReplyBean.CommentUser recommentedUser) {
        this.recommentedUser = recommentedUser;
    }

    public List<FinalHuiFuBean> getStudyVideoRecommentsList() {
        return studyVideoRecommentsList;
    }

    public void setStudyVideoRecommentsList(List<FinalHuiFuBean> studyVideoRecommentsList) {
        this.studyVideoRecommentsList = studyVideoRecommentsList;
    }
}

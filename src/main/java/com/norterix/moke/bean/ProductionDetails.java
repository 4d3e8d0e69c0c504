/*
 * Holds one work record: scalar fields for the work and its image, an embedded owner
 * NewestUserDetailsInfo, and a list of nested studyVedio entries, each with its own user and
 * CommentReplyBean replies. Details extends this class without adding members, so both share every
 * field. Access goes only through plain getters and setters, and the list getters hand out the
 * stored reference.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 作品详情
 */
public class ProductionDetails {
    private String wid;
    private String wname;
    private String wdiscription;
    /**
     * wsaveurl and smallimageurl are stored separately, and nothing here derives one from the
     * other.
     */
    private String wsaveurl;
    private String smallimageurl;
    private String userid;
    private String createtime;
    /**
     * Primitive ints that default to 0. Scaling to a view width, as in 300 * imageheight /
     * imagewidth with 800 and 400 giving 600, throws ArithmeticException in int arithmetic when
     * imagewidth is 0.
     */
    private int imageheight;
    private int imagewidth;
    /**
     * isPrass and isCollection are Strings, not booleans, so their getters are getIsPrass and
     * getIsCollection.
     */
    private String isPrass;
    private String isCollection;
    /**
     * Integer rather than int, so it can be null; unboxing a null, as in prassnum + 1, throws
     * NullPointerException.
     */
    private Integer prassnum;
    private NewestUserDetailsInfo user;
    /**
     * Null until set, so callers that iterate it must handle null as well as empty.
     */
    private List<studyVedio> studyVedioCommentList;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getWdiscription() {
        return wdiscription;
    }

    public void setWdiscription(String wdiscription) {
        this.wdiscription = wdiscription;
    }

    public String getWsaveurl() {
        return wsaveurl;
    }

    public void setWsaveurl(String wsaveurl) {
        this.wsaveurl = wsaveurl;
    }

    public String getSmallimageurl() {
        return smallimageurl;
    }

    public void setSmallimageurl(String smallimageurl) {
        this.smallimageurl = smallimageurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getImageheight() {
        return imageheight;
    }

    public void setImageheight(int imageheight) {
        this.imageheight = imageheight;
    }

    public int getImagewidth() {
        return imagewidth;
    }

    public void setImagewidth(int imagewidth) {
        this.imagewidth = imagewidth;
    }

    public String getIsPrass() {
        return isPrass;
    }

    public void setIsPrass(String isPrass) {
        this.isPrass = isPrass;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public Integer getPrassnum() {
        return prassnum;
    }

    public void setPrassnum(Integer prassnum) {
        this.prassnum = prassnum;
    }

    public NewestUserDetailsInfo getUser() {
        return user;
    }

    public void setUser(NewestUserDetailsInfo user) {
        this.user = user;
    }

    public List<studyVedio> getStudyVedioCommentList() {
        return studyVedioCommentList;
    }

    public void setStudyVedioCommentList(List<studyVedio> studyVedioCommentList) {
        this.studyVedioCommentList = studyVedioCommentList;
    }

    /**
     * Static nested, with the same five fields as studyVedioCommentListItem, yet the two types are
     * unrelated, so moving data between them means copying each field.
     */
    public static class studyVedio {
        private String id;
        private String content;
        private String userid;
        private NewestUserDetailsInfo user;
        /**
         * Null until set. The getter returns the stored list, so edits made through it change this
         * comment's replies.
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
}

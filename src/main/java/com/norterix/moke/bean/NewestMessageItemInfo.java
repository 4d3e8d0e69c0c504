/*
 * Holds one work entry with its comment list and user record, exposed through plain getters and
 * setters and summarised by toString. Field types vary: clicknum is a string, prassnum and the
 * image sizes are boxed Integers, and the creation time is a primitive long.
 */
package com.norterix.moke.bean;

import java.util.List;

public class NewestMessageItemInfo {
    /**
     * A string, unlike prassnum, which is an Integer, so code comparing the two counts must
     * convert one side.
     */
    private String clicknum;
    /**
     * A primitive long, so an unset time reads 0 rather than null.
     */
    private long createtime;
    /**
     * Boxed, so a missing size stays null; unboxing it for arithmetic, for example imagewidth * 2,
     * throws NullPointerException.
     */
    private Integer imageheight;
    private Integer imagewidth;
    private String isPrass;
    private String isapri;
    private Integer prassnum;
    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<studyVedioCommentListItem> studyVedioCommentList;
    private NewestUserDetailsInfo user;
    private String userid;
    private String wdiscription;
    private String wid;
    private String wname;
    private String smallimageurl;
    private String wsaveurl;

    /**
     * Public and separate from the private imagewidth: getImagewidth, setImagewidth and toString
     * never touch this field.
     */
    public Integer imageWidth;

    public String getSmallimageurl() {
        return smallimageurl;
    }

    public void setSmallimageurl(String smallimageurl) {
        this.smallimageurl = smallimageurl;
    }

    public Integer getPrassnum() {
        return prassnum;
    }

    public void setPrassnum(Integer prassnum) {
        this.prassnum = prassnum;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public Integer getImageheight() {
        return imageheight;
    }

    public void setImageheight(Integer imageheight) {
        this.imageheight = imageheight;
    }

    public Integer getImagewidth() {
        return imagewidth;
    }

    public void setImagewidth(Integer imagewidth) {
        this.imagewidth = imagewidth;
    }

    public String getIsPrass() {
        return isPrass;
    }

    public void setIsPrass(String isPrass) {
        this.isPrass = isPrass;
    }

    public String getIsapri() {
        return isapri;
    }

    public void setIsapri(String isapri) {
        this.isapri = isapri;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public List<studyVedioCommentListItem> getStudyVedioCommentList() {
        return studyVedioCommentList;
    }

    public void setStudyVedioCommentList(List<studyVedioCommentListItem> studyVedioCommentList) {
        this.studyVedioCommentList = studyVedioCommentList;
    }

    public NewestUserDetailsInfo getUser() {
        return user;
    }

    public void setUser(NewestUserDetailsInfo user) {
        this.user = user;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWdiscription() {
        return wdiscription;
    }

    public void setWdiscription(String wdiscription) {
        this.wdiscription = wdiscription;
    }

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


    public String getWsaveurl() {
        return wsaveurl;
    }

    public void setWsaveurl(String wsaveurl) {
        this.wsaveurl = wsaveurl;
    }

    @Override
    public String toString() {
        // Calls toString on the nested list and user, so those parts print however their own types
        // define it; imageWidth is not included.
        return "NewestMessageItemInfo{" +
                "clicknum='" + clicknum + '\'' +
                ", createtime=" + createtime +
                ", imageheight=" + imageheight +
                ", imagewidth=" + imagewidth +
                ", isPrass='" + isPrass + '\'' +
                ", isapri='" + isapri + '\'' +
                ", prassnum=" + prassnum +
                ", studyVedioCommentList=" + studyVedioCommentList +
                ", user=" + user +
                ", userid='" + userid + '\'' +
                ", wdiscription='" + wdiscription + '\'' +
                ", wid='" + wid + '\'' +
                ", smallimageurl='" + smallimageurl + '\'' +
                ", wname='" + wname + '\'' +
                ", wsaveurl='" + wsaveurl + '\'' +
                '}';
    }
}

/*
 * Holds the fields of one circle entry: counts and flags as strings, image width and height as
 * Integer, a comment list, a DetailsItemItem user, and ids, name, description and saved path. Each
 * field has a plain getter and setter with no checks, so any field stays null until it is set.
 */
package com.norterix.moke.bean;

import java.util.List;

public class CirleInfoItem {

    /**
     * Stored as text, so any numeric use needs parsing first.
     */
    private String clicknum;
    private String createtime;
    /**
     * Integer rather than int, so a missing value stays null, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Integer imageheight;
    private Integer imagewidth;
    private String isPrass;
    private String isapri;
    private List<studyVedioCommentListItem> studyVedioCommentList;
    private DetailsItemItem user;
    private String userid;
    private String wdiscription;
    private String wid;
    private String wname;
    private String wsaveurl;

    /**
     * These accessors come before the prassnum field they use; Java lets methods refer to fields
     * declared later in the class.
     */
    public Integer getPrassnum() {
        return prassnum;
    }

    public void setPrassnum(Integer prassnum) {
        this.prassnum = prassnum;
    }

    /**
     * Unlike clicknum, this count is kept as an Integer and may be null.
     */
    private Integer prassnum;

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public List<studyVedioCommentListItem> getStudyVedioCommentList() {
        return studyVedioCommentList;
    }

    public void setStudyVedioCommentList(List<studyVedioCommentListItem> studyVedioCommentList) {
        this.studyVedioCommentList = studyVedioCommentList;
    }

    public DetailsItemItem getUser() {
        return user;
    }

    public void setUser(DetailsItemItem user) {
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

}

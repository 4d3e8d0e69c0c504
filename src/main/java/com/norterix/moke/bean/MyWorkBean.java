/*
 * Holds one work entry with the same field names as CirleInfoItem, but typed more loosely. Every
 * scalar, including image width, height and user, is a String, and the comment list is a raw List.
 * The accessors only store and return values.
 */
package com.norterix.moke.bean;

import java.util.List;

public class MyWorkBean {

    private String clicknum;
    private String createtime;
    /**
     * A String here, so working out an aspect ratio from width and height needs parsing, and
     * non-numeric text throws NumberFormatException.
     */
    private String imageheight;
    private String imagewidth;
    private String isPrass;
    private String isapri;
    private String prassnum;
    /**
     * A raw List, so its elements come back as Object and must be cast by the reader.
     */
    private List studyVedioCommentList;
    /**
     * Plain text rather than a user object, so no nickname or avatar field can be reached through
     * this bean.
     */
    private String user;
    private String userid;
    private String wdiscription;
    private String wid;
    private String wname;
    private String wsaveurl;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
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

    public String getIsapri() {
        return isapri;
    }

    public void setIsapri(String isapri) {
        this.isapri = isapri;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getPrassnum() {
        return prassnum;
    }

    public void setPrassnum(String prassnum) {
        this.prassnum = prassnum;
    }

    public String getImagewidth() {
        return imagewidth;
    }

    public void setImagewidth(String imagewidth) {
        this.imagewidth = imagewidth;
    }

    public String getImageheight() {
        return imageheight;
    }

    public void setImageheight(String imageheight) {
        this.imageheight = imageheight;
    }

    public String getIsPrass() {
        return isPrass;
    }

    public void setIsPrass(String isPrass) {
        this.isPrass = isPrass;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List getStudyVedioCommentList() {
        return studyVedioCommentList;
    }

    public void setStudyVedioCommentList(List studyVedioCommentList) {
        this.studyVedioCommentList = studyVedioCommentList;
    }

}

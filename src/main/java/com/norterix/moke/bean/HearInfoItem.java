/*
 * Holds one listening item: an id, name, saved file name and path, model, content, creation time,
 * teacher name, and two counts. Every accessor just stores or returns its field, so any field
 * stays null until it is set.
 */
package com.norterix.moke.bean;

public class HearInfoItem {

    /**
     * An Integer here, so a missing count stays null and must be checked before unboxing.
     */
    private Integer clicknum;
    private String lcontent;
    private String lcreatetime;
    private String lid;
    private String lmodel;
    private String lname;
    private String lsavename;
    private String lsaveurl;
    /**
     * Kept as text, unlike clicknum, so arithmetic on it needs parsing first.
     */
    private String prasenum;
    private String teachername;

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLsavename() {
        return lsavename;
    }

    public void setLsavename(String lsavename) {
        this.lsavename = lsavename;
    }

    public String getLsaveurl() {
        return lsaveurl;
    }

    public void setLsaveurl(String lsaveurl) {
        this.lsaveurl = lsaveurl;
    }

    public String getLmodel() {
        return lmodel;
    }

    public void setLmodel(String lmodel) {
        this.lmodel = lmodel;
    }

    public String getLcontent() {
        return lcontent;
    }

    public void setLcontent(String lcontent) {
        this.lcontent = lcontent;
    }

    public String getLcreatetime() {
        return lcreatetime;
    }

    public void setLcreatetime(String lcreatetime) {
        this.lcreatetime = lcreatetime;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getPrasenum() {
        return prasenum;
    }

    public void setPrasenum(String prasenum) {
        this.prasenum = prasenum;
    }
}

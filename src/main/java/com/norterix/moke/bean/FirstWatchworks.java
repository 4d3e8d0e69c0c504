/*
 * Holds one listening-book record as private fields with matching getter and setter pairs and no
 * logic, so values come back exactly as stored. Most fields are strings, including the creation
 * time and the ids; only the two counts are numeric.
 */
package com.norterix.moke.bean;

public class FirstWatchworks {

    /**
     * The creation time is a string, not a number, so the caller must parse it before ordering
     * records or doing date math.
     */
    private String lcreatetime; //听书创建时间
    private String lid; //听书id
    private String gid;//听书对应年级id
    private String lname;//听书名称
    private String lsavename;//听书封面
    private String lsaveurl;//听书url
    private String lmodel;
    private String lcontent;//听书内容
    private String teachername;
    /**
     * A boxed Integer, so an absent count stays null; unboxing it into an int, for instance in
     * clicknum + 1, throws NullPointerException.
     */
    private Integer clicknum;
    private Integer prasenum;
    /**
     * Kept as a free string; nothing here restricts its values.
     */
    private String state;

    public String getLcreatetime() {
        return lcreatetime;
    }

    public void setLcreatetime(String lcreatetime) {
        this.lcreatetime = lcreatetime;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
    }

    public Integer getPrasenum() {
        return prasenum;
    }

    public void setPrasenum(Integer prasenum) {
        this.prasenum = prasenum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

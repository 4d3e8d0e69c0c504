/*
 * Holds one listening item with plain accessors and a toString over its private fields. The click
 * count is a primitive int behind Integer accessors, prasenum is a string, and a public
 * teacherName field sits beside the private teachername.
 */
package com.norterix.moke.bean;

public class ListenerInfoItem {
    private String id;
    /**
     * Primitive, so it starts at 0. The Integer getter boxes it and never returns null, while
     * setClicknum(null) throws NullPointerException on unboxing.
     */
    private int clicknum;
    private String lname;
    private String lsavename;
    private String lsaveurl;
    private String lmodel;
    private String lcontent;
    private String lcreatetime;
    private String teachername;
    private String prasenum;
    /**
     * Separate from teachername: getTeachername and toString use only the private field, so a
     * value stored here is not seen by them.
     */
    public String teacherName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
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

    @Override
    public String toString() {
        // teacherName is not printed; prasenum is quoted as a string, while clicknum prints as a
        // bare number.
        return "ListenerInfoItem{" +
                "lmodel='" + lmodel + '\'' +
                ", lcontent='" + lcontent + '\'' +
                ", teachername='" + teachername + '\'' +
                ", clicknum=" + clicknum +
                ", id='" + id + '\'' +
                ", lcreatetime='" + lcreatetime + '\'' +
                ", lname='" + lname + '\'' +
                ", lsavename='" + lsavename + '\'' +
                ", lsaveurl='" + lsaveurl + '\'' +
                ", prasenum='" + prasenum + '\'' +
                '}';
    }
}

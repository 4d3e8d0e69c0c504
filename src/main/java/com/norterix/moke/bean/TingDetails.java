/*
 * Holds eleven String fields for one record, with a getter for each and a setter for all but
 * isCollection. Numeric-looking values such as clicknum and prasenum are kept as text, so callers
 * parse them themselves.
 */
package com.norterix.moke.bean;

public class TingDetails {

    private String lid;
    private String lname;
    private String lmodel;
    private String teachername;
    private String prasenum;
    /**
     * No setter exists for isCollection in this class, so code using only these accessors reads
     * null here; a value can only come from assigning the private field directly, for example by
     * reflection.
     */
    private String isCollection;
    /**
     * clicknum is text: a count of 42 is held as "42", and Integer.parseInt on it throws
     * NumberFormatException when the field is null or non-numeric.
     */
    private String clicknum;
    private String lcreatetime;
    private String lsavename;
    private String lcontent;
    private String lsaveurl;

    public String getIsCollection() {
        return isCollection;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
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

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLmodel() {
        return lmodel;
    }

    public void setLmodel(String lmodel) {
        this.lmodel = lmodel;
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

    public String getPrasenum() {
        return prasenum;
    }

    public void setPrasenum(String prasenum) {
        this.prasenum = prasenum;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }
}

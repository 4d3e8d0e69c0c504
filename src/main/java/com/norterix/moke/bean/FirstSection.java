/*
 * Holds a group id and name as Strings plus an int field, islogcked.
 */
package com.norterix.moke.bean;

public class FirstSection {
    private String gid;
    private String gname;
    /**
     * Primitive int, so it reads as 0 when never set; this class defines no meaning for any value.
     */
    private int islogcked;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public int getIslogcked() {
        return islogcked;
    }

    public void setIslogcked(int islogcked) {
        this.islogcked = islogcked;
    }
}

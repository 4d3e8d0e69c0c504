/*
 * Holds one record of four Strings plus a nested PullBlackInfo object, exposed through getters and
 * setters with no checks.
 */
package com.norterix.moke.bean;

public class PullBlackBean {

    private String id;
    /**
     * Stored by reference: setBlackUser keeps the passed object itself, so edits made to it
     * elsewhere are visible through getBlackUser. It stays null until it is set.
     */
    private PullBlackInfo blackUser;
    private String createtime;
    private String blackid;
    private String selfid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PullBlackInfo getBlackUser() {
        return blackUser;
    }

    public void setBlackUser(PullBlackInfo blackUser) {
        this.blackUser = blackUser;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBlackid() {
        return blackid;
    }

    public void setBlackid(String blackid) {
        this.blackid = blackid;
    }

    public String getSelfid() {
        return selfid;
    }

    public void setSelfid(String selfid) {
        this.selfid = selfid;
    }

}

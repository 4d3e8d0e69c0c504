/*
 * Three String fields, id, groupname and groupcode, with plain getters and setters.
 */
package com.norterix.moke.bean;

public class VideoInfo {
    private String id;
    private String groupname;
    /**
     * A String, so a code with leading zeros such as 007 keeps them, and comparing codes needs
     * equals rather than ==.
     */
    private String groupcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }
}

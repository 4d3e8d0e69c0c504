/*
 * Holds a status envelope whose data carries the strings imgname and id.
 */
package com.norterix.moke.mine.bean;

public class InviteOtherBean {

    public int code;
    public DataBean data;
    public boolean success;

    public static class DataBean {

        public String imgname;
        public String id;
    }
}

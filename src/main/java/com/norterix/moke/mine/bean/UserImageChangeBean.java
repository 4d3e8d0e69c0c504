/*
 * Holds a status envelope whose data carries an id and an imageurl string.
 */
package com.norterix.moke.mine.bean;

public class UserImageChangeBean {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;


    public static class DataBean {

        public String id;
        public String imageurl;
    }
}

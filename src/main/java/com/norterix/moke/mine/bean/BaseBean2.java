/*
 * Holds a status envelope whose data carries three strings, surface, id and url; none is set by
 * this class, so each stays null until assigned.
 */
package com.norterix.moke.mine.bean;

public class BaseBean2 {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;


    public static class DataBean {

        public String surface;
        public String id;
        public String url;
    }
}

/*
 * Plain data holder for one push message; all fields are public and unchecked.
 */
package com.norterix.moke.service.bean;

public class PushBean {
    public String name;
    public String message;
    public String type;
    public String isNew;
    public String courseid;
    public String coursetype;
    public int typecode;
    public long time;
}

/*
 * Four public fields with no accessors; when unset, code reads 0 and success reads false.
 */
package com.norterix.moke.bean;

public class VideoUrlBean {
    public int code;
    public String data;
    public String message;
    public boolean success;

}

/*
 * Bare reply status of code, message and success, with no payload.
 */
package com.norterix.moke.home.bean;

/**
 * 例：{"code":0,"message":"","success":true}
 */
public class CommonBean {
    public int code;
    public String message;
    public boolean success;
}

/*
 * Wraps a single comment, typed as MusicMessageBean.DataBean, with code, message and success.
 */
package com.norterix.moke.home.bean;

public class MusicMessageBean2 {

    /**
     * code : 1
     */

    public int code;
    public String message;
    public boolean success;
    public MusicMessageBean.DataBean data;
}

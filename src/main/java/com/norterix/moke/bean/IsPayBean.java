/*
 * Holds a user id, a video id and a boolean payment state.
 */
package com.norterix.moke.bean;

public class IsPayBean {
    private String userid;
    private String videoid;
    /**
     * Primitive boolean, so an unset value reads as false. The getter uses the is-prefix form
     * isPayed, which makes the property name payed.
     */
    private boolean payed;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public boolean isPayed() {
        return payed;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }
}

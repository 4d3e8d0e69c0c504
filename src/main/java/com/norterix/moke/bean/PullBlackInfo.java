/*
 * Three String fields, id, nickname and imageurl, with plain getters and setters. It has the same
 * shape as UserData and GuanZhuBeanItem, but none of the three types can be assigned to another.
 */
package com.norterix.moke.bean;

public class PullBlackInfo {
    private String id;
    private String nickname;
    private String imageurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}

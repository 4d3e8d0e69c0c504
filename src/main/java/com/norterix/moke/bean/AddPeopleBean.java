/*
 * Holds one user entry with id, nickname, hobby, image URL and attention state, all stored as
 * strings. Each field has a getter and a setter and no checks, so it stays null until set.
 */
package com.norterix.moke.bean;

public class AddPeopleBean {
    private String id;
    private String nickname;
    private String hobby;
    private String imageurl;
    /**
     * Stored as text, so any comparison has to match the exact string form supplied for it.
     */
    private String attentionState;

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

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(String attentionState) {
        this.attentionState = attentionState;
    }
}

/*
 * Nine String fields for one user's profile, with plain getters and setters; LoginBean embeds it
 * as its info field. No field is validated or parsed on set.
 */
package com.norterix.moke.bean;

public class GeRenBean {
    private String id;
    private String username;
    private String nickname;
    private String email;
    /**
     * Kept as a String here, while QQBean stores gold as an int. Moving a value between the two
     * needs explicit parsing or formatting, and parsing fails on null or non-numeric text.
     */
    private String gold;
    private String hobby;
    private String imageurl;
    /**
     * Stored as text, so leading zeros or a plus sign stay unchanged.
     */
    private String phonenumber;
    /**
     * Spelled invatnumber, as in QQBean, and the accessor names follow that spelling.
     */
    private String invatnumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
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

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getInvatnumber() {
        return invatnumber;
    }

    public void setInvatnumber(String invatnumber) {
        this.invatnumber = invatnumber;
    }
}

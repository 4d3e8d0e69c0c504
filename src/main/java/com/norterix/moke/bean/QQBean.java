/*
 * Holds id, username, nickname and invatnumber as Strings, plus gold as an int, with plain
 * accessors.
 */
package com.norterix.moke.bean;

public class QQBean {
    private String id;
    private String username;
    private String nickname;
    private String invatnumber;
    /**
     * Primitive int, so it defaults to 0 when unset and holds at most 2147483647. GeRenBean keeps
     * gold as a String, so converting between them needs Integer.parseInt or String.valueOf.
     */
    private int gold;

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

    public String getInvatnumber() {
        return invatnumber;
    }

    public void setInvatnumber(String invatnumber) {
        this.invatnumber = invatnumber;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}

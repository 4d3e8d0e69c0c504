/*
 * Five String fields with plain getters and setters and no logic. Unlike FinalHuiFuBean it holds
 * no nested list or user object, so data from the nested comment types must be copied into it
 * field by field.
 */
package com.norterix.moke.bean;

/**
 * 评论与回复拉平后的一行
 */
public class DiyData {
    private String id;
    private String content;
    private String nickname;
    private String img;
    /**
     * Only a String identifier; no user object sits beside it here, unlike recommentUser in
     * FinalHuiFuBean.
     */
    private String recommentuid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRecommentuid() {
        return recommentuid;
    }

    public void setRecommentuid(String recommentuid) {
        this.recommentuid = recommentuid;
    }
}

/*
 * Holds just an id and a content String, both null until set, with no logic beyond plain getters
 * and setters.
 */
package com.norterix.moke.bean;

public class ReplyBean {
    private String id;
    private String content;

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
}

/*
 * Holds one commentResult string, read and written through its getter and setter.
 */
package com.norterix.moke.bean;

public class PinglunInfo {
    private String commentResult;

    public String getCommentResult() {
        return commentResult;
    }

    public void setCommentResult(String commentResult) {
        this.commentResult = commentResult;
    }
}

/*
 * Holds a comment call's request parameters and returned data as two strings with plain getters
 * and setters; nothing is parsed or checked.
 */
package com.norterix.moke.bean;

public class GuanZhuInfo {
    private String commentInfo;//评论传递的参数
    private String commentResult;//评论返回的数据

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getCommentResult() {
        return commentResult;
    }

    public void setCommentResult(String commentResult) {
        this.commentResult = commentResult;
    }
}

package com.norterix.moke.bean;

/**
 * Every field starts as a non-null String, and there are no accessors.
 */
public class PingLun {
    private String id="";//评论id
    private String url="";//评论专家头像url
    private String content="";//评论内容
}

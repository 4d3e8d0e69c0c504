/*
 * Holds two token strings and a message, which are read and written only through getters and
 * setters. Each field is null until its setter runs, and no value is checked or changed on the way
 * in or out.
 */
package com.norterix.moke.custom.bean;

public class SecurityModel {
    /**
     *互动服务返回的token
     **/
    private String openToken;

    /**
     * 公共组件库联系token
     */
    private String publicToken;
    /**
     * 返回信息
     */
    private String message;

    private static final long serialVersionUID = 22467645846464346L;

    public String getOpenToken() {
        return openToken;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

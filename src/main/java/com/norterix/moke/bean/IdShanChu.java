/*
 * Holds collectDelInfo and collectDelResult, two strings stored and returned unchanged by plain
 * accessors.
 */
package com.norterix.moke.bean;

public class IdShanChu {

    private String collectDelInfo;
    private String collectDelResult;

    public String getCollectDelInfo() {
        return collectDelInfo;
    }

    public void setCollectDelInfo(String collectDelInfo) {
        this.collectDelInfo = collectDelInfo;
    }

    public String getCollectDelResult() {
        return collectDelResult;
    }

    public void setCollectDelResult(String collectDelResult) {
        this.collectDelResult = collectDelResult;
    }
}

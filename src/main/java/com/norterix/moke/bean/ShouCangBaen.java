/*
 * Holds collectAddResult and collectAddInfo, two strings kept and returned unchanged by plain
 * accessors.
 */
package com.norterix.moke.bean;

public class ShouCangBaen {

    private String collectAddResult;
    private String collectAddInfo;

    public String getCollectAddResult() {
        return collectAddResult;
    }

    public void setCollectAddResult(String collectAddResult) {
        this.collectAddResult = collectAddResult;
    }

    public String getCollectAddInfo() {
        return collectAddInfo;
    }

    public void setCollectAddInfo(String collectAddInfo) {
        this.collectAddInfo = collectAddInfo;
    }
}

/*
 * Plain holder of two strings, optInfo and optResult, each with a getter and setter; both stay
 * null until set.
 */
package com.norterix.moke.bean;

public class DianZaiZhuangTai {
    private String optInfo;
    private String optResult;

    public String getOptInfo() {
        return optInfo;
    }

    public void setOptInfo(String optInfo) {
        this.optInfo = optInfo;
    }

    public String getOptResult() {
        return optResult;
    }

    public void setOptResult(String optResult) {
        this.optResult = optResult;
    }


}

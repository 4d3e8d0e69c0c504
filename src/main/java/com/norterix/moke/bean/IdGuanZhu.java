/*
 * Holds the two strings cancenInfo and cancenResult, stored and returned as they are.
 */
package com.norterix.moke.bean;

public class IdGuanZhu {

    private String cancenInfo;
    private String cancenResult;

    public String getCancenInfo() {
        return cancenInfo;
    }

    public void setCancenInfo(String cancenInfo) {
        this.cancenInfo = cancenInfo;
    }

    public String getCancenResult() {
        return cancenResult;
    }

    public void setCancenResult(String cancenResult) {
        this.cancenResult = cancenResult;
    }
}

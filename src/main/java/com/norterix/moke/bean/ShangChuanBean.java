/*
 * Holds two Strings, an info value and a result value, each set and read independently with no
 * checks; both stay null until their setters run.
 */
package com.norterix.moke.bean;

public class ShangChuanBean {

    private String updateWorksInfo;
    private String updateWorksResult;

    public String getUpdateWorksInfo() {
        return updateWorksInfo;
    }

    public void setUpdateWorksInfo(String updateWorksInfo) {
        this.updateWorksInfo = updateWorksInfo;
    }

    public String getUpdateWorksResult() {
        return updateWorksResult;
    }

    public void setUpdateWorksResult(String updateWorksResult) {
        this.updateWorksResult = updateWorksResult;
    }
}

/*
 * Holds updateResult and updateInfo as strings, with plain accessors.
 */
package com.norterix.moke.bean;

public class XiuGaibean {

    private String updateResult;
    private String updateInfo;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateResult() {
        return updateResult;
    }

    public void setUpdateResult(String updateResult) {
        this.updateResult = updateResult;
    }
}

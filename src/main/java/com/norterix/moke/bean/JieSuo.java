/*
 * Holds two String fields, unlockResult and unlockInfo, with plain getters and setters. Neither is
 * parsed, so callers must read the result text themselves.
 */
package com.norterix.moke.bean;

public class JieSuo {
    private String unlockResult;
    private String unlockInfo;

    public String getUnlockResult() {
        return unlockResult;
    }

    public void setUnlockResult(String unlockResult) {
        this.unlockResult = unlockResult;
    }

    public String getUnlockInfo() {
        return unlockInfo;
    }

    public void setUnlockInfo(String unlockInfo) {
        this.unlockInfo = unlockInfo;
    }
}

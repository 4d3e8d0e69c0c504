/*
 * Pairs a String result with a GeRenBean profile. info is null until set, and the getter returns
 * the stored object itself.
 */
package com.norterix.moke.bean;

public class LoginBean {
    private String result;
    private GeRenBean info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GeRenBean getInfo() {
        return info;
    }

    public void setInfo(GeRenBean info) {
        this.info = info;
    }
}

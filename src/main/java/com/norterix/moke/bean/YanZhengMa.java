/*
 * Holds result and info strings together with a GeRenBean under registerUserInfo, which stays null
 * until it is set.
 */
package com.norterix.moke.bean;

public class YanZhengMa {

    private String result;
    private String info;
    private GeRenBean registerUserInfo;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public GeRenBean getRegisterUserInfo() {
        return registerUserInfo;
    }

    public void setRegisterUserInfo(GeRenBean registerUserInfo) {
        this.registerUserInfo = registerUserInfo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

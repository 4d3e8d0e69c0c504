/*
 * Pairs two Strings, result and info, with plain getters and setters; neither is parsed or checked
 * when set.
 */
package com.norterix.moke.bean;

public class WeiYiBaen {
    private String result;
    private String info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

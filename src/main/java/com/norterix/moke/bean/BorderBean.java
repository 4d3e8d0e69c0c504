/*
 * Pairs a display name with an int resource id. Both are set by the single constructor and can be
 * changed later through the setters.
 */
package com.norterix.moke.bean;

public class BorderBean {
    private String name;
    private int resId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public BorderBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}

package com.norterix.moke.home.bean;

/**
 * One picture filter: its preview image resource and the filter style it applies.
 */
public class FilterBean {
    private int resId;
    private int style;

    public int getResId() {
        return resId;
    }

    public int getStyle() {
        return style;
    }
}

/*
 * Pairs a color int with its display name. selected is not set by the constructor and starts
 * false.
 */
package com.norterix.moke.custom.bean;

/**
 * 字体颜色属性
 */

public class WordColorBean {
    public int color;
    public String name;
    public boolean selected;

    public WordColorBean(int color, String name) {
        this.color = color;
        this.name = name;
    }
}

/*
 * Holds a brush property's name and value as strings, set only in the constructor and never
 * changed afterwards.
 */
package com.norterix.moke.bean;

/**
 * 笔刷属性提示（名称与数值）
 */
public class BrushProp {
    private String name;
    private String size;

    public BrushProp(String name, String size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }
}

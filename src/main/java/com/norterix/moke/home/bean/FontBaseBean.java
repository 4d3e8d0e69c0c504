/*
 * Plain holder for a font option: a name, two int values named smallImg and background, and a
 * selected flag, all set by the constructor and publicly writable.
 */
package com.norterix.moke.home.bean;

public class FontBaseBean {
    public FontBaseBean(String name, int smallImg, int background, boolean selected) {
        this.name = name;
        this.smallImg = smallImg;
        this.background = background;
        this.selected = selected;
    }

    public String name;
    public int smallImg;
    public int background;
    public boolean selected;
}

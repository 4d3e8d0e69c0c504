/*
 * Plain record of a font with two ids, an int fontId and a string fontId_2, plus two names and a
 * picture URL.
 */
package com.norterix.moke.home.bean;

public class FontDbBean {
    public String fontName;
    public String fontPicUrl;
    public int fontId;
    public String fontId_2;
    public String fontContentName;
}

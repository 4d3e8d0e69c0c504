/*
 * Two-string holder, url and name, with only the default constructor.
 */
package com.norterix.moke.home.bean;

/**
 * 文字风格的bean
 */
public class WordStyleBean {

    public String url;
    public String name;
}

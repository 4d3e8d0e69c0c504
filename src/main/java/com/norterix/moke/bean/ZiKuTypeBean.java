/*
 * Public fields with no accessors: an int code and a list of name and category String pairs.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 字帖分类
 */
public class ZiKuTypeBean {
    public int code;
    public List<ListTypeBean> data;

    public static class ListTypeBean {
        public String name;
        public String category;
    }
}

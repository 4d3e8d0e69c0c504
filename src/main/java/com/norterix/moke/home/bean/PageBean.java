package com.norterix.moke.home.bean;

/**
 * One SVG page to download: the picture id and the path of its SVG file.
 */
public class PageBean {
    private String id;
    private String url;

    public PageBean(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}

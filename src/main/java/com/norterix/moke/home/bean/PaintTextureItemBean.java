/*
 * Carries one url string at dataMap.url.url; both wrappers can be null, so check each before
 * reading it.
 */
package com.norterix.moke.home.bean;

public class PaintTextureItemBean {

    /**
     * code : 200
     */

    public DataMapBean dataMap;
    public int code;
    public boolean success;

    public static class DataMapBean {

        public UrlBean url;

        public static class UrlBean {

            public String url;
        }
    }
}

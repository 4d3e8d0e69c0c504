/*
 * Wraps one downloadable item in data, holding its id, an artwork path and a resource url,
 * alongside code, message and success.
 */
package com.norterix.moke.home.bean;

public class DownloadBean {
    /**
     * data : {"artwork":"D:\\pic_wallpaper3.jpg","id":"8a8187a74d04102a014d046a9c280008","url":"/resources/html/ueditor1_4_3/jsp/upload/audio/20170804/1501811267815076578.m4a"}
     * code : 0
     * message : 成功获取该数据
     * success : true
     */

    public DataBean data;
    public int code;
    public String message;
    public boolean success;

    public static class DataBean {
        /**
         * artwork : D:\pic_wallpaper3.jpg
         * id : 8a8187a74d04102a014d046a9c280008
         * url : /resources/html/ueditor1_4_3/jsp/upload/audio/20170804/1501811267815076578.m4a
         */

        public String artwork;
        public String id;
        /**
         * url is a server-relative path beginning with /resources and carries no scheme or host.
         */
        public String url;
    }
}

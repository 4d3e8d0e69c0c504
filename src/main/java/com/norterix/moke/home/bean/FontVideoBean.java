/*
 * Holds a single video in data as a server-relative url and a rotat value, with code and success
 * beside it.
 */
package com.norterix.moke.home.bean;

public class FontVideoBean {
    /*{"data":{"url":"/resources//html/ueditor1_4_3/jsp/upload/video/20180504/1525405273431093379.mp4","rotat":"0"},"code":0,"success":true}*/

    /**
     * data : {"url":"/resources//html/ueditor1_4_3/jsp/upload/video/20180504/1525405273431093379.mp4","rotat":"0"}
     * code : 0
     * success : true
     */

    public DataBean data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * url : /resources//html/ueditor1_4_3/jsp/upload/video/20180504/1525405273431093379.mp4
         * rotat : 0
         */

        public String url;
        /**
         * rotat is a string ("0" in the sample) and must be parsed before it is used as a number.
         */
        public String rotat;
    }
}

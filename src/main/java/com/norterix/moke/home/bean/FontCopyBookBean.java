/*
 * Holds a list of copybook entries beside code and success. Each entry is a video URL, a font
 * string and an int word color.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class FontCopyBookBean {

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String videoURL;
        public String font;
        /**
         * Declaring this constructor removes the implicit no-argument one, so every DataBean built
         * in code must supply all three values.
         */
        public DataBean(String videoURL, String font, int wordColor) {
            this.videoURL = videoURL;
            this.font = font;
            this.wordColor = wordColor;
        }
        public int wordColor;
    }
}

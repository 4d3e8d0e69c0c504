/*
 * Models a flat track list response: code and success, then data with one DataBean per track
 * carrying album name, id, lock marker, title and duration, all as strings.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 音乐总的数据
 */
public class MusicAllBean {

    /**
     * data : [{"albumname":"哼唱起来","id":"70745706030F42FFA99141A6A8B7CA1C","islock":"00","title":"睡眠小调","voicetime":"350"},{"albumname":"哼唱起来","id":"7113A69587F540BB8439DF93347E0B38","islock":"00","title":"15夜了宝宝该睡觉觉了","voicetime":"211"},{"albumname":"哼唱起来","id":"787552B096584C238C814BAE4AC17C60","islock":"00","title":"15青花瓷之美丽的世界","voicetime":"211"},{"albumname":"哼唱起来","id":"816B765EFFE8466283F195FB3112E4EC","islock":"00","title":"16天空之城","voicetime":"211"},{"albumname":"哼唱起来","id":"89445BFEDAF842B1BC9DFA153A9F4C11","islock":"00","title":"17这就是爱","voicetime":"211"},{"albumname":"哼唱起来","id":"6AFD773FD27E4F1999AF30BF2B6CDEFC","islock":"00","title":"萤火虫","voicetime":"460"},{"albumname":"哼唱起来","id":"2CC978A588B746D9816977E70A6C82B5","islock":"00","title":"摇篮曲","voicetime":"16"}]
     * code : 1
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * albumname : 哼唱起来
         * id : 70745706030F42FFA99141A6A8B7CA1C
         * islock : 00
         * title : 睡眠小调
         * voicetime : 350
         */

        public String albumname;
        public String id;
        /**
         * islock is held as text, such as the sample's "00", so checks against it must use string
         * equality.
         */
        public String islock;
        public String title;
        /**
         * voicetime is a string too; sample values like "350" need parsing before any arithmetic
         * or time formatting.
         */
        public String voicetime;
    }
}

/*
 * Holds banner entries for a music page under data, each with id, model, image path and an href
 * that the sample response omits, so href stays null unless the response provides it.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 音乐的轮播数据
 */
public class MusicBannerBean {

    /**
     * data : [{"id":"07D0F8D8C29E48B59A20E6AB63396B83","model":"00","path":"8d7059f0f1c145e48cd9c4109a712ca2.jpg"}]
     * code : 1
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 07D0F8D8C29E48B59A20E6AB63396B83
         * model : 00
         * path : 8d7059f0f1c145e48cd9c4109a712ca2.jpg
         */

        public String href;
        public String id;
        public String model;
        public String path;
    }
}

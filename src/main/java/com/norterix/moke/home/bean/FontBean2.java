package com.norterix.moke.home.bean;

import java.util.List;

public class FontBean2 {
    /**
     * data : [{"charge":"38","id":"891a92c93cbd15f6a60038f21cd01b55","image":"/resources/images/font/40.png","name":"郭沫若行书"}]
     * code : 0
     * success : true
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * charge : 38
         * id : 891a92c93cbd15f6a60038f21cd01b55
         * image : /resources/images/font/40.png
         * name : 郭沫若行书
         * isdownload : true or false
         */

        public String charge;
        public String id;
        public String image;
        public String name;
        /**
         * isdownload is not in the server sample; it stays false until the reply or local code
         * sets it.
         */
        public boolean isdownload;
    }
}

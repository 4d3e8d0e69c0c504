package com.norterix.moke.home.bean;

import java.util.List;

/**
 * A flat list of category, id and name, all strings.
 */
public class FontsBean {

    /**
     * data : [{"category":"分类","id":"id","name":"名称"}]
     * code : 0
     * success : true
     */

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * category : 分类
         * id : id
         * name : 名称
         */

        public String category;
        public String id;
        public String name;
    }
}

/*
 * Models one page of paper textures: data holds paging numbers, a query echo in t and the textures
 * in list, each with id, name, a show image file and a firstImg int, under code and success. The
 * page layout matches PaintListItemBean, but the query echo here carries code, pageNo and pageSize
 * instead of classification and loginuser.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class PaintTextureBean {

    /**
     * data : {"firstResult":0,"list":[{"firstImg":1,"id":"005b3b8d951f40b3b9e7cefb9e2d54fb","name":"辗纸","showimg":"b0cf90b88d4c4a58a57742f11df0dc67.png"},{"firstImg":1,"id":"0079adf62aed4f959cbcccd46c9ac213","name":"宣纸2","showimg":"524d2661dbc448549eff99f399cf58f4.png"},{"firstImg":1,"id":"01fa00afd9d84ddc9c7b296cfc76346a","name":"厚牛皮纸","showimg":"a434e2e877224eac8d4d7bc8f073b196.png"},{"firstImg":1,"id":"0220f50c2b5c4156b368cd83cced79cd","name":"批发","showimg":"f02dd259096c416d8c42f1c64941e9fe.png"},{"firstImg":1,"id":"02c4963d9afb4d169b94b768cc6cb345","name":"卡纸维尼","showimg":"f2488ca26f0a4e4fb5e28cfd726f9f31.png"},{"firstImg":1,"id":"02f6f0dccf754ec79660f05dca355262","name":"宣纸","showimg":"1eb45c89804a4ccdbcc770aab2696a71.png"},{"firstImg":1,"id":"03deb5e2a13f49ea8a22b6decf2f7b59","name":"冲浪纸","showimg":"dd48d7ecc4774d7dbcda155bcaf30e36.png"},{"firstImg":1,"id":"0473119283e741799cde6e8b79f5d878","name":"窗模","showimg":"30806ffafb804dd6a38e609d9d640fd9.png"},{"firstImg":1,"id":"0530d6ea08c7495ca42385f73c4f7920","name":"棕吉","showimg":"8df1fe96791247c99cfd3c4fcb92d53f.png"},{"firstImg":1,"id":"0635776da38743389adf6cf67505b487","name":"新文化纸","showimg":"c1f75359b168450bb717ae9dd63d7a2b.png"}],"offsetSize":0,"pageCount":808,"pageNo":1,"pageSize":10,"rowCount":0,"t":{"code":"00","pageNo":"1","pageSize":"10"}}
     * code : 200
     */

    public DataBean data;
    public int code;
    public boolean success;

    /**
     * Paging values are ints here; in the sample pageNo is 1, pageSize 10 and list holds 10
     * entries, while pageCount is 808 and rowCount 0, so rowCount is not a usable total.
     */
    public static class DataBean {
        /**
         * firstResult : 0
         * list : [{"firstImg":1,"id":"005b3b8d951f40b3b9e7cefb9e2d54fb","name":"辗纸","showimg":"b0cf90b88d4c4a58a57742f11df0dc67.png"},{"firstImg":1,"id":"0079adf62aed4f959cbcccd46c9ac213","name":"宣纸2","showimg":"524d2661dbc448549eff99f399cf58f4.png"},{"firstImg":1,"id":"01fa00afd9d84ddc9c7b296cfc76346a","name":"厚牛皮纸","showimg":"a434e2e877224eac8d4d7bc8f073b196.png"},{"firstImg":1,"id":"0220f50c2b5c4156b368cd83cced79cd","name":"批发","showimg":"f02dd259096c416d8c42f1c64941e9fe.png"},{"firstImg":1,"id":"02c4963d9afb4d169b94b768cc6cb345","name":"卡纸维尼","showimg":"f2488ca26f0a4e4fb5e28cfd726f9f31.png"},{"firstImg":1,"id":"02f6f0dccf754ec79660f05dca355262","name":"宣纸","showimg":"1eb45c89804a4ccdbcc770aab2696a71.png"},{"firstImg":1,"id":"03deb5e2a13f49ea8a22b6decf2f7b59","name":"冲浪纸","showimg":"dd48d7ecc4774d7dbcda155bcaf30e36.png"},{"firstImg":1,"id":"0473119283e741799cde6e8b79f5d878","name":"窗模","showimg":"30806ffafb804dd6a38e609d9d640fd9.png"},{"firstImg":1,"id":"0530d6ea08c7495ca42385f73c4f7920","name":"棕吉","showimg":"8df1fe96791247c99cfd3c4fcb92d53f.png"},{"firstImg":1,"id":"0635776da38743389adf6cf67505b487","name":"新文化纸","showimg":"c1f75359b168450bb717ae9dd63d7a2b.png"}]
         * offsetSize : 0
         * pageCount : 808
         * pageNo : 1
         * pageSize : 10
         * rowCount : 0
         * t : {"code":"00","pageNo":"1","pageSize":"10"}
         */

        public int firstResult;
        public int offsetSize;
        public int pageCount;
        public int pageNo;
        public int pageSize;
        public int rowCount;
        /**
         * Stays null if the response has no t object.
         */
        public TBean t;
        public List<ListBean> list;

        /**
         * Echo of the request's query; its pageNo and pageSize are strings, "1" and "10" in the
         * sample, while DataBean holds the same values as ints.
         */
        public static class TBean {
            /**
             * code : 00
             * pageNo : 1
             * pageSize : 10
             */

            public String code;
            public String pageNo;
            public String pageSize;
        }

        public static class ListBean {
            /**
             * firstImg : 1
             * id : 005b3b8d951f40b3b9e7cefb9e2d54fb
             * name : 辗纸
             * showimg : b0cf90b88d4c4a58a57742f11df0dc67.png
             */

            public int firstImg;
            public String id;
            public String name;
            /**
             * showimg is only a file name in the sample, with no path or host.
             */
            public String showimg;

        }
    }
}

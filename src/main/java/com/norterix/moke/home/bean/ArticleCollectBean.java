package com.norterix.moke.home.bean;

/**
 * Reply for one saved article; data is a single object, not a list.
 */
public class ArticleCollectBean {

    /**
     * data : {"content":"这是内容","createtime":1531555306000,"id":"8623f9a777a5e90e038650a68aced28c","image":"这是图片","mold":"1","resurl":"文章资源url","title":"这是标题","userid":"2a212ef5c1bba8fafa3089fbbfa31450"}
     * code : 0
     * success : true
     * message : 
     */

    public DataBean data;
    public int code;
    public boolean success;
    public String message;

    public static class DataBean {
        /**
         * content : 这是内容
         * createtime : 1531555306000
         * id : 8623f9a777a5e90e038650a68aced28c
         * image : 这是图片
         * mold : 1
         * resurl : 文章资源url
         * title : 这是标题
         * userid : 2a212ef5c1bba8fafa3089fbbfa31450
         */

        public String content;
        /**
         * long because the sample 1531555306000 does not fit an int.
         */
        public long createtime;
        public String id;
        public String image;
        /**
         * mold is a string ("1" in the sample), so compare it with equals, not as a number.
         */
        public String mold;
        public String resurl;
        public String title;
        public String userid;
    }
}

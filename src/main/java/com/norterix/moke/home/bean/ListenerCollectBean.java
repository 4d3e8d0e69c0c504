package com.norterix.moke.home.bean;

/**
 * 收藏的数据
 */
public class ListenerCollectBean {


    /**
     * data : {"content":"听了姐姐一直在用的言语得到的工具，非常高兴也非常喜欢","createtime":1531385485000,"id":"81516B344AC740959E617D87F4ED2066","image":"","mold":"00","resurl":"b7168af29a1a4a75b0e07b4bc373824a.pdf","title":"听书","userid":"40BF8C501E864E7D877E6CDED4C80D58"}
     * code : 200
     * message : 添加收藏成功
     * success : true
     */

    public DataBean data;
    /**
     * This response reports success as 200, while several other beans in this package show 1.
     */
    public int code;
    public String message;
    public boolean success;

    public static class DataBean {
        /**
         * content : 听了姐姐一直在用的言语得到的工具，非常高兴也非常喜欢
         * createtime : 1531385485000
         * id : 81516B344AC740959E617D87F4ED2066
         * image :
         * mold : 00
         * resurl : b7168af29a1a4a75b0e07b4bc373824a.pdf
         * title : 听书
         * userid : 40BF8C501E864E7D877E6CDED4C80D58
         */

        public String content;
        public long createtime;
        public String id;
        /**
         * image is empty in the sample, so a missing picture arrives as an empty string.
         */
        public String image;
        /**
         * mold stays text so a code such as 00 keeps both digits.
         */
        public String mold;
        /**
         * resurl is a bare file name ending in pdf, not a full address.
         */
        public String resurl;
        public String title;
        public String userid;
    }
}

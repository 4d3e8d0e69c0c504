package com.norterix.moke.home.bean;

public class VersionBean {

    /**
     * dataMap : {"content":"更新了数据","createtime":1552960743000,"currentVersion":"0.2.6","id":47,"isUpdateCon":0,"maxVersion":0,"url":"dd330339f763401fbbe0b0d874085b51.apk","version":0.3}
     * message : 获取更新成功
     * success : true
     * code : 200
     */

    public DataBean dataMap;
    public String message;
    public boolean success;
    public int code;

    public static class DataBean {
        /**
         * content : 更新了数据
         * createtime : 1552960743000
         * currentVersion : 0.2.6
         * id : 47
         * isUpdateCon : 0
         * maxVersion : 0
         * url : dd330339f763401fbbe0b0d874085b51.apk
         * version : 0.3
         */

        public String content;
        public long createtime;
        public String currentVersion;
        public int id;
        /**
         * isUpdateCon is 0 in the sample.
         */
        public int isUpdateCon;
        /**
         * A double, 0 in the sample.
         */
        public double maxVersion;  //是必须更新，否则不是要更新
        public String url;
        /**
         * version is a double such as 0.3, while currentVersion is text such as 0.2.6. A
         * three-part version cannot be held in a double, so the two cannot be compared directly.
         */
        public double version;   //最新的版本
    }
}

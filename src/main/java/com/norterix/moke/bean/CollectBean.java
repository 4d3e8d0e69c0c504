/*
 * Holds a collect-operation reply: code, success and message at top level, and data as one
 * CollectInfo item. It also keeps strings and an int for the parameters and results of add and
 * delete calls.
 */
package com.norterix.moke.bean;

public class CollectBean {
    public int code;
    public boolean success;
    public String message;

    /**
     * Private with accessors, unlike the public delete fields below, yet both pairs are plain
     * storage with no conversion.
     */
    private String collectAddInfo; //收藏添加传递的参数json
    private String collectAddResult; //收藏添加返回的结果json

    public String collectDelInfo; //收藏删除传递的参数
    public int collectDelResult;  //收藏删除返回的结果


    public CollectInfo data;


    public String getCollectAddResult() {
        return collectAddResult;
    }

    public void setCollectAddResult(String collectAddResult) {
        this.collectAddResult = collectAddResult;
    }

    public String getCollectAddInfo() {
        return collectAddInfo;
    }

    public void setCollectAddInfo(String collectAddInfo) {
        this.collectAddInfo = collectAddInfo;
    }

    public class CollectInfo {
        // 网络资源  收藏
        public String id;
        public String userid;
        public String resurl;
        public String mold;
        public String content;
        public String title;
        public long createtime;
        public String image;
    }

}

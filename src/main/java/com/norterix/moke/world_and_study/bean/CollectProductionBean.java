/*
 * Reply for a collected work: a status flag and code, a message and one DataBean describing the
 * saved item.
 */
package com.norterix.moke.world_and_study.bean;

public class CollectProductionBean {
   public boolean success;
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean{
        public String id; //作品id
        public String userid; //用户id
        public long createtime; //收藏时间
        public String resurl; //资源id
        public String mold; //分类
        public String image; //首图
        public String title; //标题
        public String content; //描述
    }
}

/*
 * Holds the message list response; unlike the dataMap beans here, its payload is a top-level list.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 消息列表 (api/appreciate/getAccountMessages)
 */
public class NewMessageBean {
    public boolean success;
    public int code;
    public String message;
    /**
     * A bare list named data, not wrapped in a dataMap object.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Held as a String, not an int or boolean.
         */
        public String islook;
        public String messageContent;
        /**
         * A long; the other fields are Strings apart from sourceIsteacher.
         */
        public long messageCreatetime;
        public String messageType;
        public String sourceImageurl;
        public int sourceIsteacher;
        public String sourceNickname;
        public String sourceUserId;
        public String wdiscription;
        public String workId;
        public String worksImg;
    }
}

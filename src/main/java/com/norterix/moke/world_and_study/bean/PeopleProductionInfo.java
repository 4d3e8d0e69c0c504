/*
 * Holds a list response whose payload sits under data rather than dataMap.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 人气作品
 */
public class PeopleProductionInfo {
    public boolean success;
    public int code;
    public String message;
    /**
     * A single object holding the list, not a dataMap.
     */
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String wid;
            public String wname;
            public String wimg;
            public String wsaveurl;
            public String wdiscription;
            public String unickname;
            public String uImageurl;
            /**
             * An int count, unlike the String fields around it.
             */
            public int prassnum;
            /**
             * Held as a String rather than an int flag.
             */
            public String isapri;
        }
    }
}

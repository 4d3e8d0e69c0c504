/*
 * Holds a status envelope whose dataMap.matchWork reuses CompetitionProInfoBean.DataBean.
 */
package com.norterix.moke.mine.bean;

public class MatchProUploadBean {

    public int code;
    public DataMapBean dataMap;
    public String message;
    public boolean success;

    public static class DataMapBean {

        public CompetitionProInfoBean.DataBean matchWork;

    }
}

/*
 * Public-field holder; its dataMap carries a single int, pgolds, beside the envelope.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 金币解锁课时 (api/course/getCourses)
 */
public class VideoPayBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public int pgolds;
    }
}

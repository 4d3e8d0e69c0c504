/*
 * Public-field holder; its dataMap carries only a url string.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 课时视频地址 (api/course/getCourses)
 */
public class StudyLessonVideoBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public String url;
    }
}

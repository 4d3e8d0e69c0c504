/*
 * Public-field holder for one column, with no success, code or message envelope; its lessons use
 * LessonInfoList, which StudyLessonDetailBean reuses for classhour.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 学习栏目及其课时
 */
public class StudyLessonsBean {
    public String id;
    public String name;
    public List<LessonInfoList> lessons;

    public static class LessonInfoList {
        public String id;
        public String name;
        public String content;
        public String teacher;
        public String thumbnail;
        public int gold;
        public int state;
        public String activityShowVal;
    }
}

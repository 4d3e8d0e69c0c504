/*
 * Public-field holder whose dataMap gives a url, a classhour list typed with
 * StudyLessonsBean.LessonInfoList, and a ClasshourGoldsBean of three ints. A field added to
 * LessonInfoList appears in every classhour entry too.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 课时列表 (api/course/getPeriodbyId)
 */
public class StudyLessonDetailBean {
    public boolean success;
    public int code;
    public String message;
    public LessonsDetailsInfo dataMap;

    public static class LessonsDetailsInfo {
        public String url;
        public List<StudyLessonsBean.LessonInfoList> classhour;
        public ClasshourGoldsBean classhourGolds;

        public static class ClasshourGoldsBean {
            public int ygolds;
            public int goldsState;
            public int isCollect;
        }
    }
}

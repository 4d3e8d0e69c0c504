/*
 * Holds the homework response for a class hour: status fields plus one HomeworkBean with id, name
 * and content.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 课时作业 (api/courses/CoursesInfo/getHomeWork)
 */
public class LessonVideoTaskBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public HomeworkBean homework;

        public static class HomeworkBean {
            public String id;
            /**
             * The upper-case name is kept exactly as declared.
             */
            public String NAME;
            public String content;
        }
    }
}

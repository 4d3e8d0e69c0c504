/*
 * Share info for a course: a list of share image strings plus a status flag, code and integer
 * data.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonShareInfoBean {
    public DataMapBean dataMap;
    public boolean success;
    public int data;
    public int code;

    public static class DataMapBean {
        public List<String> imgCoursesShare;
    }

}

/*
 * Describes a status envelope whose dataMap holds the list LearningCourses. Each entry keeps ids
 * and names as Strings, plate as a double, and applytime and learntime as longs.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LearningPlanBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;

    public static class DataMapBean {
        public List<LearningCoursesBean> LearningCourses;

        public static class LearningCoursesBean {

            public String courseid;
            public String smallthumbnail;
            public String coursename;
            public String type;
            public double plate;
            public long applytime;
            public long learntime;
        }
    }
}

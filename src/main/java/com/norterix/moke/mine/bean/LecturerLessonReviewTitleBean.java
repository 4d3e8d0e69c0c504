/*
 * Holds a status envelope whose dataMap holds one ProductionCoursesNameBean with an id, name and
 * int homeworkSum. Its text field is named msg, not message as in the other envelopes.
 */
package com.norterix.moke.mine.bean;

public class LecturerLessonReviewTitleBean {

    public int code;
    public DataMapBean dataMap;
    public String msg;
    public boolean success;


    public static class DataMapBean {

        public ProductionCoursesNameBean ProductionCoursesName;


        public static class ProductionCoursesNameBean {
            public int homeworkSum;
            public String id;
            public String name;
        }
    }
}

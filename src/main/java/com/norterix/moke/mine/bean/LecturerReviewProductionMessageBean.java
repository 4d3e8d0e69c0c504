/*
 * Holds a status envelope whose dataMap holds one TeacherRemarkBean.
 */
package com.norterix.moke.mine.bean;

public class LecturerReviewProductionMessageBean {

    public int code;
    public DataMapBean dataMap;
    public String message;
    public boolean success;

    public static class DataMapBean {

        public TeacherRemarkBean teacherRemark;

        /**
         * This TeacherRemarkBean is separate from the one in MyCreateBean and has a smaller field
         * set of five Strings.
         */
        public static class TeacherRemarkBean {
            public String content;
            public String id;
            public String nickname;
            public String remarkuser;
            public String teacherid;
        }
    }
}

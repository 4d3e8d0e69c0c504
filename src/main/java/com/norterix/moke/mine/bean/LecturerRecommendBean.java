/*
 * Holds a list of DataBean entries wrapped in code, message and success.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LecturerRecommendBean {

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    /**
     * The first seven fields repeat LecturerHomepageManageBean's TeacherMessageBean, and this type
     * adds the int counts students and areyes; the two classes are separate, so a change to one
     * does not reach the other.
     */
    public static class DataBean {

        public String USER;
        public long createtime;
        public String nickname;
        public String imageurl;
        public String portrait;
        public String id;
        public int weight;
        public int students;
        public int areyes;
    }
}

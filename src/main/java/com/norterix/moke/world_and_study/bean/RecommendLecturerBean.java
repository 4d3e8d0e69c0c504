/*
 * Public-field holder for a list of lecturers; each DataBean gives id, nickname and imageurl, with
 * isteacher and isattention as ints.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 推荐讲师 (api/appreciate/getRecommendTen)
 */
public class RecommendLecturerBean {
    public boolean success;
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String nickname;
        public String imageurl;
        public int isteacher;
        public int isattention;
    }
}

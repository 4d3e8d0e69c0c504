/*
 * Holds the course production list response: status fields plus dataMap.Production.list, with one
 * ListBean per entry.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 课程作品列表 (api/courses/CoursesProduction/hotProduction)
 */
public class LessonVideoAllProductionBean {
    /**
     * Status fields shared in shape with the other response beans in this package.
     */
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        /**
         * The capitalised name stays as it is; the other beans use lower-case field names.
         */
        public ProductionBean Production;

        public static class ProductionBean {
            public List<ListBean> list;

            public static class ListBean {
                public String id;
                public String userid;
                public String nickname;
                public String imageurl;
                public String img;
                public String thumbnail;
                public String content;
                public String productioncontent;
                public String studyname;
                /**
                 * A long, unlike the String id fields.
                 */
                public long creattime;
                public int workstate;
                public int islike;
                public int likesum;
                /**
                 * Reuses the nested ProductionMore type from UploadBean rather than declaring its
                 * own.
                 */
                public List<UploadBean.DataBean.ProductionMore> productionMore;
            }
        }
    }
}

/*
 * Course listing for a label. dataMap holds the course items, banners and a page echo. data holds
 * a paged CourseBean with its item list and counters. ListBean is reused by the search, recommend
 * and review beans.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonLabelDetailsBean {
    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;

    /**
     * A reply may fill data with a paged CourseBean instead of the course list under dataMap.
     */
    public DataMapBean.CourseBean data;

    public static class DataMapBean {
        /**
         * The unpaged course list holds the same ListBean type as CourseBean.list.
         */
        public List<CourseBean.ListBean> course;


        public List<BannersBean> banners;
        public PageData page;


        /**
         * Paging wrapper: pageNo, pageSize, pageCount, rowCount and the offsets describe the slice
         * in list, and t echoes the request.
         */
        public static class CourseBean {
            public List<ListBean> list;
            public int pageNo;
            public int firstResult;
            public int pageCount;
            public TBean t;
            public int rowCount;
            public int offsetSize;
            public int pageSize;

            public static class ListBean {

                public String id;
                public int clicksum;
                public String type;
                public String url;

                /**
                 * Both smailThumbnail and smailthumbnail are declared, so either spelling in the
                 * reply is kept in its own field.
                 */
                public String coursesState;
                public String smailThumbnail;


                public String smailthumbnail;
                public String thumbnail;
                public String NAME;


                /**
                 * teacherName and nickname both hold a teacher name. gold and price are strings.
                 */
                public String teacherName;
                public String gold;
                public String price;


                public String nickname;

                public String name;

                public String teacherUrl;

                public int students;
                public int fansSum;
                public double appraise; //返回数据不一致，这个字段有可能是数据("4.8")，也可能是一个 double 类型(3.0)
                /**
                 * timageurl and timgageurl are separate fields for two spellings of the same kind
                 * of image URL.
                 */
                public String timageurl;
                public String timgageurl;
            }

            public static class TBean {
                public String pageNo;
                public String loginUser;
                public String pageSize;
                public String node;
            }
        }

        /**
         * One banner, with its image, target URL, type, node, state, creation time and user, and
         * its sort order.
         */
        public static class BannersBean {
            public String img;
            public String url;
            public String id;
            public String type;
            public String node;
            public String state;
            public long creattime;
            public String creatuser;
            public int sort;
        }

    }

    /**
     * Page echo used by DataMapBean.page. Only offSet is an int.
     */
    public static class PageData {
        public String uid;
        public String pageNo;
        public String pageSize;
        public int offSet;
        public String node;
        public String loginUser;
    }
}

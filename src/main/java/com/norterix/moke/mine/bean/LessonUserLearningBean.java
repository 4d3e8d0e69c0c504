/*
 * Describes a status envelope whose dataMap holds a paged LearningCourses group and a Showtime
 * holder. Each course row may point to a VideoLastLearning object with an id and a long time.
 * VideoLastLearning is declared on DataMapBean, not inside ListBean, so it can be used outside the
 * course rows.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LessonUserLearningBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;

    public static class DataMapBean {

        public LearningCoursesBean LearningCourses;


        public ShowtimeBean Showtime;

        /**
         * Paging follows the same int counters plus string TBean shape as the other paged beans
         * here.
         */
        public static class LearningCoursesBean {

            public int firstResult;
            public List<ListBean> list;
            public int offsetSize;
            public int pageCount;
            public int pageNo;
            public int pageSize;
            public int rowCount;
            public TBean t;
            public static class TBean {

                public String loginUser;
                public String pageNo;
                public String pageSize;
            }

            public static class ListBean {

                public String name;
                public String thumbnail;
                public String type;
                /**
                 * This field may be null, so reading the time it holds needs a null check first.
                 */
                public VideoLastLearning videoLastLearing;
                public String smailThumbnail;
                public String course;
                /**
                 * plate is a double.
                 */
                public double plate;

            }
        }

        public static class VideoLastLearning {
            public String id;
            public long learingtime;
        }
        /**
         * Single long wrapper; if the Showtime object is absent the field stays null, and if only
         * its value is absent showtime reads 0.
         */
        public static class ShowtimeBean {

            public long showtime;
        }
    }
}

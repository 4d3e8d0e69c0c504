/*
 * Describes a status envelope whose dataMap holds one TeacherMessageBean and one paged
 * TeacherCoursesBean. The paged part follows the same shape as other paged beans here: int
 * counters, a TBean of string-typed paging values and a list of ListBean rows. Course rows keep
 * most values, including gold, state and isdelete, as Strings, while sort, studysum and createtime
 * are numeric. Nothing here checks that the list length matches pageSize or rowCount.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LecturerHomepageManageBean {

    public int code;
    public DataMapBean dataMap;
    public String message;
    public boolean success;

    public static class DataMapBean {


        public TeacherCoursesBean teacherCourses ;


        public TeacherMessageBean teacherMessage ;



        public static class TeacherMessageBean {

            public String USER;
            public long createtime;
            public String nickname;
            public String imageurl;
            public String portrait;
            public String id;
            public int weight;
        }

        /**
         * pageNo and pageSize appear as ints here and again as Strings in t; the two copies are
         * independent fields.
         */
        public static class TeacherCoursesBean {

            public int firstResult;
            public int pageNo;
            public List<ListBean> list;
            public int offsetSize;
            public int pageCount;
            public int pageSize;
            public int rowCount;
            public TBean t;

            /**
             * gold and isdelete are Strings here, so numeric or boolean checks need parsing and
             * must handle null.
             */
            public static class ListBean {

                public String thumbnail;
                public String node;

                public String content;
                public String classification;
                public String isdelete;
                public String gold;
                public String teacher;
                public String forage;
                public String NAME;
                public String state;

                public String id;
                public String smailThumbnail;
                public int sort;
                public int studysum;
                /**
                 * createtime is a long, unlike the String time fields in ProductionProgressBean.
                 */
                public long createtime;
                public String tool;

                public String coursesState;

            }

            /**
             * loginTeacher, pageNo and pageSize are all Strings.
             */
            public static class TBean {

                public String loginTeacher;
                public String pageNo;
                public String pageSize;

            }
        }
    }
}

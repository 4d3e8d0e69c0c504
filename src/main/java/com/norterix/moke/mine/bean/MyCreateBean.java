/*
 * Describes a list of DataBean records plus a paging echo in dataMap.pagedata, wrapped in code and
 * success. CommentResultBean reuses this file's TeacherRemarkBean. Each record is a wide flat set
 * of fields plus two lists: teacherRemark and worksMores. Numeric counts and flags are ints, time
 * values are longs, and conversion is a double. Unset ints read 0, so absent and zero cannot be
 * told apart.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class MyCreateBean {

    public int code;
    public DataMapBean dataMap;
    public boolean success;
    public List<DataBean> data;

    public static class DataMapBean {

        public PagedataBean pagedata;

        /**
         * courseid, code, pageNo and pageSize are Strings; only offSet is an int.
         */
        public static class PagedataBean {
            public String userid;
            public String courseid;
            public String pageNo;
            public String pageSize;
            public String code;
            public int offSet;
        }
    }

    public static class DataBean {

        public String type;
        public int isremark;
        public int applysum;
        public int storesum;
        /**
         * gold is a String here, unlike the int gold in the user records elsewhere in this
         * package.
         */
        public String gold;
        public String nickname;
        public String coursethumbnail;
        public String unickname;
        public long wcreatetime;
        public long appraisetime;
        public String appraiseuser;
        public String NAME;
        public int prassnum;
        public String id;
        public String wname;
        /**
         * imageHeight and imageWidth are ints, so an absent size reads 0 and any ratio computed
         * from them must guard against dividing by zero.
         */
        public int imageHeight;
        public String recommend;
        public int islike;
        public int iscollection;
        public String smWimg;
        public int isattention;
        public int imageWidth;
        public String imageurl;
        public String content;
        public String userid;
        public String wdiscription;
        public int clicknum;
        public int clicksum;
        public String coursename;
        public String lcontent;
        public String lname;
        public String limg;
        /**
         * teacherRemark and worksMores stay null, not empty, when unset.
         */
        public List<TeacherRemarkBean> teacherRemark;
        public String appraise;
        public String store;
        public String wimg;
        public String wsaveurl;
        public String course;
        public List<WorksMoresBean> worksMores;


        public String teacher;
        public String courseid;
        public String thumbnail;

        public long createtime;
        public long time;
        public double conversion;
        public int csum;
        public int isteacher;
        public String uImageurl;
        public String uid;
        public int grade;
        //点赞数
        public int likeSum;

        /**
         * Each worksMores entry carries its own int sort, int size and long createtime; this class
         * does not reorder the list by sort.
         */
        public static class WorksMoresBean {

            public String smallimageurl;
            public int imageHeight;
            public String id;
            public String wsaveurl;
            public String type;
            public String isapri;
            public int imageWidth;
            public String userid;
            public int sort;
            public long createtime;
            public String worksId;
        }


        /**
         * This class is also the data type of CommentResultBean, so field changes here affect that
         * shape too.
         */
        public static class TeacherRemarkBean {

            public String production;
            public String productionid;
            public String coursesId;
            public String remarkuser;
            public long remarktime;
            public String work;
            public String id;
            public String userid;
            public String type;
            public String content;
            public String remarkid;
            public String sound;

            /**
             * playing is a plain boolean, not a stored remark value; it starts false until
             * something sets it.
             */
            public boolean playing;

        }
    }
}

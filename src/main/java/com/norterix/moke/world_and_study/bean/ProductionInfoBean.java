/*
 * Public-field holder for one user's works: the envelope wraps a DataBean whose list holds
 * ListBean entries. Unlike the other work beans, each entry carries a comments list of
 * CommentsBean instead of worksMores, and no paging field sits beside the list.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 用户作品分页列表 (api/personalCenter/getWorkByUser)
 */
public class ProductionInfoBean {
    public boolean success;
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String wid;
            public String uid;
            public String unickname;
            public String uImageurl;
            public int isteacher;
            public String wdiscription;
            public String wimg;
            public String smWimg;
            public String wsaveurl;
            public String wname;
            public int imageWidth;
            public int imageHeight;
            /**
             * islike and iscollection are strings here, as in the circle list beans.
             */
            public String islike;
            public String iscollection;
            public int likeSum;
            public int csum;
            public long wcreatetime;
            public List<CommentsBean> comments;

            public static class CommentsBean {
                public String id;
                public String userid;
                public String content;
                public String comented_user;
                public String userName;
                public String commentEdUserName;
            }
        }
    }
}

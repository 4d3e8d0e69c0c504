/*
 * Public-field holder whose data is typed directly as a list of DataBean.ListBean. DataBean
 * therefore has no fields and only encloses ListBean, whose fields match
 * ProductionCircleBean.DataBean.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 作品列表 (api/appreciate/getWork)
 */
public class ProductionListBean {
    public boolean success;
    public int code;
    public String message;
    public List<DataBean.ListBean> data;

    /**
     * Has no fields; no instance of it is read, only its nested class.
     */
    public static class DataBean {

        public static class ListBean {
            public String id;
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
            public String islike;
            public String iscollection;
            public String isattention;
            public int likeSum;
            public int csum;
            public long wcreatetime;
            public List<WorksMoresBean> worksMores;

            public static class WorksMoresBean {
                public String smallimageurl;
                public String wsaveurl;
            }
        }
    }
}

/*
 * Models a paged list of listening items: dataMap.works carries the paging numbers, an echo of the
 * query in t, and list with the entries. ListenerDetailBean reuses ListBean, so fields added here
 * also appear in detail responses.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * 听书界面的本地bean
 */
public class ListenerInfoBean {
    public int code;
    public boolean success;

    public DataMapBean dataMap;

    public static class DataMapBean {
        public WorksBean works;

        public static class WorksBean {
            public int firstResult;
            public int offsetSize;
            public int pageCount;
            public int pageNo;
            public int pageSize;
            public int rowCount;
            public TBean t;

            /**
             * Unlike the int paging fields on WorksBean, this query echo keeps pageNo and pageSize
             * as strings.
             */
            public static class TBean {
                public String orderByClause;
                public String pageNo;
                public String pageSize;
                public String queryModel;
            }

            public List<ListBean> list;

            public static class ListBean {
                public String teacherName;
                public int clicknum;
                public int prasenum;
                public String id;
                public String lcontent;
                public long lcreatetime;
                public String lname;
                public String lsavename;
                public String lsaveurl;
                public int isCollect;  //为0 的时候是不显示收藏，为1显示收藏
            }
        }
    }
}

/*
 * Publish list of a lesson: each OperationBean is an item with its type, course, user, name,
 * content, parent id, state, sort order and creation time.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonPublishAllListBean {
    public DataMapBean dataMap;
    public boolean success;
    public int code;
    public static class DataMapBean {
        public List<OperationBean> operation;
        public static class OperationBean {
            public String type;
            public String course;
            public String user;
            public int sort;
            public String state;
            public String id;
            public String content;
            public String name;
            public String parentid;
            public long createtime;
        }
    }
}

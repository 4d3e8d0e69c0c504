/*
 * All course label classes: each ClassesBean has a name, a sort order and a list of NoteBean
 * nodes. Each node carries its own id, name, note, classification, state, CODE and sort order.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonAllLabelBean {
    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;
    public static class DataMapBean {
        public List<ClassesBean> classes;
        public static class ClassesBean {
            public String id;
            public long createtime;
            public String name;
            public int sortnum;
            public List<NoteBean> note;
            public static class NoteBean {
                public int state;
                public String classification;
                public String note;
                public String nodename;
                public String id;
                public int CODE;
                public long createtime;
                public int sortnum;
            }
        }
    }
}

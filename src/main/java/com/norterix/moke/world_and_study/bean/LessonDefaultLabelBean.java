/*
 * Default labels, reusing the NoteBean node type from LessonAllLabelBean.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

public class LessonDefaultLabelBean {
    public DataMapBean dataMap;
    public String message;
    public boolean success;
    public int code;
    public static class DataMapBean {
        public List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> notes;
    }
}

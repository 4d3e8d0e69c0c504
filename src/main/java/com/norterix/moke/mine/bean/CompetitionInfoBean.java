/*
 * Holds a list of id and name pairs wrapped in code, message and success; an unset list stays
 * null, not empty.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class CompetitionInfoBean {

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
    }
}

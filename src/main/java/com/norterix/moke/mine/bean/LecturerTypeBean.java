/*
 * Holds a list of DataBean entries wrapped in code and success. Each entry keeps img, createuser,
 * classname and id as Strings and createtime as a long.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class LecturerTypeBean {

    public int code;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String img;
        public String createuser;
        public String classname;
        public String id;
        public long createtime;
    }
}

/*
 * Holds a list of DataBean entries wrapped in code, message and success.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class ProductionProgressBean {

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * starttime and endtime are Strings while state is an int, so comparing times needs
         * parsing first.
         */
        public String endtime;
        public String name;
        public String id;
        public String starttime;
        public int state;
    }
}

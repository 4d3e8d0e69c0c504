/*
 * Holds a list of work entries wrapped in code, message and success; this DataBean is also reused
 * by MatchProUploadBean.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class CompetitionProInfoBean {

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String contestantname;
        public String id;
        public String work;
        public String workname;
        /**
         * isedit is an int, so an unset value reads 0.
         */
        public int isedit;
    }
}

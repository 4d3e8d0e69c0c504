/*
 * Holds a result made of a code, a success flag and two separate lists of the same item type, data
 * as a public field and signsListInfo behind accessors; nothing links the two lists, so filling
 * one leaves the other null.
 */
package com.norterix.moke.bean;

import java.util.List;

public class QianDaobean {
    /**
     * These public primitive fields default to 0 and false when never assigned, so an unset code
     * reads as 0 rather than null.
     */
    public int code;
    public List<QianDaobeanItem> data;
    public boolean success;
    private List<QianDaobeanItem> signsListInfo;
    private String signsListResult;

    public List<QianDaobeanItem> getSignsListInfo() {
        return signsListInfo;
    }

    public void setSignsListInfo(List<QianDaobeanItem> signsListInfo) {
        this.signsListInfo = signsListInfo;
    }

    public String getSignsListResult() {
        return signsListResult;
    }

    public void setSignsListResult(String signsListResult) {
        this.signsListResult = signsListResult;
    }

    /**
     * Inner class, so instances need an enclosing QianDaobean, as in bean.new QianDaobeanItem().
     * QUERYID is a public field with no accessor, while the other fields are private Strings,
     * contidays included, so a count of 7 is held as "7".
     */
    public class QianDaobeanItem {

        public String QUERYID;
        private String contidays;
        private String id;
        private String iscontinuous;
        private String signdate;
        private String userid;

        public String getIscontinuous() {
            return iscontinuous;
        }

        public void setIscontinuous(String iscontinuous) {
            this.iscontinuous = iscontinuous;
        }

        public String getContidays() {
            return contidays;
        }

        public void setContidays(String contidays) {
            this.contidays = contidays;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSigndate() {
            return signdate;
        }

        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

    }
}

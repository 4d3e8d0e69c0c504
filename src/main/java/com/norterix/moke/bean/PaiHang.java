/*
 * Reply holder with status fields and two separate lists of PaiHangItem: data.list inside the
 * paged PaiHangInfo, and queryResult with its own accessors. Nothing links the two, so filling one
 * leaves the other null. PaiHangItem keeps every value, counts included, as a string.
 */
package com.norterix.moke.bean;

import java.util.List;

public class PaiHang {
    public boolean success;
    public int code;
    public String message;
    public PaiHangInfo data;
    private List<PaiHangItem> queryResult;

    public List<PaiHangItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<PaiHangItem> queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * Paging block whose page numbers and sizes are ints, while CurrentInfo keeps the same-named
     * pageNo and pageSize as strings.
     */
    public class PaiHangInfo {
        public List<PaiHangItem> list;
        public int pageNo;
        public CurrentInfo t;
        public int pageCount;
        public int rowCount;
        public int pageSize;
        public int firstResult;
        public int offsetSize;
    }

    public class CurrentInfo {
        public String pageNo;
        public String pageSize;
        public String model;
        public String userid;
    }
    /**
     * An inner, non-static class, so building one in code needs an enclosing instance, for example
     * paiHang.new PaiHangItem().
     */
    public class PaiHangItem {
        private String userid;
        private String username;
        private String nickname;
        /**
         * Numbers kept in these strings compare lexically, so "9" sorts after "10" unless they are
         * parsed first.
         */
        private String prassnumSum;
        private String works;
        private String attentionState;
        private String imageURL;
        /**
         * Differs from imageURL only by case and has no accessors; getImageURL reads imageURL,
         * never this field.
         */
        public String  imageurl;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrassnumSum() {
            return prassnumSum;
        }

        public void setPrassnumSum(String prassnumSum) {
            this.prassnumSum = prassnumSum;
        }

        public String getWorks() {
            return works;
        }

        public void setWorks(String works) {
            this.works = works;
        }

        public String getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(String attentionState) {
            this.attentionState = attentionState;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }
    }
}

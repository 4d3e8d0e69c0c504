/*
 * Models a result made of a list of user entries, each carrying profile strings and its own list
 * of work entries, so the data nests three levels: this holder, then PinglunDetailsInfoItem, then
 * worksItem. Every value is kept as a String, counts and sizes included. Both nested types print
 * their fields through toString, and the outer item's output embeds each work's own toString.
 */
package com.norterix.moke.bean;

import java.util.List;

public class PinglunDetailsInfo {
    /**
     * Starts as null, not empty, until setQueryResult is called; the setter stores the given list
     * reference itself, so changes made to that list through another reference show up here too.
     */
    private List<PinglunDetailsInfoItem> queryResult;

    public List<PinglunDetailsInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<PinglunDetailsInfoItem> queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * Holds eleven String fields for one work; as an inner class, each instance keeps a hidden
     * reference to the PinglunDetailsInfo that created it, so it is built as info.new worksItem().
     */
    public class worksItem {
        /**
         * Counts and sizes such as clicknum, prassnum, imageheight and imagewidth are Strings: a
         * value of 300 is held as "300" and needs Integer.parseInt before arithmetic, which throws
         * NumberFormatException on null or non-digit text.
         */
        private String clicknum;
        private String createtime;
        private String imageheight;
        private String imagewidth;
        private String isapri;
        private String prassnum;
        private String smallimageurl;
        private String wdiscription;
        private String wid;
        private String wname;
        private String wsaveurl;

        public String getSmallimageurl() {
            return smallimageurl;
        }

        public void setSmallimageurl(String smallimageurl) {
            this.smallimageurl = smallimageurl;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getImageheight() {
            return imageheight;
        }

        public void setImageheight(String imageheight) {
            this.imageheight = imageheight;
        }

        public String getImagewidth() {
            return imagewidth;
        }

        public void setImagewidth(String imagewidth) {
            this.imagewidth = imagewidth;
        }

        public String getIsapri() {
            return isapri;
        }

        public void setIsapri(String isapri) {
            this.isapri = isapri;
        }

        public String getPrassnum() {
            return prassnum;
        }

        public void setPrassnum(String prassnum) {
            this.prassnum = prassnum;
        }

        public String getWdiscription() {
            return wdiscription;
        }

        public void setWdiscription(String wdiscription) {
            this.wdiscription = wdiscription;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getWsaveurl() {
            return wsaveurl;
        }

        public void setWsaveurl(String wsaveurl) {
            this.wsaveurl = wsaveurl;
        }

        @Override
        public String toString() {
            // Builds the text by plain concatenation, so a null field shows up as null inside the
            // quotes: clicknum "5" with createtime unset gives worksItem{clicknum='5',
            // createtime='null', ...}. smallimageurl is printed after wname, not in declaration
            // order.
            return "worksItem{" +
                    "clicknum='" + clicknum + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", imageheight='" + imageheight + '\'' +
                    ", imagewidth='" + imagewidth + '\'' +
                    ", isapri='" + isapri + '\'' +
                    ", prassnum='" + prassnum + '\'' +
                    ", wdiscription='" + wdiscription + '\'' +
                    ", wid='" + wid + '\'' +
                    ", wname='" + wname + '\'' +
                    ", smallimageurl='" + smallimageurl + '\'' +
                    ", wsaveurl='" + wsaveurl + '\'' +
                    '}';
        }
    }

    /**
     * Inner class for one user entry; like worksItem, it can only be created through an enclosing
     * PinglunDetailsInfo instance.
     */
    public class PinglunDetailsInfoItem {
        private String attentionState;
        private String imageURL;
        private String nickname;
        /**
         * prassnumSum is a String like the per-work counts; nothing here sums the works list, so
         * it is not recomputed when works changes.
         */
        private String prassnumSum;
        private String userid;
        private String username;
        /**
         * Null until setWorks is called; the setter keeps the caller's list reference rather than
         * a copy.
         */
        private List<worksItem> works;

        public String getImageURL() {
            return imageURL;
        }

        public String getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(String attentionState) {
            this.attentionState = attentionState;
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

        public List<worksItem> getWorks() {
            return works;
        }

        public void setWorks(List<worksItem> works) {
            this.works = works;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        @Override
        public String toString() {
            // Prints works through List.toString, which calls toString on each worksItem, so one
            // entry with two works yields works=[worksItem{...}, worksItem{...}]; a null works
            // list prints as works=null.
            return "PinglunDetailsInfoItem{" +
                    "attentionState='" + attentionState + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", prassnumSum='" + prassnumSum + '\'' +
                    ", userid='" + userid + '\'' +
                    ", imageURL='" + imageURL + '\'' +
                    ", username='" + username + '\'' +
                    ", works=" + works +
                    '}';
        }
    }
}

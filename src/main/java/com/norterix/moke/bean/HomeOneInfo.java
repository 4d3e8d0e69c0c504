/*
 * Wraps a list of HomeOneInfoItem entries under queryResult, and each item keeps a nested user
 * record. Every item field, counts and image sizes included, is a string, so numeric use requires
 * parsing by the caller. The accessors only store and return values.
 */
package com.norterix.moke.bean;

import java.util.List;

public class HomeOneInfo {
    /**
     * Null until set, so callers iterating it should check for null as well as for an empty list.
     */
    private List<HomeOneInfoItem> queryResult;

    public List<HomeOneInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<HomeOneInfoItem> queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * An inner, non-static class, so creating an item in code needs an enclosing instance, as in
     * info.new HomeOneInfoItem().
     */
    public class HomeOneInfoItem {

        /**
         * The counts are strings here; Integer.parseInt on a null or non-numeric value throws
         * NumberFormatException, so parse defensively.
         */
        private String clicknum;
        private String createtime;
        /**
         * Height and width are strings as well, unlike the Integer sizes in NewestMessageItemInfo,
         * so arithmetic on them needs parsing first.
         */
        private String imageheight;
        private String imagewidth;
        private String isapri;
        private String prassnum;
        private String userid;
        private String wdiscription;
        private String wid;
        private String wname;
        private String smallimageurl;
        private String wsaveurl;
        private UserData user;

        public String getSmallimageurl() {
            return smallimageurl;
        }

        public void setSmallimageurl(String smallimageurl) {
            this.smallimageurl = smallimageurl;
        }

        public UserData getUser() {
            return user;
        }

        public void setUser(UserData user) {
            this.user = user;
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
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
    }
}

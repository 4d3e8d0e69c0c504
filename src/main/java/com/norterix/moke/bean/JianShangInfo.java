/*
 * Wraps one list of JianShangItem entries. Each item carries an id, an image URL, the image height
 * and width as ints, two String fields named isPrass and prassnum, and an embedded
 * NewestUserDetailsInfo.
 */
package com.norterix.moke.bean;

import java.util.List;

/**
 * 欣赏作品列表
 */
public class JianShangInfo {
    private List<JianShangItem> queryResult;

    public List<JianShangItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<JianShangItem> queryResult) {
        this.queryResult = queryResult;
    }

    public static class JianShangItem {
        private String wid;
        private String wsaveurl;
        /**
         * userid and user are set on their own, and nothing here checks that userid equals
         * user.getId().
         */
        private String userid;
        /**
         * Primitive ints that default to 0. A caller computing height over width, such as 600 /
         * 400 = 1.5, must guard against a zero width, because int division by zero throws
         * ArithmeticException.
         */
        private int imageheight;
        private int imagewidth;
        private String isPrass;
        /**
         * prassnum is a String here but an Integer in ProductionDetails, so converting between the
         * two needs parsing, which fails on null or non-numeric text.
         */
        private String prassnum;
        /**
         * Null until set, and the getter returns it without a null check.
         */
        private NewestUserDetailsInfo user;

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getWsaveurl() {
            return wsaveurl;
        }

        public void setWsaveurl(String wsaveurl) {
            this.wsaveurl = wsaveurl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getImageheight() {
            return imageheight;
        }

        public void setImageheight(int imageheight) {
            this.imageheight = imageheight;
        }

        public int getImagewidth() {
            return imagewidth;
        }

        public void setImagewidth(int imagewidth) {
            this.imagewidth = imagewidth;
        }

        public String getIsPrass() {
            return isPrass;
        }

        public void setIsPrass(String isPrass) {
            this.isPrass = isPrass;
        }

        public String getPrassnum() {
            return prassnum;
        }

        public void setPrassnum(String prassnum) {
            this.prassnum = prassnum;
        }

        public NewestUserDetailsInfo getUser() {
            return user;
        }

        public void setUser(NewestUserDetailsInfo user) {
            this.user = user;
        }
    }
}

/*
 * Wraps a resultInfo list of items, each holding id, title, content, resurl and clicknum as
 * Strings. HomeTowInfo reuses the nested item type for its own list.
 */
package com.norterix.moke.bean;

import java.util.List;

public class WenZhangInfo {
    private List<WenZhangInfoItem> resultInfo;

    public List<WenZhangInfoItem> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<WenZhangInfoItem> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Has the same fields as CopyDetailsItem plus clicknum, but CopyDetailsItem spells content as
     * conetnt, so copying between them must map that field by hand.
     */
    public static class WenZhangInfoItem {
        private String id;
        private String title;
        private String content;
        private String resurl;
        /**
         * A String, so adding to it, for example going from 41 to 42, needs Integer.parseInt and
         * fails on null or non-numeric text.
         */
        private String clicknum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResurl() {
            return resurl;
        }

        public void setResurl(String resurl) {
            this.resurl = resurl;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }
    }
}

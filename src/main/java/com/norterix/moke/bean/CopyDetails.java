/*
 * Mutable data holder that pairs a size value, kept as a String rather than a number, with a list
 * of nested items. Every field is read and written through plain getters and setters, with no
 * checks.
 */
package com.norterix.moke.bean;

import java.util.List;

public class CopyDetails {
    /**
     * Stored as text, so a caller that needs a count must parse it and handle null or non-numeric
     * values itself.
     */
    private String resultSize;
    /**
     * Null until set. The getter returns this same list reference, so changes a caller makes
     * through it show up here.
     */
    private List<CopyDetailsItem> resultInfo;

    public String getResultSize() {
        return resultSize;
    }

    public void setResultSize(String resultSize) {
        this.resultSize = resultSize;
    }

    public List<CopyDetailsItem> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<CopyDetailsItem> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Static nested, so items can be created without an outer instance. The property is named
     * conetnt because its getter and setter use that spelling, so code that reads it by property
     * name must use it too.
     */
    public static class CopyDetailsItem {
        private String id;
        private String title;
        private String conetnt;
        private String resurl;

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

        public String getConetnt() {
            return conetnt;
        }

        public void setConetnt(String conetnt) {
            this.conetnt = conetnt;
        }

        public String getResurl() {
            return resurl;
        }

        public void setResurl(String resurl) {
            this.resurl = resurl;
        }
    }
}

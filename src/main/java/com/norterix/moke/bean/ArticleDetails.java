/*
 * Holds an article detail reply: a code and message at the top, and a nested DataBean whose id,
 * title, content and resource URL have getters but no setters.
 */
package com.norterix.moke.bean;

/**
 * 文章详情
 */
public class ArticleDetails {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String resurl;
        /**
         * A public int, so it reads 0 when no value was ever set.
         */
        public int isCollect;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getResurl() {
            return resurl;
        }
    }
}

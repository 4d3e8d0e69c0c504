/*
 * Models the home discovery reply as nested holders. The outer objects expose public fields, while
 * the article entries at the bottom keep private fields behind getters.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * Home discovery reply: the article list sits in dataMap.articleInforms.list.
 */
public class DiscoveryBean {
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public ArticleInformsBean articleInforms;

        public static class ArticleInformsBean {
            /**
             * Like every object field here, it is null until set, so callers should check it and
             * each enclosing field before iterating.
             */
            public List<ListBean> list;

            public static class ListBean {
                private String title;
                private String content;
                /**
                 * The click count is a String, so parse it before comparing or summing.
                 */
                private String clicknum;
                private String resurl;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getClicknum() {
                    return clicknum;
                }

                public String getResurl() {
                    return resurl;
                }
            }
        }
    }
}

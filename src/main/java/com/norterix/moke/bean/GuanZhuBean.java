/*
 * Wraps a list of small user entries, each with an id, nickname and image URL. The list is null
 * until set, and the getter hands out the stored reference.
 */
package com.norterix.moke.bean;

import java.util.List;

public class GuanZhuBean {
    private List<GuanZhuBeanItem> queryInfo;

    public List<GuanZhuBeanItem> getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(List<GuanZhuBeanItem> queryInfo) {
        this.queryInfo = queryInfo;
    }

    /**
     * Static nested, so items are built without an outer GuanZhuBean. It has the same three fields
     * as PullBlackInfo and UserData, but the types are unrelated and cannot be assigned to one
     * another.
     */
    public static class GuanZhuBeanItem {
        private String id;
        private String nickname;
        private String imageurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}

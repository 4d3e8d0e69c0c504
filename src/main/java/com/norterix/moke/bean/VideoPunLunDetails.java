/*
 * Wraps one list of small entries, each an id and a content String.
 */
package com.norterix.moke.bean;

import java.util.List;

public class VideoPunLunDetails {
    /**
     * Null until set; the getter returns the stored reference.
     */
    private List<VideoPunLunDetailsItemItem> list;

    public List<VideoPunLunDetailsItemItem> getList() {
        return list;
    }

    public void setList(List<VideoPunLunDetailsItemItem> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries exist without an outer instance. It has the same two fields as
     * ReplyBean but is a distinct type.
     */
    public static class VideoPunLunDetailsItemItem {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

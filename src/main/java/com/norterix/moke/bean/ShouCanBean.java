/*
 * Wraps a list named collectAddInfo of small items, each holding an id, content and an image
 * reference as Strings.
 */
package com.norterix.moke.bean;

import java.util.List;

public class ShouCanBean {
    /**
     * Null until set. The getter returns this same list, so adding through it changes the bean.
     */
    private List<ShouCanBeanItem> collectAddInfo;

    public List<ShouCanBeanItem> getCollectAddInfo() {
        return collectAddInfo;
    }

    public void setCollectAddInfo(List<ShouCanBeanItem> collectAddInfo) {
        this.collectAddInfo = collectAddInfo;
    }

    /**
     * Static nested, so items are created without an outer ShouCanBean instance.
     */
    public static class ShouCanBeanItem {
        private String id;
        private String content;
        private String image;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

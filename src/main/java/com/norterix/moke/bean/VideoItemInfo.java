/*
 * Holds a list of entries together with a size value given as a String. resultSize is stored
 * separately and is never derived from resultInfo, so the two can disagree, e.g. resultSize "10"
 * beside a list of three entries.
 */
package com.norterix.moke.bean;

import java.util.List;

public class VideoItemInfo {
    /**
     * Null until setResultInfo runs; the setter keeps the caller's list reference, not a copy.
     */
    private List<VideoItemInfoItem> resultInfo;
    private String resultSize;

    public List<VideoItemInfoItem> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<VideoItemInfoItem> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getResultSize() {
        return resultSize;
    }

    public void setResultSize(String resultSize) {
        this.resultSize = resultSize;
    }

    /**
     * Inner class, so each entry needs an enclosing VideoItemInfo instance, as in info.new
     * VideoItemInfoItem().
     */
    public class VideoItemInfoItem {
        /**
         * clicknum is a boxed Integer, unlike the String counts in the other beans; it starts
         * null, and unboxing it into an int before it is set throws a NullPointerException.
         */
        private Integer clicknum;
        private String createdate;
        private String createuid;
        private String discription;
        private String groupid;
        private String id;
        private String resurl;
        private String smailImage;
        private String title;
        /**
         * teacher has a getter but no setter in this class, so through these accessors it reads
         * null unless the private field is assigned by other means such as reflection.
         */
        private String teacher;

        public String getTeacher() {
            return teacher;
        }

        public Integer getClicknum() {
            return clicknum;
        }

        public void setClicknum(Integer clicknum) {
            this.clicknum = clicknum;
        }

        public String getSmailImage() {
            return smailImage;
        }

        public void setSmailImage(String smailImage) {
            this.smailImage = smailImage;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCreateuid() {
            return createuid;
        }

        public void setCreateuid(String createuid) {
            this.createuid = createuid;
        }

        public String getDiscription() {
            return discription;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResurl() {
            return resurl;
        }

        public void setResurl(String resurl) {
            this.resurl = resurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Models the reply that lists picture classes and banner slides. data holds one DataBean per
 * class, and dataMap.slideshow holds the slides, each with an image path and a description. Most
 * fields are public and some also have getters; both reach the same value.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * Reply of api/drawing/pigMentClassifications: the picture classes and the banner slides.
 */
public class PaintAllBean {
    public int code;
    public String message;
    public List<DataBean> data;
    public DataMapBean dataMap;

    public List<DataBean> getData() {
        return data;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataBean {
        public String classid;
        public String classname;
        /**
         * "2" puts the class into the lower list, anything else into the grid.
         */
        public String classtype;
        public String classimg;
        public String creatuser;
        /**
         * The student count is sent as a String and needs parsing for numeric use.
         */
        public String studentsum;
        public String userimgurl;
        /**
         * Each StudentBean carries only an image url.
         */
        public List<StudentBean> classstudentImg;

        public String getClassimg() {
            return classimg;
        }
    }

    public static class StudentBean {
        public String imageurl;
    }

    public static class DataMapBean {
        /**
         * Null until set, like the other list fields, so check it before iterating.
         */
        public List<SlideshowBean> slideshow;

        public List<SlideshowBean> getSlideshow() {
            return slideshow;
        }

        public static class SlideshowBean {
            /**
             * Read through getPath(), which returns this same field.
             */
            public String path;
            public String description;

            public String getPath() {
                return path;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}

/*
 * Models the reply for one picture class. data.list has one entry per picture, with its id, title,
 * preview image and free flag. dataMap.ckassCOntent describes the class with its images, text and
 * creator. ListBean is the only type with a setter, so a picture's preview can be swapped in place
 * after the reply is read.
 */
package com.norterix.moke.home.bean;

import java.util.List;

/**
 * Reply of api/drawing/pigMents: data.list holds the pictures of a class, dataMap.ckassCOntent the
 * class itself.
 */
public class PaintItemBean {
    public int code;
    public String message;
    /**
     * success is a separate flag from code, and nothing here ties the two together.
     */
    public boolean success;
    public DataBean data;
    public DataMapBean dataMap;

    public DataBean getData() {
        return data;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataBean {
        /**
         * Null until set, so check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String id;
            public String title;
            public String previewimg;
            /**
             * "1" marks a free picture.
             */
            public String ispublic;

            public String getId() {
                return id;
            }

            public String getPreviewimg() {
                return previewimg;
            }

            /**
             * Replaces the preview path in this entry; any list that holds the entry sees the new
             * value.
             */
            public void setPreviewimg(String previewimg) {
                this.previewimg = previewimg;
            }

            public String getIspublic() {
                return ispublic;
            }
        }
    }

    public static class DataMapBean {
        public CkassCOntentBean ckassCOntent;

        public CkassCOntentBean getCkassCOntent() {
            return ckassCOntent;
        }

        public static class CkassCOntentBean {
            /**
             * interiorimg and imgurl are two separate image paths, and only interiorimg has a
             * getter.
             */
            public String interiorimg;
            public String imgurl;
            public String classContent;
            public String creatuser;

            public String getInteriorimg() {
                return interiorimg;
            }
        }
    }
}

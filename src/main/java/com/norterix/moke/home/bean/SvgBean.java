package com.norterix.moke.home.bean;

/**
 * Reply of api/drawing/qureyPigMent with the vectorgraph flag: an empty svg means the picture has
 * only a raster preview.
 */
public class SvgBean {
    public int code;
    public String message;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String svg;
        public String previewimg;

        public String getId() {
            return id;
        }

        public String getSvg() {
            return svg;
        }

        public String getPreviewimg() {
            return previewimg;
        }
    }
}

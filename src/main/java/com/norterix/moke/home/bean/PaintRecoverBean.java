/*
 * Models the response that returns one stored drawing: code, success and message, plus data with
 * id, title, preview image and drawing data reference, all strings.
 */
package com.norterix.moke.home.bean;

public class PaintRecoverBean {

    /**
     * data : {"drawing_data":"drawermenuicon20180413160732917c6b5b54f2240a680d38d0ebb0896.png","id":"6F4BC108D06747C0BC980CB18F6B420B","previewimg":"drawermenuicon20180413160732917c6b5b54f2240a680d38d0ebb0896.png","title":"标题"}
     * message : 获取音绘本成功
     * success : true
     * code : 200
     */

    public DataBean data;
    public String message;
    public boolean success;
    public int code;

    public static class DataBean {
        /**
         * drawing_data : drawermenuicon20180413160732917c6b5b54f2240a680d38d0ebb0896.png
         * id : 6F4BC108D06747C0BC980CB18F6B420B
         * previewimg : drawermenuicon20180413160732917c6b5b54f2240a680d38d0ebb0896.png
         * title : 标题
         */

        public String drawing_data;
        public String id;
        public String previewimg;
        public String title;
    }
}

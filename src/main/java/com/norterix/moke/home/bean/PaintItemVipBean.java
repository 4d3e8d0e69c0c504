/*
 * Models the response for one saved drawing record: code, message and success, plus data with its
 * id, creation time, creator, drawing data file, preview image, model and finished markers.
 */
package com.norterix.moke.home.bean;

public class PaintItemVipBean {

    /**
     * data : {"createtime":1540889840000,"drawing_data":"39c14245a26a42dca42446d5bc45ad39.jpg","drawing_model":"00","id":"B56E0B9BC2334DC9934F3B1D12E6AD94","isfinished":"00","previewimg":"d900b5477e4f4766a79965574cd2eb9e.jpg","source":""}
     * code : 200
     * message : 修改音绘本成功
     * success : true
     */

    public DataBean data;
    public int code;
    public String message;
    public boolean success;

    public static class DataBean {
        /**
         * createtime : 1540889840000
         * drawing_data : 39c14245a26a42dca42446d5bc45ad39.jpg
         * drawing_model : 00
         * id : B56E0B9BC2334DC9934F3B1D12E6AD94
         * isfinished : 00
         * previewimg : d900b5477e4f4766a79965574cd2eb9e.jpg
         * source :
         */

        public long createtime;
        /**
         * createuser is absent from the sample and stays null unless the response carries it.
         */
        public String createuser;
        public String drawing_data;
        public String drawing_model;
        public String id;
        /**
         * isfinished and drawing_model are strings like "00", so they must be compared as text.
         */
        public String isfinished;
        public String previewimg;
        public String source;
    }
}

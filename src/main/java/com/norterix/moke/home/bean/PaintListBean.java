/*
 * Lists drawing categories under data, each with id, name and a string type code, alongside code,
 * success and message.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class PaintListBean {

    /**
     * data : [{"id":"FFBEC15A3E6C4EB7B9406BFB47E2B069","name":"绘画模板","type":"00"},{"id":"1880E0269E9640AFAD76DF5587835BCF","name":"我的绘画","type":"01"}]
     * message : 查询绘本成功
     * success : true
     * code : 200
     */

    public String message;
    public boolean success;
    public int code;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : FFBEC15A3E6C4EB7B9406BFB47E2B069
         * name : 绘画模板
         * type : 00
         */

        public String id;
        public String name;
        /**
         * type is text; the sample uses "00" and "01", so compare it with string equality.
         */
        public String type;
    }
}

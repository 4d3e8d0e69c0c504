/*
 * Models the detail response for one listening item: code, message and success, plus
 * dataMap.works, which reuses the list-entry type from ListenerInfoBean, so a detail and a list
 * row share the same fields.
 */
package com.norterix.moke.home.bean;

/**
 * 听书的详细信息
 */
public class ListenerDetailBean {

    /**
     * dataMap : {"works":{"clicknum":3,"id":"38C387C4183C11E89C3D000C2950D6D0","lcontent":"创见妈123","lname":"悦悦牌收纳袋","lsavename":"5e5f29cb1fe5488488a601fbc9cb9ebf.pdf"}}
     * code : 200
     * message : 获取详情成功
     * success : true
     */

    public DataMapBean dataMap;
    public int code;
    public String message;
    public boolean success;

    public static class DataMapBean {
        /**
         * works : {"clicknum":3,"id":"38C387C4183C11E89C3D000C2950D6D0","lcontent":"创见妈123","lname":"悦悦牌收纳袋","lsavename":"5e5f29cb1fe5488488a601fbc9cb9ebf.pdf"}
         */

        public ListenerInfoBean.DataMapBean.WorksBean.ListBean works;

    }
}

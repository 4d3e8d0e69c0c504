/*
 * Holds the list of membership options. Each option has a NAME, a gold price, an id and a type
 * code, with code and success beside the list.
 */
package com.norterix.moke.home.bean;

import java.util.List;

public class BecomeVipBean {

    /**
     * data : [{"NAME":"一级会员","gold":60,"id":"402897716242ea05016242ed4ac70000","type":"1"},{"NAME":"一级会员","gold":120,"id":"402897716242ea05016242ed84b90003","type":"2"},{"NAME":"一级会员","gold":3650,"id":"402897716242ea05016242eec2dd0006","type":"3"},{"NAME":"二级会员","gold":100,"id":"4028977640c3d9c10140c3da12ff0000","type":"1"},{"NAME":"二级会员","gold":200,"id":"4028977640c3d9c10140c3db10820003","type":"2"},{"NAME":"二级会员","gold":6000,"id":"4028977640c3d9c10140c3dba0e60006","type":"3"}]
     * code : 0
     * success : true
     */
    public List<DataBean> data;
    public int code;
    public boolean success;

    public static class DataBean {
        /**
         * NAME : 一级会员
         * gold : 60
         * id : 402897716242ea05016242ed4ac70000
         * type : 1
         */
        public String NAME;
        /**
         * gold is a double, though the sample holds only whole numbers such as 60, 120 and 3650.
         * The six sample entries pair two member names with type codes "1", "2" and "3".
         */
        public double gold;
        public String id;
        public String type;
    }
}

/*
 * Describes a status envelope whose dataMap holds one ContactBean and a list of PothunterBean
 * entries. ContactBean keeps every field as a String, including phone and id. PothunterBean is
 * shared with ControlChangeInfoBean.
 */
package com.norterix.moke.mine.bean;

import java.util.List;

public class ControlInfoBean {

    public int code;
    public DataMapBean dataMap;
    public String message;
    public boolean success;

    public static class DataMapBean {

        public ContactBean Contact;
        public List<PothunterBean> pothunter;

        public static class ContactBean {
            public String qqemail;
            public String vxtoken;
            public String address;
            public String name;
            public String mechanism;
            public String phone;
            public String id;
        }

        /**
         * Only age is numeric here; an unset age reads 0.
         */
        public static class PothunterBean {

            public String id;
            public String contacts;
            public int age;
            public String name;

        }
    }
}

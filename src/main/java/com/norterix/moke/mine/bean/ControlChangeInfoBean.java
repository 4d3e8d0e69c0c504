/*
 * Holds a status envelope whose dataMap.contestant reuses ControlInfoBean's PothunterBean, so
 * changing that class changes this shape too.
 */
package com.norterix.moke.mine.bean;

public class ControlChangeInfoBean {

    public int code;
    public DataMapBean dataMap;
    public String message;
    public boolean success;

    public static class DataMapBean {

        public ControlInfoBean.DataMapBean.PothunterBean contestant;

    }
}

/*
 * Generic reply holding a success flag, a code, two message strings, an integer data value and a
 * preview image map.
 */
package com.norterix.moke.world_and_study.bean;

/**
 *
 * 基类
 */

public class BaseBean {
    public boolean success;
    public int code;
    public String msg;
    public String message;
    public int data;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public String previewimg;
    }
}

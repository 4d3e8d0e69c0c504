package com.belvovio.base.config;

/**
 * Groups two compile-time string constants that are inlined wherever they are used.
 */
public class SavePath {
    public final static String savePath="";
    /**
     * 保存返回的图片地址
     */
    public final static String SAVE_PIC_PATH = "";

}

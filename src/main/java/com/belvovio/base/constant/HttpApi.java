package com.belvovio.base.constant;

/**
 * Holds base address constants, where SVG_URL is PIC_URL followed by an extra path.
 */
public class HttpApi {

    public static final String APP_URL="";
    public static final String SVG_URL = "http://192.168.0.19/artisticHomeAPI/";
    public static final String PIC_URL = "http://192.168.0.19";
    public static final String TUPIAN ="";

}

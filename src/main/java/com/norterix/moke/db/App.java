/*
 * Provides static fields that act as global state between screens. Nothing here sets or checks
 * them. They start as empty strings, 0 and false, and hold whatever was last stored.
 */
package com.norterix.moke.db;

/**
 * Flags that the older screens hand to each other.
 */
public class App {
    public static String bangnumber = "";
    public static String pictureUp = "";
    public static String thirdlogin = "";
    public static String vedioid = "";
    public static int videoUrl;
    public static int classid;
    public static int number;
    public static int tongzhi;
    public static int pinglunNum;
    public static boolean isReply;
    public static String tong_zhi = "";
}

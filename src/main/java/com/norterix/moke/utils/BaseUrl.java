/*
 * Supplies the fixed base address for network calls, ending in a slash.
 */
package com.norterix.moke.utils;

public class BaseUrl {
    public static String getBaseUrl(){
        return "https://api2.app.example/";
    }
}

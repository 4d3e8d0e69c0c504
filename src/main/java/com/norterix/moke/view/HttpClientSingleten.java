/*
 * Every caller gets one HttpUtils client, created at class load with a 60-second timeout.
 */
package com.norterix.moke.view;

import com.lidroid.xutils.HttpUtils;

public class HttpClientSingleten {
    private static HttpUtils httpUtils = new HttpUtils(60 * 1000);

    public static HttpUtils getCLientInstances() {
        return httpUtils;
    }

}

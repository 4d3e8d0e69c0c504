/*
 * Reads the public and open tokens from SpUtil storage, passing an empty string as the default.
 */
package com.norterix.moke.utils;

import android.content.Context;

/**
 * 用户token相关的操作
 */

public class UserTokenUtils {
    public static String getPublicToken(Context context){
        return SpUtil.getStringData(context, "publicToken", "");
    }
    public static String getOpenToken(Context context){
        return SpUtil.getStringData(context, "openToken", "");
    }
}

package com.norterix.moke.utils;

import android.content.Context;

/**
 * 用户token相关的操作
 */

public class UserTokenUtils {
    /**
     * Both getters return "" when nothing is stored under the key.
     */
    public static String getPublicToken(Context context){
        String publicToken = SpUtil.getStringData(context, "publicToken", "");
        return publicToken;
    }
    public static String getOpenToken(Context context){
        String openToken = SpUtil.getStringData(context, "openToken", "");
        return openToken;
    }
}

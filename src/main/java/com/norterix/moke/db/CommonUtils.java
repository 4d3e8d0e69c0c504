/*
 * Returns the app's own versionName from its package info, or an empty string if the package
 * manager does not find the package.
 */
package com.norterix.moke.db;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本号
 */
public class CommonUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

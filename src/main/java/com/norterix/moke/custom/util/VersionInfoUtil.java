/*
 * Returns the versionName from the app's own package info, or an empty string if the package
 * manager does not find the package.
 */
package com.norterix.moke.custom.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's version as shown to the user.
 */
public class VersionInfoUtil {

    public static String getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package com.norterix.moke.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.norterix.moke.App;

/**
 * Opens the app's page in a market app, to rate it.
 */
public class ScoreUtils {

    public static void launchAppDetail(String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // The intent is started from the application context rather than an activity, which
        // Android allows only with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(App.getContext(), "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}

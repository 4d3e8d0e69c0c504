/*
 * Static helpers that show short or long toasts and start screens by class, optionally closing the
 * caller or attaching string extras taken from a flat list of alternating keys and values.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norterix.moke.App;

/**
 * Screen starts and toasts.
 */
public class IntentUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the application context from App, so no screen has to be passed in.
     */
    public static void showToastWithContext(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static <T> void startIntent(Context context, Class<T> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static <T> void startIntentAndFinish(Activity activity, Class<T> clazz) {
        activity.startActivity(new Intent(activity, clazz));
        activity.finish();
    }

    /**
     * Starts clazz with the extras given as key, value pairs.
     */
    public static <T> void startIntentWithParams(Context context, Class<T> clazz, String... keyValues) {
        Intent intent = new Intent(context, clazz);
        // Pairs are read two at a time, and an odd trailing key is skipped. For example,
        // ("a","1","b") puts only a=1, and no arguments at all start the screen with no extras.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        context.startActivity(intent);
    }
}

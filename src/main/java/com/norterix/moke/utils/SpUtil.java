/*
 * Typed get and save helpers over one private SharedPreferences file, plus fixed-key accessors for
 * the user id, name, lecturer state and song id. Every method reaches the file through the
 * application context, so any Context may be passed. Writes use apply(), which updates memory at
 * once and persists in the background. Generic and fixed-key methods share one namespace, so
 * saveString with "user_id" changes what getUserId returns.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the signed-in user (keys written by UserInfoUtil.saveInfo: user_id,
 * user_name, nick_name, user_lecturer_state, ...), all in the "user_info" preferences.
 */
public class SpUtil {
    public static final String FILE_NAME = "user_info";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_LECTURER_STATE = "user_lecturer_state";
    private static final String SONG_ID = "song_id";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * Same as saveStringData: both write a string under key.
     */
    public static void saveString(Context context, String key, String value) {
        saveStringData(context, key, value);
    }

    /**
     * Returns an empty string, never null, when the key is absent.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 for an absent key, which looks the same as a stored 0. getIntWithDefoult lets the
     * caller choose the fallback.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static int getIntWithDefoult(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Removes the key, so later reads fall back to their defaults. The fixed user keys can be
     * cleared this way too.
     */
    public static void removeTag(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static String getUserId(Context context) {
        return sp(context).getString(USER_ID, "");
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    public static String getUserLecturerState(Context context) {
        return sp(context).getString(USER_LECTURER_STATE, "");
    }

    public static void saveSongId(Context context, String songId) {
        saveStringData(context, SONG_ID, songId);
    }

    public static String getSongId(Context context) {
        return sp(context).getString(SONG_ID, "");
    }
}

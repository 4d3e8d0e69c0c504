/*
 * Returns one id string per app install. The first call derives a UUID and stores its text form in
 * a private preferences file, and later calls read that stored value back unchanged.
 */
package com.norterix.moke.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A UUID for this device, made once (from ANDROID_ID when there is one) and kept.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Synchronized on the class so two threads making the first call cannot both find no id and
     * store different ids.
     */
    public static synchronized String id(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A usable ANDROID_ID gives a name-based UUID that is the same each time for the same
            // input. An empty ANDROID_ID, or that one fixed value, gives a random UUID instead.
            UUID uuid = !TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))
                    : UUID.randomUUID();
            id = uuid.toString();
            // apply() writes to disk in the background, but the preferences object holds the new
            // value at once, so the next call finds it.
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        return id;
    }
}

// Stand-in for the UMeng share SDK (com.umeng.socialize): sign-in reaches no platform; it completes on
// the main thread with an identity made for this device (a random id kept in the app's preferences).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Empty here: the SDK passes the platform's result on through this call so that sign-in and
     * share callbacks can arrive.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 2, listener);
    }

    private void complete(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = identity(platform);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onComplete(platform, action, data));
    }

    private Map<String, String> identity(SHARE_MEDIA platform) {
        SharedPreferences sp = context.getSharedPreferences("umeng_socialize_device", Context.MODE_PRIVATE);
        String device = sp.getString("id", null);
        if (device == null) {
            device = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", device).apply();
        }
        // The same platform and stored device id give the same id on every call; a different
        // platform, or cleared app data, gives another.
        String id = UUID.nameUUIDFromBytes((platform.name() + device).getBytes()).toString().replace("-", "");
        Map<String, String> m = new HashMap<>();
        m.put("uid", id);
        m.put("openid", id);
        m.put("unionid", id);
        m.put("access_token", id);
        m.put("accessToken", id);
        m.put("expiration", String.valueOf(System.currentTimeMillis() + 7776000000L));
        m.put("name", "用户" + id.substring(0, 6));
        m.put("screen_name", m.get("name"));
        m.put("iconurl", "");
        m.put("profile_image_url", "");
        m.put("gender", "男");
        return m;
    }
}

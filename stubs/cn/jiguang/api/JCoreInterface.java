// Stand-in for the JPush core (cn.jiguang.api), called only by the app's PushService.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static boolean init(Context context, boolean unused) {
        return true;
    }
}

// Stand-in for the JPush core (cn.jiguang, obfuscated name): schedules the push alarm; nothing is scheduled.
package cn.jiguang.f;

import android.content.Context;

public class k {
    public static void a(Context context, long delay) {
    }
}

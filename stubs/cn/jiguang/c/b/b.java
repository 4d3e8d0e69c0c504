// Stand-in for the JPush core (cn.jiguang, obfuscated name): keeps the push service's context.
package cn.jiguang.c.b;

import android.content.Context;

public class b {
    public static void a(Context context) {
    }
}

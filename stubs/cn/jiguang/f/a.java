// Stand-in for the JPush core (cn.jiguang, obfuscated name): device helpers the push service calls.
package cn.jiguang.f;

import android.content.Context;

public class a {
    public static void h(Context context) {
    }

    public static void l(Context context) {
    }
}

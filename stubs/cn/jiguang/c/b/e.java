// Stand-in for the JPush core (cn.jiguang, obfuscated name): the push connection manager; it connects nowhere.
package cn.jiguang.c.b;

import android.app.Service;
import android.content.Context;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    public void a(Service service) {
    }

    public void c() {
    }
}

// Stand-in for the JPush core (cn.jiguang, obfuscated name): the service command dispatcher; it runs no command.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class i {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public void a(Context context, String action, Bundle extras) {
    }
}

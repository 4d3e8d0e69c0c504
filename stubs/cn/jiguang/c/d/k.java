// Stand-in for the JPush core (cn.jiguang, obfuscated name): the binder made for the push service.
package cn.jiguang.c.d;

import android.app.Service;

public class k extends cn.jiguang.b.b {
    public k(Service service) {
    }
}

// Stand-in for the JPush core (cn.jiguang, obfuscated name): the push service's binder.
package cn.jiguang.b;

import android.os.Binder;

public class b extends Binder {
}

// Stand-in for the JPush core (cn.jiguang, obfuscated name): a counter the push service logs.
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicInteger;

public class g {
    public static final AtomicInteger a_3 = new AtomicInteger();
}

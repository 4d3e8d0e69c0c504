// Stand-in for the JPush core (cn.jiguang, obfuscated name): a state value the push service logs.
package cn.jiguang.c;

public class a_2 {
    public static boolean c;
}

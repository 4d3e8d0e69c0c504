/*
 * Holds one fixed JSON reply with code 1, used in place of a server response.
 */
package com.belvovio.base.config;

public class DefaultConfig {

    /**
     * 网络异常时候的返回
     */
    public static String HTTP_FALLBACK_RESPONSE = "{\"code\":1,\"msg\":\"网络异常\"}";

}

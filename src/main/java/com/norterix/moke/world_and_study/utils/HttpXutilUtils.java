/*
 * Builds a URL query string from a map of parameters.
 */
package com.norterix.moke.world_and_study.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Query strings.
 */
public class HttpXutilUtils {

    /** "k1=v1&k2=v2", each value URL-encoded; "" for no parameters. */
    public static String getUrlParamsFromMap(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys are appended as given and only values are encoded; pairs follow the map's
                // iteration order.
                sb.append(entry.getKey()).append('=');
                try {
                    // String.valueOf turns a null value into the text null; for example {q=a b,
                    // n=2} in that order gives q=a+b&n=2.
                    sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(entry.getValue());
                }
            }
        }
        return sb.toString();
    }
}

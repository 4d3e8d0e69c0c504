// Stand-in for xUtils 2 (library not served by any registry): the request methods.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}

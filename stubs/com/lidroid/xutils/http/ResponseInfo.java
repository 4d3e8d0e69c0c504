// Stand-in for xUtils 2 (library not served by any registry): a successful response and its body.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

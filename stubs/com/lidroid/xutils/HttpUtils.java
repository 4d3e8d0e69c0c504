// Stand-in for xUtils 2 (library not served by any registry): sends the request with okhttp3 on a worker thread and answers on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient BASE = new OkHttpClient();
    private final OkHttpClient client;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        client = BASE.newBuilder().connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS).writeTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    /** Kept for the callers; responses are not cached. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * Ignored like the default expiry above; xUtils keeps GET responses cached for this many
     * milliseconds.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request request;
        try {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (String[] p : params.queryStringParams) if (p[1] != null) urlBuilder.addQueryParameter(p[0], p[1]);
                for (String[] p : params.bodyParams) if (p[1] != null) form.add(p[0], p[1]);
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build());
            request = (method == HttpRequest.HttpMethod.POST ? builder.post(form.build()) : builder.get()).build();
        } catch (RuntimeException e) {
            MAIN.post(() -> callBack.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    final int code = response.code();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>((T) body)));
                    } else {
                        String msg = response.message();
                        MAIN.post(() -> callBack.onFailure(new HttpException(code, msg, null), msg));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}

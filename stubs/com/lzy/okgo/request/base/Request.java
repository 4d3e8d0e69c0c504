// Stand-in for OkGo 3 (library not served by any registry): a request under construction; execute sends it with okhttp3.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The okhttp3 request for this one; upload progress goes to the callback when there is one. */
    public abstract okhttp3.Request generateRequest(Callback<T> callback);

    protected okhttp3.Request.Builder builder() {
        return new okhttp3.Request.Builder().tag(tag);
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            callback.onStart(Request.this);
            final Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(callback));
            } catch (RuntimeException e) {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    if (!c.isCanceled()) deliver(Response.<T>error(e));
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    // This stub makes every non-2xx status an error without converting the body,
                    // unlike OkGo, which reports only 404 and 5xx codes this way and passes other
                    // codes on to convertResponse.
                    if (!raw.isSuccessful()) {
                        raw.close();
                        deliver(Response.<T>error(new IOException("HTTP " + raw.code() + " " + raw.message())));
                        return;
                    }
                    try {
                        deliver(Response.success(callback.convertResponse(raw)));
                    } catch (Throwable t) {
                        if (!c.isCanceled()) deliver(Response.<T>error(t));
                    }
                }

                private void deliver(Response<T> response) {
                    main.post(() -> {
                        if (response.isSuccessful()) callback.onSuccess(response);
                        else callback.onError(response);
                        callback.onFinish();
                    });
                }
            });
        });
    }
}

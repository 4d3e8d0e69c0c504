/*
 * Wraps a blocking HTTP GET in an RxJava Observable that writes the response body to a file and
 * emits that file once before completing. The request runs inside call on the subscribing thread,
 * so each subscription downloads again. Directory, HTTP and I/O failures are delivered through
 * onError and are not thrown.
 */
package com.norterix.moke.loader;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

public class NetworkImageDownloader implements Observable.OnSubscribe<File> {

    public static Observable<File> download(OkHttpClient client, String url, File output) {
        return Observable.create(new NetworkImageDownloader(client, url, output));
    }

    OkHttpClient client;
    String url;
    File output;

    public NetworkImageDownloader(OkHttpClient client, String url, File output) {
        this.client = client;
        this.url = url;
        this.output = output;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        BufferedSink bufSink = null;
        Response response = null;
        try {
            // The output file must have a parent directory, because getParentFile is dereferenced
            // here; that directory is created if it is absent.
            if (!output.getParentFile().exists() && !output.getParentFile().mkdirs()){
                subscriber.onError(new Exception("Failed to create directory: " + output.getParent()));
                LogUtils.e("Failed to create directory: ");
                return;
            }
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                subscriber.onError(new IOException("Unexpected response code " + response.code() + " for " + url));
                return;
            }
            bufSink = Okio.buffer(Okio.sink(output));
            // Streams the whole body into the file, overwriting earlier contents; onNext fires
            // only after the full write.
            bufSink.writeAll(response.body().source());
            subscriber.onNext(output);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        } finally {
            // The sink and the body are closed on every exit, including the early error returns; a
            // close failure is ignored.
            if (bufSink != null) {
                try {
                    bufSink.close();
                } catch (IOException ignored) {

                }
            }
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }
}

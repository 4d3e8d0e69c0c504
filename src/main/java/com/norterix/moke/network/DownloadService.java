/*
 * Retrofit call that fetches a URL given at call time and streams the raw body instead of
 * buffering it in memory.
 */
package com.norterix.moke.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@retrofit2.http.Url String url);
}

/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. The
 * first call configures an OkHttp client with a 15-second connect timeout and 30-second read and
 * write timeouts. It then adds a scalars converter ahead of a lenient Gson converter, so String
 * and primitive bodies are read as plain text and every other type goes through Gson.
 */
package com.belvovio.base.util.server;

import com.google.gson.GsonBuilder;
import com.norterix.moke.cons.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services of the app's API (cons.ConsUrl, network.Url): their relative paths hang from
 * Api.BASE_URL_3. The callers take a failed call as DefaultConfig.HTTP_FALLBACK_RESPONSE.
 */
public class RetrofitUtils {
    private static Retrofit sRetrofit;

    /**
     * Synchronized so that two threads arriving first cannot each build and store their own
     * instance.
     */
    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL_3)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return sRetrofit;
    }

    public static <T> T createApi(Class<T> service) {
        return retrofit().create(service);
    }
}

/*
 * Dagger module that supplies the service base URL and, under the name apiRootUrl, that same URL
 * with v3/ appended.
 */
package com.norterix.moke.data;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public final class ApiModule {

    @Provides public static String baseUrl() {
        return "https://api2.drawing.example/";
    }

    @Provides @Named("apiRootUrl") public static String apiRootUrl(String baseUrl) {
        return baseUrl + "v3/";
    }
}

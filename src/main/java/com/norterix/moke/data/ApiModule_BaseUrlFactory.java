/*
 * Dagger factory for the unqualified base URL string; it needs no inputs, so create returns one
 * shared instance, and each get calls ApiModule.baseUrl through a null check.
 */
package com.norterix.moke.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_BaseUrlFactory implements Factory<String> {
  private static final ApiModule_BaseUrlFactory INSTANCE = new ApiModule_BaseUrlFactory();

  @Override
  public String get() {
    return provideInstance();
  }

  public static String provideInstance() {
    return proxyBaseUrl();
  }

  public static ApiModule_BaseUrlFactory create() {
    return INSTANCE;
  }

  public static String proxyBaseUrl() {
    return Preconditions.checkNotNull(ApiModule.baseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

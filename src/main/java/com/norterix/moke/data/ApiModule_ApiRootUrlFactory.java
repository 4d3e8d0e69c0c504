/*
 * Dagger factory for the named API root URL: each get pulls the base URL from the held provider
 * and passes it to ApiModule.apiRootUrl, so the root always follows whatever base URL the provider
 * yields at call time.
 */
package com.norterix.moke.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ApiRootUrlFactory implements Factory<String> {
  private final Provider<String> baseUrlProvider;

  public ApiModule_ApiRootUrlFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    return provideInstance(baseUrlProvider);
  }

  public static String provideInstance(Provider<String> baseUrlProvider) {
    return proxyApiRootUrl(baseUrlProvider.get());
  }

  public static ApiModule_ApiRootUrlFactory create(Provider<String> baseUrlProvider) {
    return new ApiModule_ApiRootUrlFactory(baseUrlProvider);
  }

  public static String proxyApiRootUrl(String baseUrl) {
    // Preconditions.checkNotNull throws with this message if the module method returns null, so a
    // null URL never reaches an injection site.
    return Preconditions.checkNotNull(ApiModule.apiRootUrl(baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

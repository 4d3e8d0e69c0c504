/*
 * Provides a Glide request manager for the application. Each get fetches the Application from its
 * provider and calls the module's glide method, so without an outer cache every get calls
 * Glide.with again. Instances come either from get on a factory built with create or from the
 * static helpers.
 */
package com.norterix.moke.injection;

import android.app.Application;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GlideFactory implements Factory<RequestManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_GlideFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RequestManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static RequestManager provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    return proxyGlide(module, applicationProvider.get());
  }

  public static AppModule_GlideFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_GlideFactory(module, applicationProvider);
  }

  /**
   * A null result is rejected with a NullPointerException that carries the fixed message, so it
   * never reaches the caller.
   */
  public static RequestManager proxyGlide(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.glide(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides the tablet flag. Each get fetches the Application and reads the boolean resource
 * through the module, then boxes the result to Boolean. Nothing is cached here, so repeated gets
 * read the resource each time.
 */
package com.norterix.moke.injection;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_IsTabletFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_IsTabletFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, applicationProvider);
  }

  public static Boolean provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    return proxyIsTablet(module, applicationProvider.get());
  }

  public static AppModule_IsTabletFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_IsTabletFactory(module, applicationProvider);
  }

  /**
   * No null check is needed, because the module returns a primitive boolean that cannot be null.
   */
  public static boolean proxyIsTablet(AppModule instance, Application application) {
    return instance.isTablet(application);
  }
}

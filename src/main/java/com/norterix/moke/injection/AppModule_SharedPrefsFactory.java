/*
 * Dagger factory that supplies SharedPreferences. get() goes through provideInstance, which takes
 * the Application from its provider on every call and passes it to AppModule.sharedPrefs via
 * proxySharedPrefs. Nothing is cached here, so each get() asks the module again.
 */
package com.norterix.moke.injection;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_SharedPrefsFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  public static SharedPreferences provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    return proxySharedPrefs(module, applicationProvider.get());
  }

  public static AppModule_SharedPrefsFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_SharedPrefsFactory(module, applicationProvider);
  }

  public static SharedPreferences proxySharedPrefs(AppModule instance, Application application) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being handed on.
    return Preconditions.checkNotNull(
        instance.sharedPrefs(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

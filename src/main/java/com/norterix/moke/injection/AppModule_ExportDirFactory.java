/*
 * Provides the exports directory. Each get asks the application provider for the Application and
 * passes it to the module's ExportDir method, which empties the directory every time it runs. Only
 * wrapping this factory in a caching provider makes that happen once.
 */
package com.norterix.moke.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ExportDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ExportDirFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, applicationProvider);
  }

  public static File provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    return proxyExportDir(module, applicationProvider.get());
  }

  public static AppModule_ExportDirFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ExportDirFactory(module, applicationProvider);
  }

  /**
   * If the module returns a null directory, this throws a NullPointerException with the fixed
   * message instead of passing null on.
   */
  public static File proxyExportDir(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.ExportDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

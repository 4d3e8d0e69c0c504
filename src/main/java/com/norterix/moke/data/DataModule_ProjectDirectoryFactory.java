/*
 * Dagger factory for the projects directory: each get fetches the Application from its provider
 * and calls DataModule.projectDirectory, so the directory is looked up, and created if missing,
 * again on every call. A null result from the module raises an error instead of being injected.
 */
package com.norterix.moke.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DataModule_ProjectDirectoryFactory implements Factory<File> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProjectDirectoryFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, applicationProvider);
  }

  public static File provideInstance(DataModule module,
      Provider<Application> applicationProvider) {
    return proxyProjectDirectory(module, applicationProvider.get());
  }

  public static DataModule_ProjectDirectoryFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProjectDirectoryFactory(module, applicationProvider);
  }

  public static File proxyProjectDirectory(DataModule instance, Application application) {
    return Preconditions.checkNotNull(instance.projectDirectory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for the export directory: each get fetches the Application and calls
 * DataModule.projectExportDir, which recursively deletes the directory's contents, so every call
 * removes whatever exports were there. A null result from the module raises an error instead of
 * being injected.
 */
package com.norterix.moke.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DataModule_ProjectExportDirFactory implements Factory<File> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProjectExportDirFactory(DataModule module,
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
    return proxyProjectExportDir(module, applicationProvider.get());
  }

  public static DataModule_ProjectExportDirFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProjectExportDirFactory(module, applicationProvider);
  }

  public static File proxyProjectExportDir(DataModule instance, Application application) {
    return Preconditions.checkNotNull(instance.projectExportDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

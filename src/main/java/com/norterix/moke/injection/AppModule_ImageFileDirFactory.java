/*
 * Provides the images directory. Each get asks the application provider for the Application and
 * passes it to the module's ImageFileDir method, which deletes the directory's contents on every
 * call. Only wrapping this factory in a caching provider limits that deletion to the first
 * request.
 */
package com.norterix.moke.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ImageFileDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ImageFileDirFactory(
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
    return proxyImageFileDir(module, applicationProvider.get());
  }

  public static AppModule_ImageFileDirFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ImageFileDirFactory(module, applicationProvider);
  }

  /**
   * If the module returns a null directory, this throws a NullPointerException with the fixed
   * message instead of passing null on.
   */
  public static File proxyImageFileDir(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.ImageFileDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

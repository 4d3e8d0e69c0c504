/*
 * Dagger factory for ProjectDatastore: on each get it resolves the projects directory and the
 * export directory from two separate providers and hands both to DataModule.projectDatastore. The
 * module is held because that method is an instance method, and a null result is rejected with an
 * error.
 */
package com.norterix.moke.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DataModule_ProjectDatastoreFactory implements Factory<ProjectDatastore> {
  private final DataModule module;

  private final Provider<File> projectDirProvider;

  private final Provider<File> exportDirProvider;

  public DataModule_ProjectDatastoreFactory(DataModule module, Provider<File> projectDirProvider,
      Provider<File> exportDirProvider) {
    this.module = module;
    this.projectDirProvider = projectDirProvider;
    this.exportDirProvider = exportDirProvider;
  }

  @Override
  public ProjectDatastore get() {
    return provideInstance(module, projectDirProvider, exportDirProvider);
  }

  public static ProjectDatastore provideInstance(DataModule module,
      Provider<File> projectDirProvider, Provider<File> exportDirProvider) {
    // Java evaluates arguments left to right, so the project directory provider runs before the
    // export directory provider.
    return proxyProjectDatastore(module, projectDirProvider.get(), exportDirProvider.get());
  }

  public static DataModule_ProjectDatastoreFactory create(DataModule module,
      Provider<File> projectDirProvider, Provider<File> exportDirProvider) {
    return new DataModule_ProjectDatastoreFactory(module, projectDirProvider, exportDirProvider);
  }

  public static ProjectDatastore proxyProjectDatastore(DataModule instance, File projectDirectory,
      File projectExportDir) {
    return Preconditions.checkNotNull(instance.projectDatastore(projectDirectory, projectExportDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}

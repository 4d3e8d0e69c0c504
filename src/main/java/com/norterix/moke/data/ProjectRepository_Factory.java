/*
 * Dagger factory that builds a ProjectRepository from a single File provider, calling get on it
 * twice: the first result becomes the project directory argument and the second the export
 * directory argument. newProjectRepository takes the two directories as separate values.
 */
package com.norterix.moke.data;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class ProjectRepository_Factory implements Factory<ProjectRepository> {
  private final Provider<File> exportDirAndProjectDirProvider;

  public ProjectRepository_Factory(Provider<File> exportDirAndProjectDirProvider) {
    this.exportDirAndProjectDirProvider = exportDirAndProjectDirProvider;
  }

  @Override
  public ProjectRepository get() {
    return provideInstance(exportDirAndProjectDirProvider);
  }

  public static ProjectRepository provideInstance(Provider<File> exportDirAndProjectDirProvider) {
    return new ProjectRepository(exportDirAndProjectDirProvider.get(), exportDirAndProjectDirProvider.get());
  }

  public static ProjectRepository_Factory create(
      Provider<File> exportDirAndProjectDirProvider) {
    return new ProjectRepository_Factory(exportDirAndProjectDirProvider);
  }

  public static ProjectRepository newProjectRepository(File projectDirectory, File exportDir) {
    return new ProjectRepository(projectDirectory, exportDir);
  }
}

/*
 * Fills App's four directory fields from Dagger providers. injectMembers takes one File from each
 * provider, in the order export, project, project-export and image, and writes each straight into
 * its field through the static inject methods. Callers can also use those methods to set one field
 * at a time.
 */
package com.norterix.moke;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

/**
 * Sets App's exportDir, projectDirectory, projectExportDir and imageFileDir fields directly, so
 * those fields must stay non-private.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Each provider is asked for its File once per injectMembers call, not when this injector is
   * built.
   */
  private final Provider<File> exportDirProvider;

  private final Provider<File> projectDirectoryProvider;

  private final Provider<File> projectExportDirProvider;

  private final Provider<File> imageFileDirProvider;

  public App_MembersInjector(
      Provider<File> exportDirProvider,
      Provider<File> projectDirectoryProvider,
      Provider<File> projectExportDirProvider,
      Provider<File> imageFileDirProvider) {
    this.exportDirProvider = exportDirProvider;
    this.projectDirectoryProvider = projectDirectoryProvider;
    this.projectExportDirProvider = projectExportDirProvider;
    this.imageFileDirProvider = imageFileDirProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the providers are passed in the same
   * order.
   */
  public static MembersInjector<App> create(
      Provider<File> exportDirProvider,
      Provider<File> projectDirectoryProvider,
      Provider<File> projectExportDirProvider,
      Provider<File> imageFileDirProvider) {
    return new App_MembersInjector(
        exportDirProvider, projectDirectoryProvider, projectExportDirProvider, imageFileDirProvider);
  }

  /**
   * Because the providers are read here, each App receives whatever File they yield at the moment
   * inject runs.
   */
  @Override
  public void injectMembers(App instance) {
    injectExportDir(instance, exportDirProvider.get());
    injectProjectDirectory(instance, projectDirectoryProvider.get());
    injectProjectExportDir(instance, projectExportDirProvider.get());
    injectImageFileDir(instance, imageFileDirProvider.get());
  }

  public static void injectExportDir(App instance, File exportDir) {
    instance.exportDir = exportDir;
  }

  public static void injectProjectDirectory(App instance, File projectDirectory) {
    instance.projectDirectory = projectDirectory;
  }

  public static void injectProjectExportDir(App instance, File projectExportDir) {
    instance.projectExportDir = projectExportDir;
  }

  public static void injectImageFileDir(App instance, File imageFileDir) {
    instance.imageFileDir = imageFileDir;
  }
}

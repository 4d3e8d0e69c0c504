/*
 * Fills four dependency fields of a PaintItemActivity from Dagger providers. The constructor or
 * create captures one provider per field. injectMembers asks each provider for a value and hands
 * it to a matching static setter, which writes straight into the activity's package-visible field.
 * Nothing is cached here, so whether two injections share an instance depends on each provider.
 */
package com.norterix.moke.home.activity;

import android.content.SharedPreferences;

import com.norterix.moke.data.ProjectDatastore;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class PaintItemActivity_MembersInjector implements MembersInjector<PaintItemActivity> {
  private final Provider<ProjectDatastore> projectDatastoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<File> imageFileDirProvider;

  private final Provider<File> projectExportDirProvider;

  /**
   * Both directory arguments are plain File providers, so only their position separates the image
   * directory from the export directory. Swapping them at a call site still compiles but writes
   * each path into the other field.
   */
  public PaintItemActivity_MembersInjector(Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<File> imageFileDirProvider,
      Provider<File> projectExportDirProvider) {
    this.projectDatastoreProvider = projectDatastoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.imageFileDirProvider = imageFileDirProvider;
    this.projectExportDirProvider = projectExportDirProvider;
  }

  public static MembersInjector<PaintItemActivity> create(
      Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<File> imageFileDirProvider,
      Provider<File> projectExportDirProvider) {
    return new PaintItemActivity_MembersInjector(projectDatastoreProvider, sharedPreferencesProvider, imageFileDirProvider, projectExportDirProvider);
  }

  @Override
  public void injectMembers(PaintItemActivity instance) {
    // Each call fetches a fresh value from every provider, one get per field, in this order.
    injectProjectDatastore(instance, projectDatastoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectImageFileDir(instance, imageFileDirProvider.get());
    injectProjectExportDir(instance, projectExportDirProvider.get());
  }

  /**
   * The static setters let other injection code set one field without building this injector.
   */
  public static void injectProjectDatastore(PaintItemActivity instance,
      ProjectDatastore projectDatastore) {
    instance.projectDatastore = projectDatastore;
  }

  public static void injectSharedPreferences(PaintItemActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectImageFileDir(PaintItemActivity instance, File imageFileDir) {
    instance.imageFileDir = imageFileDir;
  }

  public static void injectProjectExportDir(PaintItemActivity instance, File projectExportDir) {
    instance.projectExportDir = projectExportDir;
  }
}

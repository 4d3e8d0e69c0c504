/*
 * Sets PaintItemActivity2's four injected fields from providers. The constructor or create keeps
 * one provider per field. injectMembers then asks each provider for a value and assigns it through
 * the static inject methods, in the order datastore, preferences, image directory, export
 * directory. Each static method can also set its single field alone.
 */
package com.norterix.moke.home.activity;

import android.content.SharedPreferences;

import com.norterix.moke.data.ProjectDatastore;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class PaintItemActivity2_MembersInjector implements MembersInjector<PaintItemActivity2> {
  private final Provider<ProjectDatastore> projectDatastoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<File> imageFileDirProvider;

  private final Provider<File> projectExportDirProvider;

  public PaintItemActivity2_MembersInjector(Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<File> imageFileDirProvider,
      Provider<File> projectExportDirProvider) {
    this.projectDatastoreProvider = projectDatastoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.imageFileDirProvider = imageFileDirProvider;
    this.projectExportDirProvider = projectExportDirProvider;
  }

  public static MembersInjector<PaintItemActivity2> create(
      Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<File> imageFileDirProvider,
      Provider<File> projectExportDirProvider) {
    return new PaintItemActivity2_MembersInjector(projectDatastoreProvider, sharedPreferencesProvider, imageFileDirProvider, projectExportDirProvider);
  }

  @Override
  public void injectMembers(PaintItemActivity2 instance) {
    // Each injectMembers call asks every provider again, so whether instances are shared depends
    // on the providers passed in.
    injectProjectDatastore(instance, projectDatastoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectImageFileDir(instance, imageFileDirProvider.get());
    injectProjectExportDir(instance, projectExportDirProvider.get());
  }

  public static void injectProjectDatastore(PaintItemActivity2 instance,
      ProjectDatastore projectDatastore) {
    instance.projectDatastore = projectDatastore;
  }

  public static void injectSharedPreferences(PaintItemActivity2 instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Both directory providers share the type File, so they are told apart only by argument
   * position; swapped arguments would set the wrong directory without any error.
   */
  public static void injectImageFileDir(PaintItemActivity2 instance, File imageFileDir) {
    instance.imageFileDir = imageFileDir;
  }

  public static void injectProjectExportDir(PaintItemActivity2 instance, File projectExportDir) {
    instance.projectExportDir = projectExportDir;
  }
}

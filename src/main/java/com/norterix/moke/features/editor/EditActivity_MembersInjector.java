/*
 * Keeps one Provider per dependency and, in injectMembers, takes a value from each and writes it
 * into the matching EditActivity field. create is a static factory for the same constructor. The
 * four static inject methods each perform one field write and can be called on their own. Each
 * injection calls Provider.get again, so whether activities share an instance depends on how each
 * provider is scoped.
 */
package com.norterix.moke.features.editor;

import com.norterix.moke.data.BrushPreferences;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.features.editor.onboarding.OnboardingManager;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

/**
 * Sets EditActivity's projectDatastore, brushPreferences, exportDir and onboardingManager fields
 * directly, so those fields must stay non-private.
 */
public final class EditActivity_MembersInjector implements MembersInjector<EditActivity> {
  private final Provider<ProjectDatastore> projectDatastoreProvider;

  private final Provider<BrushPreferences> brushPreferencesProvider;

  private final Provider<File> exportDirProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  public EditActivity_MembersInjector(
      Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<BrushPreferences> brushPreferencesProvider,
      Provider<File> exportDirProvider,
      Provider<OnboardingManager> onboardingManagerProvider) {
    this.projectDatastoreProvider = projectDatastoreProvider;
    this.brushPreferencesProvider = brushPreferencesProvider;
    this.exportDirProvider = exportDirProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
  }

  public static MembersInjector<EditActivity> create(
      Provider<ProjectDatastore> projectDatastoreProvider,
      Provider<BrushPreferences> brushPreferencesProvider,
      Provider<File> exportDirProvider,
      Provider<OnboardingManager> onboardingManagerProvider) {
    return new EditActivity_MembersInjector(
        projectDatastoreProvider, brushPreferencesProvider, exportDirProvider, onboardingManagerProvider);
  }

  @Override
  public void injectMembers(EditActivity instance) {
    // Fields are written in this fixed order. If a provider throws, the fields after it stay
    // unset.
    injectProjectDatastore(instance, projectDatastoreProvider.get());
    injectBrushPreferences(instance, brushPreferencesProvider.get());
    injectExportDir(instance, exportDirProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
  }

  /**
   * The value is assigned without a null check, so a null from the provider is stored as-is.
   */
  public static void injectProjectDatastore(EditActivity instance, ProjectDatastore projectDatastore) {
    instance.projectDatastore = projectDatastore;
  }

  public static void injectBrushPreferences(
      EditActivity instance, BrushPreferences brushPreferences) {
    instance.brushPreferences = brushPreferences;
  }

  public static void injectExportDir(EditActivity instance, File exportDir) {
    instance.exportDir = exportDir;
  }

  public static void injectOnboardingManager(
      EditActivity instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }
}

/*
 * Assigns ToolView's brushPreferences field from a Provider. It calls get() once for each
 * injectMembers call. The static methods allow building the injector or setting the field without
 * an instance of it.
 */
package com.norterix.moke.views;

import com.norterix.moke.data.BrushPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolView_MembersInjector implements MembersInjector<ToolView> {
  private final Provider<BrushPreferences> brushPreferencesProvider;

  public ToolView_MembersInjector(Provider<BrushPreferences> brushPreferencesProvider) {
    this.brushPreferencesProvider = brushPreferencesProvider;
  }

  public static MembersInjector<ToolView> create(
      Provider<BrushPreferences> brushPreferencesProvider) {
    return new ToolView_MembersInjector(brushPreferencesProvider);
  }

  @Override
  public void injectMembers(ToolView instance) {
    injectBrushPreferences(instance, brushPreferencesProvider.get());
  }

  public static void injectBrushPreferences(
      ToolView instance, BrushPreferences brushPreferences) {
    // The field is written directly, so it must be visible to this package.
    instance.brushPreferences = brushPreferences;
  }
}

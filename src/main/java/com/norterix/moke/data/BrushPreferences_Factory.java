/*
 * Dagger factory that builds a new BrushPreferences on every get, reading the SharedPreferences
 * and tablet flag from their providers at that moment rather than when the factory was created.
 * create only wraps the providers, and newBrushPreferences takes the values directly. The Boolean
 * from isTabletProvider is unboxed into the constructor's boolean, so a null from it throws.
 */
package com.norterix.moke.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrushPreferences_Factory implements Factory<BrushPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Boolean> isTabletProvider;

  public BrushPreferences_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public BrushPreferences get() {
    return provideInstance(sharedPreferencesProvider, isTabletProvider);
  }

  public static BrushPreferences provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    return new BrushPreferences(sharedPreferencesProvider.get(), isTabletProvider.get());
  }

  public static BrushPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    return new BrushPreferences_Factory(sharedPreferencesProvider, isTabletProvider);
  }

  public static BrushPreferences newBrushPreferences(SharedPreferences sharedPreferences, boolean isTablet) {
    return new BrushPreferences(sharedPreferences, isTablet);
  }
}

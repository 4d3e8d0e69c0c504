/*
 * Dagger factory that produces BrushPreferences by calling DataModule.brushPreferences with values
 * pulled from its providers on each get. It holds the module instance because that provider method
 * is an instance method. The factory itself builds a new object on every get; the singleton scope
 * on the module method is not applied inside it. The result goes through a null check before it is
 * returned.
 */
package com.norterix.moke.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_BrushPreferencesFactory implements Factory<BrushPreferences> {
  private final DataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Boolean> isTabletProvider;

  public DataModule_BrushPreferencesFactory(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public BrushPreferences get() {
    return provideInstance(module, sharedPreferencesProvider, isTabletProvider);
  }

  public static BrushPreferences provideInstance(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    return proxyBrushPreferences(module, sharedPreferencesProvider.get(), isTabletProvider.get());
  }

  public static DataModule_BrushPreferencesFactory create(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Boolean> isTabletProvider) {
    return new DataModule_BrushPreferencesFactory(module, sharedPreferencesProvider, isTabletProvider);
  }

  public static BrushPreferences proxyBrushPreferences(DataModule instance,
      SharedPreferences sharedPreferences, Boolean isTablet) {
    // The tablet flag stays boxed here and is unboxed inside the module method's constructor call.
    return Preconditions.checkNotNull(instance.brushPreferences(sharedPreferences, isTablet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

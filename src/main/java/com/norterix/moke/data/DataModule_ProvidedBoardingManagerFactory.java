/*
 * Dagger factory for OnboardingManager: each get pulls SharedPreferences from its provider and
 * calls DataModule.providedBoardingManager, which constructs a fresh manager, so every get through
 * this factory returns a new instance. The module instance is held because that method is not
 * static, and a null return becomes an error through the precondition check.
 */
package com.norterix.moke.data;

import android.content.SharedPreferences;

import com.norterix.moke.features.editor.onboarding.OnboardingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidedBoardingManagerFactory implements Factory<OnboardingManager> {
  private final DataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataModule_ProvidedBoardingManagerFactory(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OnboardingManager get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static OnboardingManager provideInstance(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidedBoardingManager(module, sharedPreferencesProvider.get());
  }

  public static DataModule_ProvidedBoardingManagerFactory create(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataModule_ProvidedBoardingManagerFactory(module, sharedPreferencesProvider);
  }

  public static OnboardingManager proxyProvidedBoardingManager(DataModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providedBoardingManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies OnboardingManager instances for Dagger. get() and provideInstance take
 * SharedPreferences from the held Provider, create() wraps a provider in a new factory, and
 * newOnboardingManager builds a manager from SharedPreferences already in hand.
 */
package com.norterix.moke.features.editor.onboarding;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingManager_Factory implements Factory<OnboardingManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public OnboardingManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OnboardingManager get() {
    return provideInstance(prefsProvider);
  }

  public static OnboardingManager provideInstance(Provider<SharedPreferences> prefsProvider) {
    // The provider is read on each call, so every get() builds a fresh OnboardingManager.
    return new OnboardingManager(prefsProvider.get());
  }

  public static OnboardingManager_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new OnboardingManager_Factory(prefsProvider);
  }

  public static OnboardingManager newOnboardingManager(SharedPreferences prefs) {
    return new OnboardingManager(prefs);
  }
}

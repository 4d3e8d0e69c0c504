/*
 * Dagger factory that builds an AndroidFileSharer from an injected Activity. The instance method
 * and the static helpers all call the same constructor. None of them cache the result.
 */
package com.norterix.moke.system;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidFileSharer_Factory implements Factory<AndroidFileSharer> {
  private final Provider<Activity> activityProvider;

  public AndroidFileSharer_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * Each call reads the Activity provider again and builds a new sharer, so repeated calls never
   * return a shared instance.
   */
  @Override
  public AndroidFileSharer get() {
    return provideInstance(activityProvider);
  }

  public static AndroidFileSharer provideInstance(Provider<Activity> activityProvider) {
    return new AndroidFileSharer(activityProvider.get());
  }

  public static AndroidFileSharer_Factory create(Provider<Activity> activityProvider) {
    return new AndroidFileSharer_Factory(activityProvider);
  }

  /**
   * Builds a sharer directly from an Activity the caller already holds, with no provider involved.
   */
  public static AndroidFileSharer newAndroidFileSharer(Activity activity) {
    return new AndroidFileSharer(activity);
  }
}

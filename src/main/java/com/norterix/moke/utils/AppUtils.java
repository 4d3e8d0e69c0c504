/*
 * Helpers for reaching dependency-injection components from Android objects. The Context variant
 * asks the context for a system service named "component" and casts it to whatever type the caller
 * expects.
 */
package com.norterix.moke.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.norterix.moke.App;
import com.norterix.moke.injection.AppComponent;

public final class AppUtils {
  /**
   * The cast is unchecked, so a wrong T fails only where the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  @SuppressLint("WrongConstant")
  public static final <T> T component(Context context) {
    return (T) context.getSystemService("component");
  }

  /**
   * Delegates through the fragment's activity; a detached fragment has no activity to ask.
   */
  public static final <T> T component(Fragment fragment) {
    return component(fragment.getActivity());
  }

  /**
   * Returns the application-wide component held statically by App.
   */
  public static AppComponent getAppComponent(){
    return App.getAppComponent();
  }


}

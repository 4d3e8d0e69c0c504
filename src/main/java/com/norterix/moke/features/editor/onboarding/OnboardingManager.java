/*
 * Records one-time onboarding flags in SharedPreferences. One flag is set when a page loads, and
 * one is set per brush kind the first time that brush is selected. onBrushSelected tests
 * GradientBrush first, then PaintBrush, then FillBrush, and ignores any other brush. Each handler
 * reads its flag and writes true with apply only while the flag is still false, so repeated calls
 * write nothing.
 */
package com.norterix.moke.features.editor.onboarding;

import android.content.SharedPreferences;

import com.norterix.moke.features.editor.brushes.Brush;
import com.norterix.moke.features.editor.brushes.FillBrush;
import com.norterix.moke.features.editor.brushes.GradientBrush;
import com.norterix.moke.features.editor.brushes.PaintBrush;

import javax.inject.Inject;

public class OnboardingManager {

  private SharedPreferences prefs;
  private String keyFirstPage = "onboarding.first_page";
  private String keyBrush = "onboarding.brush";
  private String keyFill = "onboarding.fill";
  private String keyGradient = "onboarding.gradient";
  private boolean isTablet;

  @Inject public OnboardingManager(SharedPreferences prefs) {
    this.prefs = prefs;
    isTablet = false;
  }

  public final void onPageLoaded() {
    if (!prefs.getBoolean(keyFirstPage, false)) {
      prefs.edit().putBoolean(keyFirstPage, true).apply();
    }
  }

  public void onBrushSelected(Brush brush) {
    if (brush instanceof GradientBrush) {
      onGradientBrushSelected();
    } else if (brush instanceof PaintBrush) {
      onPaintBrushSelected();
    } else if (brush instanceof FillBrush) {
      onFillBrushSelected();
    }
  }

  private void onGradientBrushSelected() {
    if (!prefs.getBoolean(keyGradient, false)) {
      prefs.edit().putBoolean(keyGradient, true).apply();
    }
  }

  private void onPaintBrushSelected() {
    // The paint flag is recorded only when isTablet is false and the fill flag only when it is
    // true; the constructor sets isTablet to false.
    if (!isTablet && !prefs.getBoolean(keyBrush, false)) {
      prefs.edit().putBoolean(keyBrush, true).apply();
    }
  }

  private void onFillBrushSelected() {
    if (isTablet && !prefs.getBoolean(keyFill, false)) {
      prefs.edit().putBoolean(keyFill, true).apply();
    }
  }
}

/*
 * Contract for showing onboarding for a list of pages, with a transforms flag.
 */
package com.norterix.moke.features.editor.onboarding;

import java.util.List;

public interface OnboardingNavigator {

  void showOnboarding(List<Page> forPages, boolean showTransforms);

  enum Page {
    BRUSH,
    TRANSFORM,
    FILL,
    GRADIENT,
  }
}

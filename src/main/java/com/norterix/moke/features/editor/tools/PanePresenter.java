/*
 * Contract for showing a view as a pane, with flags and a dismissal callback, and for closing
 * panes.
 */
package com.norterix.moke.features.editor.tools;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PanePresenter {
  void showPane(View content, int flags, Function1<? super View, Unit> onDismiss);

  void dismissPanes();

}

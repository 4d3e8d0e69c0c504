/*
 * Shows each pane in a new bottom-sheet dialog built from the content view's context. It keeps
 * only the latest dialog, so dismissPanes can close that one.
 */
package com.norterix.moke.features.editor.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SheetPanePresenter implements PanePresenter {
  private Dialog dialog;

  @Override public void dismissPanes() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void showPane(View content, int flags, Function1<? super View, Unit> onDismiss) {
    BottomSheetDialog dialog = new BottomSheetDialog(content.getContext());
    dialog.setContentView(content);
    // onDismiss receives the content view whenever the sheet closes, including through
    // dismissPanes.
    dialog.setOnDismissListener((DialogInterface dialogInterface) -> onDismiss.invoke(content));
    dialog.show();
    this.dialog = dialog;
  }
}

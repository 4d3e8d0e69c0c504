/*
 * Binds PoetryActivity's rl_title RelativeLayout into its mRlTitle field and fails with a message
 * naming the field if the layout lacks that view. unbind clears the field again and may run only
 * once.
 */
package com.norterix.moke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class PoetryActivity_ViewBinding implements Unbinder {
  private PoetryActivity target;

  @UiThread
  public PoetryActivity_ViewBinding(PoetryActivity target) {
    // Uses the decor view as the search root, so rl_title can sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoetryActivity_ViewBinding(PoetryActivity target, View source) {
    this.target = target;

    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoetryActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
  }
}

/*
 * Binds the single banner image of a FamousHeaderAdapter row holder by id and clears it on unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FamousHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamousHeaderAdapter.ViewHolder target;

  @UiThread
  public FamousHeaderAdapter$ViewHolder_ViewBinding(FamousHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivFamousHead = Utils.findRequiredViewAsType(source, R.id.iv_famous_head, "field 'ivFamousHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousHeaderAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFamousHead = null;
  }
}

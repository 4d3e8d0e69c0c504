/*
 * Fills the ButterKnife-annotated fields of a HomeWorkAdapter.ViewHolder from its item view, and
 * nulls them again on unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;

public class HomeWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkAdapter.ViewHolder target;

  @UiThread
  public HomeWorkAdapter$ViewHolder_ViewBinding(HomeWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // text names the field in that error.
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", QMUIRadiusImageView.class);
    target.llHomeItemWork = Utils.findRequiredViewAsType(source, R.id.ll_home_item_work, "field 'llHomeItemWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkAdapter.ViewHolder target = this.target;
    // Unbind can run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWork = null;
    target.llHomeItemWork = null;
  }
}

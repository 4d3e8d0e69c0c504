/*
 * Binds FragmentPainting's list and status views from a root view by ID and type, and clears them
 * on unbind; a lookup throws if the layout lacks either view.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class FragmentPainting_ViewBinding implements Unbinder {
  private FragmentPainting target;

  @UiThread
  public FragmentPainting_ViewBinding(FragmentPainting target, View source) {
    this.target = target;

    target.recyclerview_paint = Utils.findRequiredViewAsType(source, R.id.recyclerview_paint, "field 'recyclerview_paint'", XRecyclerView.class);
    target.msv_paint = Utils.findRequiredViewAsType(source, R.id.msv_paint, "field 'msv_paint'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPainting target = this.target;
    // Because target is nulled before the fields are cleared, any repeated unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_paint = null;
    target.msv_paint = null;
  }
}

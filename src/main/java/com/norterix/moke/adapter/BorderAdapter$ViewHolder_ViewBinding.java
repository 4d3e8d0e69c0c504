/*
 * Wires the three views of a BorderAdapter.ViewHolder to their fields and clears them again. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * holder; ButterKnife's required lookup throws if an id is absent or has another type. unbind
 * nulls those fields and its own target, so one binding can be unbound only once.
 */
package com.norterix.moke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;

public class BorderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BorderAdapter.ViewHolder target;

  @UiThread
  public BorderAdapter$ViewHolder_ViewBinding(BorderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.qmuiFrameOne = Utils.findRequiredViewAsType(source, R.id.qmui_frame_one, "field 'qmuiFrameOne'", QMUIRadiusImageView.class);
    target.tvBorderName = Utils.findRequiredViewAsType(source, R.id.tv_border_name, "field 'tvBorderName'", TextView.class);
    target.rlFrameOne = Utils.findRequiredViewAsType(source, R.id.rl_frame_one, "field 'rlFrameOne'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorderAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiFrameOne = null;
    target.tvBorderName = null;
    target.rlFrameOne = null;
  }
}

/*
 * Binds the three views of an ExerciseWordAdapter row holder by id and clears them again on
 * unbind. Each findRequiredViewAsType lookup throws an exception naming the field if the id is
 * missing or the view has another type.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ExerciseWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseWordAdapter.ViewHolder target;

  @UiThread
  public ExerciseWordAdapter$ViewHolder_ViewBinding(ExerciseWordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvTypeImage = Utils.findRequiredViewAsType(source, R.id.iv_type_image, "field 'mIvTypeImage'", ImageView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mIvTypeDownload = Utils.findRequiredViewAsType(source, R.id.iv_type_download, "field 'mIvTypeDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseWordAdapter.ViewHolder target = this.target;
    // unbind may run once. The target is dropped before its fields are cleared, so a second call
    // finds nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTypeImage = null;
    target.mTvTypeName = null;
    target.mIvTypeDownload = null;
  }
}

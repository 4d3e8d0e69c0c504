/*
 * Wires the four views of a NewestListviewAdater.ViewHolder to their fields and clears them again.
 * The constructor finds each view by id in the source view, checks its type and stores it in the
 * matching holder field, throwing if one is missing or of another type. unbind nulls those fields
 * and the target, so the holder no longer refers to the views.
 */
package com.norterix.moke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class NewestListviewAdater$ViewHolder_ViewBinding implements Unbinder {
  private NewestListviewAdater.ViewHolder target;

  @UiThread
  public NewestListviewAdater$ViewHolder_ViewBinding(NewestListviewAdater.ViewHolder target,
      View source) {
    this.target = target;

    target.mTingImg = Utils.findRequiredViewAsType(source, R.id.ting_img, "field 'mTingImg'", ImageView.class);
    target.mTingName = Utils.findRequiredViewAsType(source, R.id.ting_name, "field 'mTingName'", TextView.class);
    target.mJianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'mJianjie'", TextView.class);
    target.mTingDianzan = Utils.findRequiredViewAsType(source, R.id.ting_dianzan, "field 'mTingDianzan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestListviewAdater.ViewHolder target = this.target;
    // unbind works once per binding; a second call throws because the first already set the target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTingImg = null;
    target.mTingName = null;
    target.mJianjie = null;
    target.mTingDianzan = null;
  }
}

/*
 * Binds and unbinds the two views of a PaintItemHolder. The constructor finds the image and member
 * views by id inside the item view and stores them on the holder. unbind then clears both fields
 * and the stored holder, so it can run only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class PaintItemActivity2$PaintItemHolder_ViewBinding implements Unbinder {
  private PaintItemActivity2.PaintItemHolder target;

  @UiThread
  public PaintItemActivity2$PaintItemHolder_ViewBinding(PaintItemActivity2.PaintItemHolder target,
      View source) {
    this.target = target;

    target.mImagePaint = Utils.findRequiredViewAsType(source, R.id.image_paint, "field 'mImagePaint'", SimpleDraweeView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'mIvMember'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintItemActivity2.PaintItemHolder target = this.target;
    // The holder reference is cleared on the first call, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePaint = null;
    target.mIvMember = null;
  }
}
